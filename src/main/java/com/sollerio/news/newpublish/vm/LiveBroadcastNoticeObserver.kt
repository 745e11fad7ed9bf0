/*
 * Receives live-broadcast items, tags each one with type 6 and posts part of them to a LiveData:
 * states "0" and "4" for index 0, state "1" for any other index; non-200 codes and failures post a
 * String.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RecommendModel
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 直播预告
 * @property livedata MutableLiveData<Any>
 * @property index Int
 * @constructor
 */
class LiveBroadcastNoticeObserver(private val livedata: MutableLiveData<Any>?, private val index: Int) :
    DisposableObserver<HttpResultBean<List<RecommendModel.ItemsDTO>>>() {
    override fun onNext(t: HttpResultBean<List<RecommendModel.ItemsDTO>>?) {
        if (t!!.code == 200) {
            val noPublishList: MutableList<RecommendModel.ItemsDTO> = ArrayList<RecommendModel.ItemsDTO>()
            val alreadyPublishList: MutableList<RecommendModel.ItemsDTO> = ArrayList<RecommendModel.ItemsDTO>()
            t.data!!.forEach {
                // The tag is written into every response item before filtering, so even items left
                // out of both lists are changed.
                it.index_Type = 6
                // A liveState other than "0", "4" or "1" keeps an item out of both lists, and
                // because "0" and "4" share one list, the posted list does not tell them apart.
                if (it.liveState == "0" || it.liveState == "4") {
                    noPublishList.add(it)
                }
                if (it.liveState == "1") {
                    alreadyPublishList.add(it)
                }
            }
            livedata!!.postValue(
                if (index == 0) {
                    noPublishList
                } else {
                    alreadyPublishList
                }
            )
        } else {
            livedata!!.postValue(t.message)
        }
    }

    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        livedata!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
