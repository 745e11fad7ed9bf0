/*
 * Builds the feed for a vertical list page as a flat list of RecommendModel.ItemsDTO. An optional
 * first item wraps articlePosidVO. A first pass over data.newsVOs trims categories with code
 * "fbhdyg" by start time, and a second pass either expands each category into its news items or
 * adds one grouped item for it. Other codes post the server message, and stream errors post a
 * fixed text.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.model.VerticalListModel
import com.sollerio.news.publish.vm.NewsVm

import io.reactivex.rxjava3.observers.DisposableObserver

class GetVerticalListDisposableObserver(private val liveData: MutableLiveData<Any>) :
    DisposableObserver<HttpResultBean<VerticalListModel>>() {
    override fun onNext(t: HttpResultBean<VerticalListModel>) {
        if (t.code == 200) {
            val data = t.data!!
            val listNews = ArrayList<RecommendModel.ItemsDTO>()
            if (data.articlePosidVO != null && data.articlePosidVO.size > 0) {
                RecommendModel.ItemsDTO(0).apply {
                    articlePosidVO = data.articlePosidVO
                    listNews.add(this)
                }
            }
            val thisNewsList = ArrayList<RecommendModel.ItemsDTO>()
            val clearNewsList = ArrayList<RecommendModel.ItemsDTO>()
            data.newsVOs.forEach { a ->
                //未开始的活动优先，没有则保留一条已开始的
                if (a.code.equals("fbhdyg")) {
                    a.newsVOS.forEach { b ->
                        if (b.activityStartTime < (t.timestamp?.toLong() ?: 0L)) {
                            // Only the first started item is kept, as a fallback.
                            if (clearNewsList.size < 1) {
                                clearNewsList.add(b)
                            }
                        } else {
                            thisNewsList.add(b)
                        }
                    }
                    // If any item has not started, the category keeps only those; otherwise it
                    // keeps the single started item, or none if it had none.
                    if (thisNewsList.size > 0) {
                        a.newsVOS = thisNewsList
                    } else {
                        a.newsVOS = clearNewsList
                    }
                }
            }

            data.newsVOs.forEach { a ->

                if (a.showModes.equals("1")) {
                    a.newsVOS.forEachIndexed { indexB, b ->
                        if (indexB == 0) {
                            b.categoryName = a.categoryName
                            b.code = a.code
                        }
                        b.index_Type = NewsVm().getNewType(b)
                        listNews.add(b)
                    }
                } else {
                    // Non-expanded categories with no news add no grouped item.
                    if (a.newsVOS.size > 0) {
                        listNews.add(RecommendModel.ItemsDTO().apply {
                            index_Type = 8
                            categoryId = a.categoryId.toString()
                            categoryName = a.categoryName
                            code = a.code
                            newsVOs = a.newsVOS
                        })
                    }
                }
            }

            liveData.postValue(listNews)

        } else {
            liveData.postValue(t.message)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        liveData.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
