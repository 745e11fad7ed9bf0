/*
 * Drives the search screen with two requests, returning results as LiveData typed Any. Article
 * search marks each result with an index_Type layout code based on its newsType, then posts the
 * list. The hot-word request builds up to three sections in fixed order: server keywords (type 1),
 * local history from SearchKeyWord.getHistory (type 2), and hot articles (type 3). Each section is
 * included only when it is non-empty. Errors post a fixed network-failure string, and a non-200
 * code posts the server message. Subscriptions share one CompositeDisposable that onCleared
 * clears, and clearData deletes every KeywordHotList row through LitePal.
 */
package com.sollerio.news.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.main.model.KeywordHotList
import com.sollerio.news.main.model.SearchKeyWord
import com.sollerio.news.newpublish.model.RecommendModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.ArrayList
import org.litepal.LitePal

class SearchVm :ViewModel(){
    companion object {
        const val KEY_SEARCHVM = "SearchVm"
    }
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val searchModel:SearchModel = SearchModel()
    /**
     * Same as the four-argument overload, except an empty type is passed to the search.
     */
    fun getArticleSearch(keyword:String,pageNo:Int,pageSize:Int):MutableLiveData<Any>{
        val data =  MutableLiveData<Any>()
        articleSearch(keyword, "",pageNo, pageSize,data)
        return data
    }
    fun getArticleSearch(keyword:String,type:String,pageNo:Int,pageSize:Int):MutableLiveData<Any>{
        val data =  MutableLiveData<Any>()
        articleSearch(keyword,type,pageNo, pageSize,data)
        return data
    }
    private fun articleSearch(keyword:String,type:String,pageNo:Int,pageSize: Int,liveData:MutableLiveData<Any>){
        // Page numbers become strings here. For example, pageNo 2 and pageSize 10 are sent as "2"
        // and "10".
        compositeDisposable.add(searchModel.articleSearch(keyword,type,pageNo.toString(), pageSize.toString()).subscribeWith(object :
            DisposableObserver<HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>>() {
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onNext(t: HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>) {
                if (t.code == 200) {
                    // Assumes the list is non-null whenever code is 200.
                    val dataList = t.data as ArrayList<RecommendModel.ItemsDTO>
                    val results = ArrayList<RecommendModel.ItemsDTO>()
                    for (itemsDTO in dataList) {
                        // 2 is the default, so a newsType not listed below, including null, keeps
                        // 2. Only h5_list (5), img (4), live (6) and live_topic (7) differ. For
                        // example, "live" gives 6 and any unknown string gives 2.
                        itemsDTO.index_Type = 2
                        when (itemsDTO.newsType) {
                            "activity" -> {
                                itemsDTO.index_Type = 2
                            }
                            "gov_topic" -> {
                                itemsDTO.index_Type = 2
                            }
                            "long_article" -> {
                                itemsDTO.index_Type = 2
                            }
                            "article" -> {
                                itemsDTO.index_Type = 2
                            }
                            "h5_list" -> {
                                itemsDTO.index_Type = 5
                            }
                            "new_topic" -> {
                                itemsDTO.index_Type = 2
                            }
                            "img" -> {
                                itemsDTO.index_Type = 4
                            }
                            "live" -> {
                                itemsDTO.index_Type = 6
                            }
                            "article_video" -> {
                                itemsDTO.index_Type = 2
                            }
                            "live_topic" -> {
                                itemsDTO.index_Type = 7
                            }
                            "character" -> {
                                itemsDTO.index_Type = 2
                            }
                        }
                        // Every item is kept in server order; index_Type is set on the item
                        // objects themselves.
                        results.add(itemsDTO)
                    }
                    liveData.postValue(results)
                } else {
                    liveData.postValue(t.message)
                }
            }

            override fun onComplete() {

            }
        }))
    }

    /**
     * 搜索热词
     */
    val searchKeyWord: MutableLiveData<Any>
        /**
         * The JvmName stops this getter from clashing on the JVM with the getSearchKeyWord()
         * function. Each read of the property starts a new request and returns a new LiveData.
         */
        @JvmName("searchKeyWordLiveData") get() = getSearchKeyWord()

    fun getSearchKeyWord():MutableLiveData<Any>{
        val data =  MutableLiveData<Any>()
        compositeDisposable.add(searchModel.getSearchKeyWord().subscribeWith(object :
            DisposableObserver<HttpResultBean<com.sollerio.news.main.model.SearchKeyWord>>() {
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                data.postValue("网络请求失败，请检查网络")
            }

            override fun onNext(t: HttpResultBean<com.sollerio.news.main.model.SearchKeyWord>) {
                if (t.code == 200) {
                    val results = ArrayList<com.sollerio.news.main.model.SearchKeyWord>()
                    (t.data as com.sollerio.news.main.model.SearchKeyWord).apply {
                        // Each server keyword string is wrapped in its own KeywordHotList.
                        if(keywordList.size>0){
                            val list:ArrayList<KeywordHotList> = ArrayList<KeywordHotList>()
                            for(key in keywordList){
                                list.add(KeywordHotList(key))
                            }
                            results.add(com.sollerio.news.main.model.SearchKeyWord(list,1))
                        }
                        // getHistoryLis marks an empty history with -1, which keeps the section
                        // out of the list.
                        val historyLis = getHistoryLis()
                        if(historyLis.INDEX_TYPE != -1){
                            results.add(historyLis)
                        }
                        if(keywordHotList.size >0){
                            val list:ArrayList<KeywordHotList> = ArrayList<KeywordHotList>()
                            for (item in keywordHotList){
                                // Each entry is copied into a new KeywordHotList with its
                                // articleId, newsId, title and newsType.
                                list.add(KeywordHotList(item.articleId,item.newsId,item.title,item.newsType))
                            }
                            results.add(com.sollerio.news.main.model.SearchKeyWord(list,3))
                        }
                        // With no keywords, no history and no hot articles, an empty list is
                        // posted, not the server message.
                        data.postValue(results)
                    }
                } else {
                    data.postValue(t.message)
                }
            }

            override fun onComplete() {

            }
        }))
        return data
    }

    /**
     * Wraps the stored history as section type 2. For example, 3 stored entries give type 2, and 0
     * entries give type -1, which the caller drops.
     */
    fun getHistoryLis():com.sollerio.news.main.model.SearchKeyWord{
        val list = com.sollerio.news.main.model.SearchKeyWord.getHistory()
        if(list.size > 0){
            return com.sollerio.news.main.model.SearchKeyWord(list,2)
        }else{
            return com.sollerio.news.main.model.SearchKeyWord(list,-1)
        }
    }

    fun clearData() {
        // Deletes every KeywordHotList row from the LitePal database.
        LitePal.deleteAll(KeywordHotList::class.java)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any search request still pending, so it cannot post after the ViewModel is
        // gone.
        compositeDisposable.clear()
    }
}
