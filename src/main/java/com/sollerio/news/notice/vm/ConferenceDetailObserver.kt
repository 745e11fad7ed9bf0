/*
 * Delivers the conference detail response to one LiveData as either ConferenceData on code 200 or
 * the server message String; a failed request posts a fixed text instead.
 */
package com.sollerio.news.notice.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.notice.model.ConferenceData
import io.reactivex.rxjava3.observers.DisposableObserver

class ConferenceDetailObserver(
    private val liveData: MutableLiveData<Any>
) : DisposableObserver<HttpResultBean<ConferenceData>>() {
    override fun onNext(t: HttpResultBean<ConferenceData>?) {
        if (t?.code != 200) {
            liveData.postValue(t?.message)
        } else {
            liveData.postValue(t.data)
        }
    }

    override fun onError(e: Throwable?) {
        e?.printStackTrace()
        liveData.postValue("网络请求失败，请检查网络")
    }

    /**
     * Completion posts nothing, so the value from onNext or onError is the last one observers get.
     */
    override fun onComplete() {

    }
}
