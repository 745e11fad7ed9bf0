/*
 * Turns an article-details response into one LiveData value: the ArticleDetailsModel when code is
 * 200, otherwise the server's message String.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.ArticleDetailsModel
import io.reactivex.rxjava3.observers.DisposableObserver

class ArticleDetailsObserver(private val liveData: MutableLiveData<Any>) : DisposableObserver<HttpResultBean<ArticleDetailsModel>>() {
    override fun onNext(t: HttpResultBean<ArticleDetailsModel>) {
        if (t.code == 200) {
            liveData.postValue(t.data)
        } else {
            liveData.postValue(t.message)
        }
    }

    override fun onError(e: Throwable) {
        // A failed request also posts a fixed String, so observers receive data or text, never the
        // exception.
        e.printStackTrace();liveData.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {

    }

}
