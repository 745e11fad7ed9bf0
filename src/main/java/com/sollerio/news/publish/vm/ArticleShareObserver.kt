/*
 * Delivers a ShareBean on code 200, or the server message for any other code, into a
 * LiveData<Any>.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.publish.model.ShareBean
import io.reactivex.rxjava3.observers.DisposableObserver

class ArticleShareObserver(private val liveData: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<ShareBean>>() {
    override fun onNext(t: HttpResultBean<ShareBean>?) {
        // Safe calls are used throughout: a null t falls to the else branch and posts a null
        // message, and a null liveData turns every post into a no-op.
        when(t?.code){
            200 -> {
                liveData?.postValue(t?.data)
            }
            else -> {
                liveData?.postValue(t?.message)
            }
        }
    }

    override fun onError(e: Throwable?) {
        e?.printStackTrace()
        // Request failures post the fixed network-error text.
        liveData?.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
