/*
 * Starts every news, photo, live and activity request for the screens and hands each result back
 * as LiveData. Each public method creates a fresh MutableLiveData, subscribes a matching observer
 * class to a NewsModel stream, adds the returned disposable to compositeDisposable and returns the
 * LiveData at once; the result arrives later through postValue. The list-building observers
 * receive this ViewModel and call back into getNewType, getArticleActivity, or the isFirstDrop
 * flag and imModel. onCleared disposes every request still registered. The posted value is the
 * payload or a String message, so callers must check its type.
 */
package com.sollerio.news.publish.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.news.login.vm.IModel
import com.sollerio.news.newpublish.model.RecommendModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NewsVm : ViewModel() {

    /**
     * One NewsModel serves all requests; its methods return the streams the observers subscribe
     * to.
     */
    private val newsModel = NewsModel()

    /**
     * Holds every request's observer so that onCleared can cancel them together; once disposed,
     * CompositeDisposable disposes anything added later at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**根据code 请求数据*/
    fun get(pid: String): MutableLiveData<Any> {
        // The request starts inside apply, before the caller observes. postValue keeps the latest
        // value in the LiveData, so an observer attached afterwards still receives it.
        return MutableLiveData<Any>().apply {
            getNewsCategory(this, pid)
        }
    }

    private fun getNewsCategory(it: MutableLiveData<Any>, pid: String) {
        // The model's getNewsCategory result is nullable, hence the safe call before
        // subscribeWith.
        val subscribeWith = newsModel.getNewsCategory(pid)?.subscribeWith(NewsCategoryObserver(it))
        compositeDisposable.add(subscribeWith)
    }


    /**热点推荐*/
    fun getRecommendInfo(categoryCode: String): MutableLiveData<Any> {
        return MutableLiveData<Any>().apply {
            recommendInfo(categoryCode, this)
        }
    }

    /**根据code 请求数据*/
    private fun recommendInfo(categoryCode: String, livedata: MutableLiveData<Any>) {
        // RecommendInfoObserver posts nothing for code 301 or for a 200 response with null data,
        // so this LiveData can stay empty.
        val disposableObserver = newsModel.getRecommendInfo(categoryCode)
            .subscribeWith(RecommendInfoObserver(livedata))
        compositeDisposable.add(disposableObserver)
    }

    /**栏目请求 资讯、原创、问政 数据列表请求*/
    fun getActicleInfoList(
        categoryId: String,
        pageNo: Int,
        pageSize: Int,
        years: String,
        type: Int,
        timeType: Int
    ): MutableLiveData<Any> {
        return MutableLiveData<Any>().apply {
            acticleInfo(categoryId, pageNo, pageSize, years, type, timeType, this)
        }
    }

    /**栏目请求 资讯、原创、问政 数据列表请求*/
    private fun acticleInfo(
        categoryId: String,
        pageNo: Int,
        pageSize: Int,
        years: String,
        type: Int,
        timeType: Int,
        liveData: MutableLiveData<Any>?
    ) {
        // type is sent as its decimal string, for example 3 becomes "3", while pageNo, pageSize
        // and timeType stay Int.
        val disposableObserver = newsModel.getArticleInfo(
            categoryId,
            pageNo,
            pageSize,
            years,
            type.toString(),
            timeType
        )
            .subscribeWith(ArticleInfoObserver(liveData))
        compositeDisposable.add(disposableObserver)
    }

    /**根据code 请求新闻类别*/
    fun getParentCode(code: String): MutableLiveData<Any> {
        return MutableLiveData<Any>().apply {
            parentCode(code, this)
        }
    }

    /**
     * ParentCodeObserver and ParentCodeNewObserver share this flag. The first code-301 response
     * calls imModel.onDroppedLogin and sets it; later 301 responses do nothing while it stays
     * true. Only an onError in either observer resets it to false.
     */
    internal var isFirstDrop = false

    /**根据code 请求数据*/
    private fun parentCode(code: String, liveData: MutableLiveData<Any>?) {
        val disposableObserver =
            newsModel.parentCode(code).subscribeWith(ParentCodeObserver(liveData, this))
        compositeDisposable.add(disposableObserver)
    }

    /**
     * In the shown code, only the two parent-code observers use it, to call onDroppedLogin on a
     * code-301 response.
     */
    val imModel = IModel()
    fun getParentCodeNew(type: String): MutableLiveData<Any> {
        return MutableLiveData<Any>().apply {
            parentCodeNew(type, this)
        }
    }

    /**根据code 请求数据*/
    private fun parentCodeNew(type: String, liveData: MutableLiveData<Any>?) {
        val disposableObserver =
            newsModel.parentCodeNew(type).subscribeWith(ParentCodeNewObserver(liveData, this))
        compositeDisposable.add(disposableObserver)
    }

    /**图片分页请求*/
    fun getPhotoPage(pageNo: Int, pageSize: Int): MutableLiveData<Any> {
        return MutableLiveData<Any>().apply {
            phonePage(pageNo, pageSize, this)
        }
    }

    /**图片分页请求*/
    private fun phonePage(pageNo: Int, pageSize: Int, liveData: MutableLiveData<Any>?) {
        val disposableObserver =
            newsModel.getPhotoPage(pageNo, pageSize).subscribeWith(PhotoPageObserver(liveData))
        compositeDisposable.add(disposableObserver)
    }

    /**图片详情请求*/
    fun getPhotoDetial(id: String): MutableLiveData<Any> {
        return MutableLiveData<Any>().apply {
            photoDetial(id, this)
        }
    }

    /**图片详情请求*/
    private fun photoDetial(id: String, liveData: MutableLiveData<Any>?) {
        val disposableObserver =
            newsModel.getPhotoDetial(id).subscribeWith(PhotoDetialObserver(liveData))
        compositeDisposable.add(disposableObserver)
    }

    /**栏目请求 收藏或取消收藏*/
    fun getArticleCollectOrCancel(
        id: String,
        newsId: String,
        newsType: String
    ): MutableLiveData<String> {
        // The returned LiveData<String> receives "success", "301", the server message or the
        // network-error text.
        return MutableLiveData<String>().apply {
            articleCollectOrCancel(newsId, id, newsType, this)
        }
    }

    /**栏目请求 收藏或取消收藏*/
    private fun articleCollectOrCancel(
        id: String, newsId: String, newsType: String, liveData: MutableLiveData<String>?
    ) {
        val disposableObserver = newsModel.articleCollectOrCancel(id, newsId, newsType)
            .subscribeWith(ArticleCollectObserver(liveData))
        compositeDisposable.add(disposableObserver)
    }


    /**栏目请求 判断文章是否收藏*/
    fun getIsArticleCollect(articleId: String, newsId: String): MutableLiveData<String> {
        return MutableLiveData<String>().apply {
            isArticleCollect(articleId, newsId, this)
        }
    }


    /**栏目请求 判断文章是否收藏*/
    private fun isArticleCollect(
        articleId: String, newsId: String, liveData: MutableLiveData<String>?
    ) {
        // The returned LiveData<String> receives the server's data string on 200, the literal
        // "301" on 301, or the message otherwise.
        val disposableObserver = newsModel.isArticleCollect(articleId, newsId)
            .subscribeWith(IsArticleCollectObserver(liveData))
        compositeDisposable.add(disposableObserver)
    }


    /**正在直播列表*/
    fun getLivePage(pageNo: Int, pageSize: Int): MutableLiveData<Any> {
        return MutableLiveData<Any>().apply {
            livePage(pageNo, pageSize, this)
        }
    }

    /**正在直播列表*/
    private fun livePage(pageNo: Int, pageSize: Int, liveData: MutableLiveData<Any>?) {
        val disposableObserver =
            newsModel.livePage(pageNo, pageSize).subscribeWith(LivePageObserver(liveData))
        compositeDisposable.add(disposableObserver)
    }

    /**发布预告栏目请求*/
    fun getReleaseNoticeData(pageNo: Int, pageSize: Int): MutableLiveData<Any> {
        return MutableLiveData<Any>().apply {
            releaseNoticeData(pageNo, pageSize, this)
        }
    }

    /**发布预告栏目请求*/
    private fun releaseNoticeData(
        pageNo: Int,
        pageSize: Int,
        liveData: MutableLiveData<Any>?
    ) {
        val disposableObserver = newsModel
            .getReleaseNoticeData(pageNo, pageSize)
            .subscribeWith(ReleaseNoticeDataObserver(liveData))
        compositeDisposable.add(disposableObserver)
    }

    /**发布预告栏目请求*/
    fun getReleaseNoticeDataNew(
        df: String,
        pageNo: Int,
        pageSize: Int,
        categoryIds: String,
        bannerCategoryId: String,
        bannerSize: String,
        year: String,
        cityId: String,
        liveType: String
    ): MutableLiveData<Any> = getReleaseNoticeDataNew(
        df,
        pageNo,
        pageSize,
        categoryIds,
        bannerCategoryId,
        bannerSize,
        year,
        cityId,
        liveType,
        ""
    )

    /**发布预告栏目请求*/
    fun getReleaseNoticeDataNew(
        df: String,
        pageNo: Int,
        pageSize: Int,
        categoryIds: String,
        bannerCategoryId: String,
        bannerSize: String,
        year: String,
        cityId: String,
        liveType: String,
        mpId: String
    ): MutableLiveData<Any> {
        // Builds a flat list through ReleaseNoticeDataNewObserver. On page 1 it may begin with a
        // posid row and a banner row tagged with bannerCategoryId that keeps only activities that
        // have not started. Then come the news items, each tagged by getNewType.
        val liveData = MutableLiveData<Any>()
        compositeDisposable.add(
            newsModel
                .getReleaseNoticeDataNew(
                    pageNo,
                    pageSize,
                    categoryIds,
                    bannerCategoryId,
                    bannerSize,
                    year,
                    cityId,
                    liveType,
                    if (TextUtils.isEmpty(mpId)) "" else mpId
                )
                .subscribeWith(
                    ReleaseNoticeDataNewObserver(
                        pageNo,
                        bannerCategoryId,
                        this,
                        liveData
                    )
                )
        )
        return liveData
    }

    /**发布预告栏目请求*/
    fun getReleaseNoticeDataNew(
        df: String,
        pageNo: Int,
        pageSize: Int,
        categoryIds: String,
        bannerCategoryId: String,
        bannerSize: String,
        year: String,
        cityId: String,
        liveType: String,
        mpId: String,
        officeType: String
    ): MutableLiveData<Any> {
        // Same as the ten-argument overload, except that officeType is forwarded and
        // ReleaseNoticeDataNewOfficeObserver keeps every banner without filtering by start time.
        val liveData = MutableLiveData<Any>()
        compositeDisposable.add(
            newsModel
                .getReleaseNoticeDataNew(
                    pageNo,
                    pageSize,
                    categoryIds,
                    bannerCategoryId,
                    bannerSize,
                    year,
                    cityId,
                    liveType,
                    if (TextUtils.isEmpty(mpId)) "" else mpId,
                    officeType
                )
                .subscribeWith(
                    ReleaseNoticeDataNewOfficeObserver(
                        pageNo,
                        bannerCategoryId,
                        this,
                        liveData
                    )
                )
        )
        return liveData
    }

    /**发布预告栏目请求*/
    fun getReleaseNoticeDataNew2(
        df: String,
        pageNo: Int,
        pageSize: Int,
        categoryIds: String,
        banner: ArrayList<RecommendModel.ItemsDTO>,
        oldData: ArrayList<RecommendModel.ItemsDTO>,
        newData: ArrayList<RecommendModel.ItemsDTO>,
        more: ArrayList<RecommendModel.ItemsDTO>
    ): MutableLiveData<Any> {

        // The observer keeps the four caller-owned lists and mutates them: more is refilled with
        // each response's raw items, banner gains the page-1 header rows, and oldData and newData
        // collect items split by start time. Nothing clears banner, oldData or newData, so their
        // contents carry into later calls with the same lists.
        val liveData = MutableLiveData<Any>()
        // The banner category, banner size, year, city and live-type arguments are fixed here
        // rather than taken from the caller.
        compositeDisposable.add(
            newsModel
                .getReleaseNoticeDataNew(
                    pageNo,
                    pageSize,
                    categoryIds,
                    "0",
                    "0",
                    "",
                    "",
                    ""
                )
                .subscribeWith(
                    ReleaseNoticeDataNew2Observer(
                        more,
                        pageNo,
                        banner,
                        oldData,
                        newData,
                        this,
                        liveData
                    )
                )
        )
        return liveData
    }

    /**文章列表活动预告 新*/
    fun getArticleActivity(
        pageNo: String,
        pageSize: String,
        type: String,
        officeType: String,
        categoryId: String,
        mpId: String,
        cityId: String,
        data: ArrayList<RecommendModel.ItemsDTO>
    ): MutableLiveData<Any> {
        // isFirst holds only for pageNo "1" with type "1". That request sends pageSize "100", and
        // its observer calls this method again with type "0", which makes isFirst false on the
        // second pass. Example: ("1","20","1") sends pageSize "100" and type "1", and the
        // follow-up ("1","20","0") sends "20" and "0".
        val isFirst = pageNo == "1" && type == "1"
        val liveData = MutableLiveData<Any>()

        val map = HashMap<String, String>()
        map["pageNo"] = pageNo
        map["pageSize"] = if (isFirst) "100" else "$pageSize"
        // Beyond page 1 the type is forced to "0"; for example, pageNo "3" with type "1" sends
        // type "0".
        map["type"] = if (pageNo == "1") type else "0"

        // Optional filters are sent only when non-empty, so an empty or null value leaves the key
        // out of the query map.
        if (!TextUtils.isEmpty(officeType)) {
            map["officeType"] = officeType
        }
        if (!TextUtils.isEmpty(categoryId)) {
            map["categoryId"] = categoryId
        }
        if (!TextUtils.isEmpty(mpId)) {
            map["mpId"] = mpId
        }
        if (!TextUtils.isEmpty(cityId)) {
            map["cityId"] = cityId
        }

        compositeDisposable.add(
            newsModel
                .getArticleActivity(map)
                .subscribeWith(
                    ArticleActivityObserver(
                        isFirst,
                        data,
                        this,
                        pageNo,
                        pageSize,
                        officeType,
                        categoryId,
                        mpId,
                        cityId,
                        liveData
                    )
                )
        )
        return liveData
    }


    /**发布预告栏目请求1*/
    fun getReleaseNoticeDataNew1(
        df: String,
        pageNo: Int,
        pageSize: Int,
        categoryIds: String
    ): MutableLiveData<Any> {
        // Uses the same fixed arguments as getReleaseNoticeDataNew2. Passing df as "df" makes the
        // observer put an extra item, built with 9, at the top of page 1.
        val liveData = MutableLiveData<Any>()
        compositeDisposable.add(
            newsModel
                .getReleaseNoticeDataNew(
                    pageNo,
                    pageSize,
                    categoryIds,
                    "0",
                    "0",
                    "",
                    "",
                    ""
                )
                .subscribeWith(ReleaseNoticeDataNew1Observer(pageNo, df, this, liveData))
        )
        return liveData
    }

    /**根据引用类型和新闻类型得到列表条目类型*/
    fun getNewType(ds:RecommendModel.ItemsDTO):Int{
        // The default 2 applies to any newsType not listed below, including null.
        var type = 2

        // referenceType "r_topic" takes priority over newsType: an item with newsType "img" and
        // referenceType "r_topic" gets 7, not 4.
        if(ds.referenceType=="r_topic"){
            type = 7
            return type
        }

        // Mapping: "img" gives 4, "h5_list" gives 5, "live" gives 6, "live_topic" gives 7; any
        // other value keeps 2.
        when(ds.newsType){
            "img" -> type = 4
            "live" -> type = 6
            "h5_list" -> type = 5
            "live_topic" -> type = 7
        }

        return type
    }

    /**直播详情*/
    fun liveInfo(newsId: String, newsTypeId: String, newsType: String): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        // The live and share calls below follow one pattern: the observer posts the payload on 200
        // or the server message otherwise.
        val disposableObserver = newsModel.liveInfo(newsId, newsTypeId, newsType).subscribeWith(LiveInfoObserver(liveData))
        compositeDisposable.add(disposableObserver)
        return liveData
    }

    /*直播图文   */
    fun liveGraphicBroadcast(liveBroadcastId: String): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        val disposableObserver = newsModel.liveGraphicBroadcast(liveBroadcastId).subscribeWith(LiveGraphicBroadcastObserver(liveData))
        compositeDisposable.add(disposableObserver)
        return liveData
    }

    /**直播状态*/
    fun getLiveStatus(newsTypeId: String): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        val disposableObserver = newsModel.liveStatus(newsTypeId).subscribeWith(LiveStatusObserver(liveData))
        compositeDisposable.add(disposableObserver)
        return liveData
    }

    /**文章分享*/
    fun articleShare(newsId: String, newsTypeId: String, newsType: String): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        val disposableObserver = newsModel.articleShare(newsId, newsTypeId, newsType).subscribeWith(ArticleShareObserver(liveData))
        compositeDisposable.add(disposableObserver)
        return liveData
    }

    /**专题帖子分享*/
    fun topArticleShare(newsTypeId: String, newsType: String): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        val disposableObserver = newsModel.topArticleShare(newsTypeId, newsType).subscribeWith(TopArticleShareObserver(liveData))
        compositeDisposable.add(disposableObserver)
        return liveData
    }

    /**文字直播列表*/
    fun getLiveStripList(liveId: String): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        val disposableObserver = newsModel.getLiveStripList(liveId).subscribeWith(LiveStripListObserver(liveData))
        compositeDisposable.add(disposableObserver)
        return liveData
    }

    /**文字直播发送到邮件*/
    fun liveSendToEmail(ids: String, liveId: String, email: String): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        // LiveSendToEmailObserver posts the literal "success" rather than the payload on 200.
        val disposableObserver = newsModel.liveSendToEmail(ids, liveId, email).subscribeWith(LiveSendToEmailObserver(liveData))
        compositeDisposable.add(disposableObserver)
        return liveData
    }

    /**文字直播详情*/
    fun liveStripDetail(liveStripId: String): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        val disposableObserver = newsModel.liveStripDetail(liveStripId).subscribeWith(LiveStripDetailObserver(liveData))
        compositeDisposable.add(disposableObserver)
        return liveData
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes every registered request, so those observers receive no further events after
        // the ViewModel is cleared.
        compositeDisposable.dispose()
    }

    companion object {
        const val KEY_NEWS = "NewsVm"

    }
}
