/*
 * Reports a send-to-email request as the literal "success" on 200, or the server message
 * otherwise; the response's data string is never forwarded.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

class LiveSendToEmailObserver(private val liveData: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>?) {
        // A null t falls to the else branch and posts a null message.
        when(t?.code){
            200 -> {
                liveData?.postValue("success")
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
