/*
 * Delivers a spokesman-details response to a MutableLiveData<Any>: the SpokesmanDetailsModel when
 * code is 200, the server message otherwise, and a fixed text when the request stream errors.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.SpokesmanDetailsModel

import io.reactivex.rxjava3.observers.DisposableObserver

class GetSpokesmanDetailsObserver(private val livedata: MutableLiveData<Any>) :
    DisposableObserver<HttpResultBean<SpokesmanDetailsModel>>() {
    override fun onNext(t: HttpResultBean<SpokesmanDetailsModel>) {
        if (t.code == 200) {
            livedata.postValue(t.data)
        } else {
            livedata.postValue(t.message)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        livedata.postValue("网络请求失败，请检查网络")
    }

    /**
     * Nothing is posted on completion, because each outcome was already posted in onNext or
     * onError.
     */
    override fun onComplete() {
    }
}
