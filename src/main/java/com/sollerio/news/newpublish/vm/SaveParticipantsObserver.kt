/*
 * Forwards the ExtendBean returned when saving participants to a LiveData on code 200; other codes
 * post the server message and failures post a fixed network-failure text, so observers must check
 * the value's type.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.notice.model.ExtendBean
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * 保存参与人
 * @property livedata MutableLiveData<Any>
 * @constructor
 */
class SaveParticipantsObserver(private val livedata: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<ExtendBean>>() {
    override fun onNext(t: HttpResultBean<ExtendBean>?) {
        if (t!!.code == 200) {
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
