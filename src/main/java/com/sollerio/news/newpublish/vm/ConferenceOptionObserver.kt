/*
 * Relays a wrapped conference-option response into a LiveData of Any: the model on code 200, the
 * server message otherwise, and a fixed message string when the stream fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.ConferenceOptionModel

import io.reactivex.rxjava3.observers.DisposableObserver

class ConferenceOptionObserver( private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<ConferenceOptionModel>>() {
    override fun onNext(t: HttpResultBean<ConferenceOptionModel>) {
        if (t.code==200){
            livedata!!.postValue(t.data)
        }else{
            livedata!!.postValue(t.message)
        }
    }
    override fun onError(e: Throwable) {
        // The trace is printed before posting; onError ends the stream, so onComplete does not
        // follow it.
        e.printStackTrace()
        livedata!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {

    }
}
