/*
 * Turns the response of a news-brief list request into a value on a LiveData: the records on code
 * 200, an empty list when that response has no data, and a String in every other case.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.InfoReportModelList
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 资讯快报列表观察者
 * @property livedata MutableLiveData<Any>
 * @constructor
 */
class InfoReportListObserver(private val livedata: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<InfoReportModelList>>() {
    override fun onNext(t: HttpResultBean<InfoReportModelList>?) {
        // Only code 200 counts as success; any other code forwards the server's message, so
        // observers tell the outcomes apart by the posted value's type.
        if (t!!.code == 200) {
            if (t.data != null) {
                livedata!!.postValue(t.data!!.records)
            } else {
                livedata!!.postValue(ArrayList<Any>())
            }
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
