/*
 * Relays a wrapped list of MpGroupTabModel into a LiveData of Any, posting the list as received on
 * code 200, null included, or the message otherwise.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.MpGroupTabModel

import io.reactivex.rxjava3.observers.DisposableObserver

class NewTypeObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<List<MpGroupTabModel>>>() {
    override fun onNext(t: HttpResultBean<List<MpGroupTabModel>>) {
        if (t.code==200){
            livedata!!.postValue(t.data)

        }else{
            livedata!!.postValue(t.message)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // A fixed message string replaces the Throwable, so observers cannot see the error type.
        livedata!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {

    }





}
