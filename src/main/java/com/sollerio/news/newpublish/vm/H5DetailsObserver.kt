/*
 * Relays a wrapped H5 details response into a LiveData of Any: the details model on code 200, the
 * server message otherwise, or a fixed message string after a stream error.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.H5DetailsModel

import io.reactivex.rxjava3.observers.DisposableObserver

class H5DetailsObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<H5DetailsModel>>() {
    override fun onNext(t: HttpResultBean<H5DetailsModel>) {
        if (t.code==200){
            // postValue hands the value off to the main thread, so this can run on a background
            // scheduler.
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
