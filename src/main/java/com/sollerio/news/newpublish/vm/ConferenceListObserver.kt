/*
 * Forwards a wrapped response holding a list of conference registrations to a LiveData of Any, so
 * observers receive either the list or a String and must check the type.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.main.model.PressConferenceRegistrationModel

import io.reactivex.rxjava3.observers.DisposableObserver

class ConferenceListObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<List<PressConferenceRegistrationModel>>>() {
    override fun onNext(t: HttpResultBean<List<PressConferenceRegistrationModel>>) {
        // Only exactly 200 counts as success; any other code, even another 2xx, posts the message
        // instead.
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

    override fun onComplete() {
    }

}
