/*
 * Reports a state-update request's outcome to a LiveData as a String: "success" on code 200, the
 * server message on other codes, and a fixed network-failure text when the request fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 更新状态
 * @property livedata MutableLiveData<Any>
 * @constructor
 */
class UpdateStateObserver(private val livedata: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<String>>() {
    /**
     * Unlike the other observers here, this parameter is declared non-null, so t is read without a
     * null assertion.
     */
    override fun onNext(t: HttpResultBean<String>) {
        if (t.code == 200) {
            livedata!!.postValue("success")
        } else {
            livedata!!.postValue(t.message)
        }
    }

    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        livedata!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
