package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.publish.vm.NewsVm

import io.reactivex.rxjava3.observers.DisposableObserver

class NewTypeListObserver(private val livedata: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>>() {
    override fun onNext(t: HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>) {
        if (t.code==200){
            // No data is an empty list. apply sets index_Type on each original item, so the
            // new list shares those items with t.data.
            val list = (t.data ?: ArrayList()).map { it.apply {
                // A new NewsVm is created for each item.
                index_Type = NewsVm().getNewType(it)
            } }
            livedata!!.postValue(list)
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
