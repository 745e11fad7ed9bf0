/*
 * Flattens a topic's details into one list of RecommendModel.ItemsDTO: an optional header item
 * built from the cover image and title, then every news item of each category in order. Section
 * boundaries are marked on the items themselves. Other codes post the server message, and stream
 * errors post a fixed text.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.model.TopicDetailsModel
import com.sollerio.news.publish.vm.NewsVm

import io.reactivex.rxjava3.observers.DisposableObserver

class GetTopicDetailsValueObserver(private val livedata: MutableLiveData<Any>) :
    DisposableObserver<HttpResultBean<TopicDetailsModel>>() {
    override fun onNext(t: HttpResultBean<TopicDetailsModel>) {
        if (t.code == 200) {

            val data = t.data!!

            val newlist = ArrayList<RecommendModel.ItemsDTO>()

            val titleNews = RecommendModel.ItemsDTO()
            titleNews.index_Type = 0
            titleNews.images = data.imageCover
            titleNews.listTitle = data.title
            // The header is added only when it has a cover image; a title alone does not produce
            // one.
            if (titleNews.images.isNotEmpty()) {
                newlist.add(titleNews)
            }

            data.topicCategoryInfoVOS.forEach { categoryNews ->
                categoryNews.topicNewsVOS.forEachIndexed { listNewsIndex, news ->
                    news.index_Type = NewsVm().getNewType(news)
                    if (listNewsIndex == 0) {
                        news.categoryName = categoryNews.name
                    }
                    // id is overwritten with newsId, so later code that reads id sees the news id.
                    news.id = news.newsId
                    // A category of three items gives isLast false, false, true; a one-item
                    // category sets both categoryName and isLast on the same item.
                    news.isLast = listNewsIndex == categoryNews.topicNewsVOS.size - 1
                    newlist.add(news)
                }
            }

            livedata.postValue(newlist)
        } else {
            livedata.postValue(t.message)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        livedata.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
