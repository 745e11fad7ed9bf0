/*
 * Relays a wrapped follow-list response into a LiveData of Any, posting the list on code 200 or
 * the message otherwise; observers tell the cases apart by runtime type.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.FollowListModel

import io.reactivex.rxjava3.observers.DisposableObserver

class FollowListObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<List<FollowListModel>>>() {
    override fun onNext(t: HttpResultBean<List<FollowListModel>>) {
        if (t.code==200){
            // The constructor allows null, yet each callback needs a non-null livedata; a null
            // throws NullPointerException here.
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
