/*
 * Reports the outcome of an important-notice mail request to a MutableLiveData<Any> and ignores
 * the response body.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean

import io.reactivex.rxjava3.observers.DisposableObserver

class ImportantNoticeSendmailObserver(private val livedata: MutableLiveData<Any>) :
    DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>) {
        if (t.code == 200) {
            // Success is the literal string "success", and server messages are strings too, so
            // observers must compare the text itself.
            livedata.postValue("success")
        } else {
            livedata.postValue(t.message)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        livedata.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
