/*
 * Relays a wrapped Mp details response into a LiveData of Any: the MPDetailsModel on code 200,
 * otherwise the response message, and a fixed message string if the stream fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.MPDetailsModel

import io.reactivex.rxjava3.observers.DisposableObserver

class MpDetailsObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<MPDetailsModel>>() {
    override fun onNext(t: HttpResultBean<MPDetailsModel>) {
        if (t.code==200){
            // If several values are posted before the main thread runs, LiveData delivers only the
            // last one.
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
