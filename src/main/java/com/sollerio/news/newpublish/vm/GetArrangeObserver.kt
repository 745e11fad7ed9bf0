/*
 * Posts the meeting arrange list to a MutableLiveData<Any> on code 200, or the server message for
 * any other code; a stream error posts a fixed text instead.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.ArrangeModel

import io.reactivex.rxjava3.observers.DisposableObserver

//会议管理列表
class GetArrangeObserver(private val livedata: MutableLiveData<Any>) :
    DisposableObserver<HttpResultBean<List<ArrangeModel>>>() {
    override fun onNext(t: HttpResultBean<List<ArrangeModel>>) {
        if (t.code == 200) {
            // The list is posted as an ArrayList, so observers that check the value's type see
            // ArrayList.
            livedata.postValue(t.data as ArrayList<ArrangeModel>)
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
