/*
 * Posts a LiveInfoBean on code 200 or the server message otherwise into a LiveData<Any>.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.publish.model.LiveInfoBean
import io.reactivex.rxjava3.observers.DisposableObserver

class LiveInfoObserver(private val liveData: MutableLiveData<Any>?): DisposableObserver<HttpResultBean<LiveInfoBean>>() {
    override fun onNext(t: HttpResultBean<LiveInfoBean>?) {
        when(t?.code){
            200 -> {
                liveData?.postValue(t?.data)
            }
            else ->  {
                // This branch uses !!, while the other posts use safe calls, so a null liveData is
                // ignored on success and on error but throws here.
                liveData!!.postValue(t?.message)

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
