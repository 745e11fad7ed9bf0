/*
 * Posts the ArticleInfoData payload on code 200 and the server message otherwise, so the LiveData
 * carries either a data object or a String.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.publish.model.ArticleInfoData
import io.reactivex.rxjava3.observers.DisposableObserver

class ArticleInfoObserver(private val liveData: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<ArticleInfoData>>() {
    override fun onNext(t: HttpResultBean<ArticleInfoData>) {
        if (t.code == 200) {
            // A 200 response with null data posts null.
            liveData!!.postValue(t.data)
        } else {
            liveData!!.postValue(t.message)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // Any request failure posts the fixed network-error text after printing the stack trace.
        liveData!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
