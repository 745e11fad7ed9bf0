/*
 * Forwards the browse-history list from a code-200 response to a LiveData as it is, and otherwise
 * posts a String: the server message for other codes or a fixed network-failure text when the
 * request fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.HistoryModel
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 获取浏览记录
 * @property livedata MutableLiveData<Any>
 * @constructor
 */
class NewsBrowseRecordObserver(private val livedata: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<List<HistoryModel>>>() {
    override fun onNext(t: HttpResultBean<List<HistoryModel>>?) {
        if (t!!.code == 200) {
            // The data goes through without a null check, so a 200 response with no data posts
            // null.
            livedata!!.postValue(t.data)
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
