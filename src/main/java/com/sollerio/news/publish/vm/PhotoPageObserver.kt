/*
 * Posts the PhotoData page on code 200, or the server message for any other code, into a
 * LiveData<Any>.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.publish.model.PhotoData
import io.reactivex.rxjava3.observers.DisposableObserver

class PhotoPageObserver(private val liveData: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<PhotoData>>() {
    override fun onNext(t: HttpResultBean<PhotoData>?) {
        if (t!!.code == 200) {
            // A 200 response with null data posts null.
            liveData!!.postValue(t.data)
        } else {
            liveData!!.postValue(t.message)
        }

    }

    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        // Request failures post the fixed network-error text.
        liveData!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
