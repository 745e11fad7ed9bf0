/*
 * Sets index_Type on each item of a wrapped MpListModel from its type string and posts those items
 * to a LiveData of Any; other codes post the message, stream errors a fixed string.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.MpListModel

import io.reactivex.rxjava3.observers.DisposableObserver

class MpListObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<MpListModel>>() {
    override fun onNext(t: HttpResultBean<MpListModel>) {
        if (t.code==200){
            val items = t.data!!.items
            // data!! above throws if data is null on code 200; map's result is discarded and items
            // are edited in place, e.g. type "3" gets 6, "1", "2" or "4" get 2, any other type
            // keeps its index_Type.
            items.map {
                when(it.type){
                    "1"->it.index_Type = 2
                    "2"->it.index_Type = 2
                    "3"->it.index_Type = 6
                    "4"->it.index_Type = 2
                }
            }
            livedata!!.postValue(items)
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
