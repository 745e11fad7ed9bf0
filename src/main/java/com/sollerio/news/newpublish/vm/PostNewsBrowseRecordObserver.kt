/*
 * Reports whether saving a browse record worked by posting a String to a LiveData: "success" on
 * code 200, the server message otherwise, and a fixed network-failure text when the request fails.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 保存浏览记录
 * @property livedata MutableLiveData<Any>
 * @constructor
 */
class PostNewsBrowseRecordObserver(private val livedata: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>?) {
        if (t!!.code == 200) {
            // The response data is ignored; only the code decides what is posted.
            livedata!!.postValue("success")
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
