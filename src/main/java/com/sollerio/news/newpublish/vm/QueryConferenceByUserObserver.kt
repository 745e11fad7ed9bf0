/*
 * Relays a wrapped list of conference registrations into a LiveData of Any: the list on code 200,
 * the message otherwise, and a fixed message string if the stream fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.main.model.PressConferenceRegistrationModel

import io.reactivex.rxjava3.observers.DisposableObserver

class QueryConferenceByUserObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<List<PressConferenceRegistrationModel>>>() {
    override fun onNext(t: HttpResultBean<List<PressConferenceRegistrationModel>>) {
        if (t.code==200){
            livedata!!.postValue(t.data)
        }else{
            livedata!!.postValue(t.message)
        }
    }
    override fun onError(e: Throwable) {
        e.printStackTrace()
        livedata!!.postValue("网络请求失败，请检查网络")
    }

    /**
     * Nothing is posted on completion; only onNext and onError emit values.
     */
    override fun onComplete() {

    }
}
