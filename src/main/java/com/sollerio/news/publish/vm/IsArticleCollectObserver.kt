/*
 * Reports whether an article is collected: on 200 it posts the server's data string, on 301 the
 * literal "301", and for other codes the server message.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

class IsArticleCollectObserver(private val liveData: MutableLiveData<String>?) : DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>?) {
        // t and liveData are asserted non-null with !!, so a null value for either throws before
        // anything is posted.
        when(t!!.code){
            200 -> {
                liveData!!.postValue(t.data)
            }
            301 -> {
                liveData!!.postValue("301")
            }
            else -> {
                liveData!!.postValue(t.message)
            }
        }

    }

    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        // Callers must tell this error text apart from the data string and "301" by content alone.
        liveData!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
