/*
 * Passes the situation grid, a list of lists of SituationModel, unchanged to a
 * MutableLiveData<Any> on code 200; other codes post the server message and a stream failure posts
 * a fixed text.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.SituationModel

import io.reactivex.rxjava3.observers.DisposableObserver

class GetSituationObserver(private val livedata: MutableLiveData<Any>):
    DisposableObserver<HttpResultBean<List<List<SituationModel>>>>() {
    override fun onNext(t: HttpResultBean<List<List<SituationModel>>>) {
        if (t.code == 200){
            livedata.postValue(t.data!!)
        }else{
            livedata.postValue(t.message)
        }
    }

    /**
     * printStackTrace only logs; the UI learns of the failure through the posted string.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        livedata.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {

    }
}
