/*
 * Turns a String-typed response into one LiveData value: the whole HttpResultBean when code is
 * 200, otherwise its message String.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

class CheckPressObserver(private val liveData: MutableLiveData<Any>) : DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>) {
        if (t.code == 200) {
           // The bean itself rather than t.data is posted, so consumers must unwrap it and also
           // handle a plain String.
           liveData.postValue(t)
        } else {
            liveData.postValue(t.message)
        }
    }
    override fun onError(e: Throwable) {
        // A network failure prints the stack trace and posts a fixed String.
        e.printStackTrace();liveData.postValue("网络请求失败，请检查网络")
    }
    override fun onComplete() {
    }
}
