/*
 * Delivers the enlisted-office list response to one LiveData: the list on success, or a String on
 * any failure, so observers tell the outcomes apart by value type.
 */
package com.sollerio.news.notice.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.notice.model.OfficeBean
import io.reactivex.rxjava3.observers.DisposableObserver

//会议页面下拉机构列表
class CheckByEnlistIdObserver(
    private val liveData: MutableLiveData<Any>
) : DisposableObserver<HttpResultBean<List<OfficeBean>>>() {
    override fun onNext(t: HttpResultBean<List<OfficeBean>>?) {
        // A null response also lands here and posts a null message.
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
