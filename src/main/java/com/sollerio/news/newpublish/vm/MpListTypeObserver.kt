/*
 * Relays a wrapped ArrayList of ScioMpListVOSDTO entries into a LiveData of Any: the list on code
 * 200, the message otherwise, and a fixed message string on stream error.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.MpGroupTabModel

import io.reactivex.rxjava3.observers.DisposableObserver

class MpListTypeObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<ArrayList<MpGroupTabModel.ScioMpListVOSDTO>>>() {
    override fun onNext(t: HttpResultBean<ArrayList<MpGroupTabModel.ScioMpListVOSDTO>>) {
        if (t.code==200){
            // A null data with code 200 makes this cast throw before anything is posted.
            livedata!!.postValue(t.data as ArrayList<MpGroupTabModel.ScioMpListVOSDTO>)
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
