/*
 * Relays a single wrapped RelevantInformationModel into a LiveData of Any, posting the model on
 * code 200, the message on any other code, or a fixed message string on error.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RelevantInformationModel

import io.reactivex.rxjava3.observers.DisposableObserver

class RelatedDataDetailsObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<RelevantInformationModel>>() {
    override fun onNext(t: HttpResultBean<RelevantInformationModel>) {
        if (t.code==200){
            // A null data here is posted as null, since there is no cast or check.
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
