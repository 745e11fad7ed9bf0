/*
 * Relays a wrapped list of MpGroupTabModel into a LiveData of Any: the ArrayList on code 200, the
 * message otherwise, and a fixed message string if the stream fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.MpGroupTabModel

import io.reactivex.rxjava3.observers.DisposableObserver

class MpGroupObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<ArrayList<MpGroupTabModel>>>() {
    override fun onNext(t: HttpResultBean<ArrayList<MpGroupTabModel>>) {
        if (t.code==200){
            // The cast throws if data is null on a 200 response.
            livedata!!.postValue(t.data as ArrayList<MpGroupTabModel>)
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
