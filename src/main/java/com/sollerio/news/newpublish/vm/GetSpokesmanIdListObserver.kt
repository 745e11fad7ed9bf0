/*
 * Sets each received news item's index_Type from NewsVm().getNewType and copies the items, in
 * order, into a fresh ArrayList that is posted on code 200. Other codes post the server message,
 * and stream errors post a fixed text.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.publish.vm.NewsVm

import io.reactivex.rxjava3.observers.DisposableObserver

class GetSpokesmanIdListObserver(private val livedata: MutableLiveData<Any>) :
    DisposableObserver<HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>>() {
    override fun onNext(t: HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>) {
        if (t.code == 200) {
            livedata.postValue(ArrayList<RecommendModel.ItemsDTO>().apply {
                t.data!!.forEach {
                    // The items are changed in place, so the objects still held by t.data also
                    // carry the new index_Type.
                    it.index_Type = NewsVm().getNewType(it)
                    this.add(it)
                }
            })
        } else {
            livedata.postValue(t.message)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        livedata.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
