/*
 * Posts ArticleRecommendData on code 200, nothing on 301, and the server message for other codes.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.publish.model.ArticleRecommendData
import io.reactivex.rxjava3.observers.DisposableObserver

class RecommendInfoObserver(private val liveData: MutableLiveData<Any>?) : DisposableObserver<HttpResultBean<ArticleRecommendData>>() {
    override fun onNext(t: HttpResultBean<ArticleRecommendData>?) {
        when(t!!.code){
            200 ->{
                // A 200 response with null data also posts nothing, so the caller may never
                // receive a value.
                t.data?.let { liveData!!.postValue(it) }
            }
            301 -> {
                // 301 不回传任何结果
            }
            else -> {
                liveData!!.postValue(t.message)
            }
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
