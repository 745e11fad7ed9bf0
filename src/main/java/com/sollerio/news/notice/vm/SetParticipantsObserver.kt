/*
 * Reports the confirm-participants upload to one LiveData as a String: "success" on code 200, the
 * server message otherwise, or a fixed text when the request fails.
 */
package com.sollerio.news.notice.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

class SetParticipantsObserver(
    private val liveData: MutableLiveData<Any>
) : DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>?) {
        if (t?.code != 200) {
            liveData.postValue(t?.message)
        } else {
            // The response's data is dropped; only the marker string reaches observers.
            liveData.postValue("success")
        }
    }

    override fun onError(e: Throwable?) {
        e?.printStackTrace()
        liveData.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {

    }
}
