/*
 * Receives a list of news briefs and posts only one part of it to a LiveData, split by each item's
 * IsPush() value and picked by the index given at construction; non-200 codes and request failures
 * post a String instead.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.InfoReportModel
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 资讯快报观察者
 * @property livedata MutableLiveData<Any>
 * @property index Int 0取未推送列表，其他取已推送列表
 * @constructor
 */
class InfoReportObserver(private val livedata: MutableLiveData<Any>?, private val index: Int) :
    DisposableObserver<HttpResultBean<List<InfoReportModel>>>() {
    override fun onNext(t: HttpResultBean<List<InfoReportModel>>?) {
        if (t!!.code == 200) {
            val noPublishList: MutableList<InfoReportModel> = ArrayList<InfoReportModel>()
            val alreadyPublishList: MutableList<InfoReportModel> = ArrayList<InfoReportModel>()
            // Items whose IsPush() is neither "0" nor "1" go into neither list, so values "0", "1"
            // and "2" give one item in each list and drop the third.
            t.data!!.forEach {
                if (it.IsPush() == "0") {
                    noPublishList.add(it)
                }
                if (it.IsPush() == "1") {
                    alreadyPublishList.add(it)
                }
            }
            // Both lists are built on each call, but index 0 picks the "0" list and any other
            // index, such as 1 or -1, picks the "1" list.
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
