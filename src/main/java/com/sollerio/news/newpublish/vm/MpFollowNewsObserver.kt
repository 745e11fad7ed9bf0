/*
 * Tags each item of a ReleaseNumberList response with an index_Type from NewsVm.getNewType and
 * posts the items to a LiveData of Any; non-200 codes post the message, stream errors a fixed
 * string.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.ReleaseNumberList
import com.sollerio.news.publish.vm.NewsVm

import io.reactivex.rxjava3.observers.DisposableObserver

class MpFollowNewsObserver (private val livedata: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<ReleaseNumberList>>() {
    override fun onNext(t: HttpResultBean<ReleaseNumberList>) {
        if (t.code == 200) {
            // A null data on code 200 makes the cast throw; apply edits each item in place and
            // returns it, so the posted list holds the same objects.
            val list = (t.data as ReleaseNumberList).items.map {
                it.apply {
                    index_Type = NewsVm().getNewType(this)
                }
            }
            livedata!!.postValue(list)
        } else {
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
