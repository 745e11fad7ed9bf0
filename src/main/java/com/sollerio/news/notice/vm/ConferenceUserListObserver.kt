/*
 * Delivers the approved participant list for an office to one LiveData: the list on code 200, the
 * server message otherwise, or a fixed text on request failure; consumers check whether the value
 * is a List or a String.
 */
package com.sollerio.news.notice.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.notice.model.ConferenceUserBean
import io.reactivex.rxjava3.observers.DisposableObserver

//确认参会查询参会机构通过人员名单
class ConferenceUserListObserver(
    private val liveData: MutableLiveData<Any>
) : DisposableObserver<HttpResultBean<List<ConferenceUserBean>>>() {
    override fun onNext(t: HttpResultBean<List<ConferenceUserBean>>?) {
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

    override fun onComplete() {

    }
}
