/*
 * Delivers the add-participants response to one LiveData: the ParticipantsData on code 200, the
 * server message otherwise, or a fixed text when the request itself fails.
 */
package com.sollerio.news.notice.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.notice.model.ParticipantsData
import io.reactivex.rxjava3.observers.DisposableObserver

class ConferenceAddParticipantsObserver(
    private val liveData: MutableLiveData<Any>
) : DisposableObserver<HttpResultBean<ParticipantsData>>() {
    override fun onNext(t: HttpResultBean<ParticipantsData>?) {
        if (t?.code != 200) {
            liveData.postValue(t?.message)
        } else {
            liveData.postValue(t.data)
        }
    }

    /**
     * Failures of the request itself arrive here instead of in onNext; the stack trace is printed
     * and the fixed text is posted.
     */
    override fun onError(e: Throwable?) {
        e?.printStackTrace()
        liveData.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {

    }
}
