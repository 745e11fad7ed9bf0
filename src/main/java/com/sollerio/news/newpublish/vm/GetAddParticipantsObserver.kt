/*
 * Forwards the result of an add-participants request to a MutableLiveData<Any>: the
 * ParticipantsModel on code 200, otherwise the server message, and a fixed text when the stream
 * fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.ParticipantsModel

import io.reactivex.rxjava3.observers.DisposableObserver

//添加参会人员
class GetAddParticipantsObserver(private val livedata: MutableLiveData<Any>) :
    DisposableObserver<HttpResultBean<ParticipantsModel>>() {
    override fun onNext(t: HttpResultBean<ParticipantsModel>) {
        if (t.code == 200) {
            // Because the LiveData holds Any, its observers tell the payload from a message by the
            // value's type.
            livedata.postValue(t.data)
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
