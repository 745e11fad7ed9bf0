/*
 * Relays a wrapped list of RelevantInformationModel into a LiveData of Any, so observers receive
 * either that list or a String and must branch on the type.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RelevantInformationModel

import io.reactivex.rxjava3.observers.DisposableObserver

class RelatedDataObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<List<RelevantInformationModel>>>() {
    override fun onNext(t: HttpResultBean<List<RelevantInformationModel>>) {
        if (t.code==200){
            // Only code exactly 200 posts data; every other code posts t.message.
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
