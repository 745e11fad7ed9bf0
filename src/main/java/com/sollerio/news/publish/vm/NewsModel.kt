/*
 * Wraps each endpoint of one Retrofit service in a method that shapes the arguments for the
 * request and returns the service's Observable after passing it through observe from BaseModel.
 * Numeric values such as page number and size are turned into strings before they reach the
 * service. Some methods build a HashMap of parameters, and the collect and email-export calls pass
 * theirs through getParams first; the rest pass values as separate arguments. The only state is
 * the service created once per instance.
 */
package com.sollerio.news.publish.vm

import android.text.TextUtils

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.model.LiveStateBean
import com.sollerio.news.main.model.LiveStripBean
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.main.model.VideoQABean
import com.sollerio.news.newpublish.model.NewMoreYuGaoModel
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.model.SpokesmanModel
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.model.ArticleRecommendData
import com.sollerio.news.publish.model.LiveBroadcastBean
import com.sollerio.news.publish.model.LiveData
import com.sollerio.news.publish.model.LiveInfoBean
import com.sollerio.news.publish.model.NewSpokesmanDirectoryListModel
import com.sollerio.news.publish.model.PhotoBaen
import com.sollerio.news.publish.model.PhotoData
import com.sollerio.news.publish.model.ReleaseNoticeData
import com.sollerio.news.publish.model.ShareBean
import com.sollerio.news.publish.model.SpokesmanDirectoryListModel

import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList
import java.util.HashMap

class NewsModel : BaseModel() {
    /**
     * Built once per model from the Retrofit instance held by RetrofitServiceManager; every method
     * below calls through this one service.
     */
    val mCnoService: CnoService = RetrofitServiceManager.getInstance().mRetrofit.create(CnoService::class.java)

    //新闻类别
    fun getNewsCategory(pid: String): Observable<HttpResultBean<List<NewsCategoryBean>>> {
        return observe(mCnoService.getChineseNewsCategoryInfo(pid))
    }

    //获取推荐接口数据
    fun getRecommendInfo(categoryCode: String): Observable<HttpResultBean<ArticleRecommendData>> {
        return observe(mCnoService.getRecommendInfo(categoryCode))
    }

    //通过首页类目id分页查询文章
    fun getArticleInfo(categoryId: String, pageNo: Int, pageSize: Int, years: String, type: String, timeType: Int): Observable<HttpResultBean<ArticleInfoData>> {
        // Every value in the map is a string. years is added only when it is non-empty, so an
        // empty years leaves that key out of the request, while type is always added even if it is
        // empty.
        val params = HashMap<String, String>()
        params["categoryId"] = categoryId
        params["pageNo"] = "$pageNo"
        params["pageSize"] = "$pageSize"
        if (!TextUtils.isEmpty(years))
            params["years"] = "$years"
        params["type"] = type
        params["timeType"] = "$timeType"
        return observe(mCnoService.getArticleInfo(params))
    }

    //前端通过父节点code获取子节点类目接口
    fun parentCode(code: String): Observable<HttpResultBean<List<NewsCategoryBean>>> {
        return observe(mCnoService.parentCode(code))
    }

    //前端通过父节点code获取子节点类目接口
    fun parentCodeNew(type: String): Observable<HttpResultBean<List<NewsCategoryBean>>> {
        return observe(mCnoService.parentCodeNew(type))
    }

    //分页查询图集
    fun getPhotoPage(pageNo: Int, pageSize: Int): Observable<HttpResultBean<PhotoData>> {
        // Page values are sent as strings; for example, pageNo 1 and pageSize 20 become "1" and
        // "20".
        return observe(mCnoService.getPhotoPage("$pageNo", "$pageSize"))
    }

    //通过id查询明细
    fun getPhotoDetial(id: String): Observable<HttpResultBean<List<PhotoBaen>>> {
        return observe(mCnoService.getPhotoDetial(id))
    }

    //文章详情收藏
    fun articleCollectOrCancel(id: String, newsId: String, newsType: String): Observable<HttpResultBean<String>> {
        // Unlike the map in getArticleInfo, this one goes through getParams before it reaches the
        // service, so its final form depends on BaseModel.
        val params = HashMap<String, String>()
        params["id"] = id
        params["newsId"] = newsId
        params["newsType"] = newsType
        return observe(mCnoService.articleCollectOrCancel(getParams(params)))
    }

    //判断文章是否收藏
    fun isArticleCollect(articleId: String, newsId: String): Observable<HttpResultBean<String>> {
        return observe(mCnoService.isArticleCollect(articleId,newsId))
    }

    //分页查询直播
    fun livePage(pageNo: Int, pageSize: Int): Observable<HttpResultBean<LiveData>> {
        return observe(mCnoService.livePage("$pageNo", "$pageSize"))
    }

    fun getReleaseNoticeData(pageNo: Int, pageSize: Int): Observable<HttpResultBean<ReleaseNoticeData>> {
        // The third argument is fixed to "1" on every call.
        return observe(mCnoService.getReleaseNoticeData("$pageNo", "$pageSize", "1"))
    }

    fun getReleaseNoticeDataNew(pageNo: Int, pageSize: Int, categoryIds: String, bannerCategoryId: String, bannerSize: String, year: String, cityId: String, liveType: String, mpId: String): Observable<HttpResultBean<RecommendModel>> {
        // categoryIds is passed to the service twice, as the first argument and again after the
        // page size; officeType is sent as an empty string.
        return observe(mCnoService.getReleaseNoticeDataNew(categoryIds, "$pageNo", "$pageSize", categoryIds, bannerCategoryId, bannerSize, year, cityId, liveType, mpId, ""))
    }

    fun getReleaseNoticeDataNew(pageNo: Int, pageSize: Int, categoryIds: String, bannerCategoryId: String, bannerSize: String, year: String, cityId: String, liveType: String, mpId: String, officeType: String): Observable<HttpResultBean<RecommendModel>> {
        // Same call as the overload above, except that officeType comes from the caller instead of
        // being empty.
        return observe(mCnoService.getReleaseNoticeDataNew(categoryIds, "$pageNo", "$pageSize", categoryIds, bannerCategoryId, bannerSize, year, cityId, liveType, mpId, officeType))
    }

    fun getReleaseNoticeDataNew(pageNo: Int, pageSize: Int, categoryIds: String, bannerCategoryId: String, bannerSize: String, year: String, cityId: String, liveType: String): Observable<HttpResultBean<RecommendModel>> {
        // In this shortest overload, both mpId and officeType go to the service as empty strings.
        // Example: getReleaseNoticeDataNew(2, 10, "a", ...) sends "a", "2", "10", "a" as the first
        // four arguments.
        return observe(mCnoService.getReleaseNoticeDataNew(categoryIds, "$pageNo", "$pageSize", categoryIds, bannerCategoryId, bannerSize, year, cityId, liveType, "", ""))
    }

    //直播信息
    fun liveInfo(newsId: String, newsTypeId: String, newsType: String): Observable<HttpResultBean<LiveInfoBean>> {
        return observe(mCnoService.liveInfo(newsId, newsTypeId, newsType))
    }

    //直播预告文章活动类文章
    fun getArticleActivity(map: HashMap<String, String>): Observable<HttpResultBean<NewMoreYuGaoModel>> {
        return observe(mCnoService.getArticleActivity(map))
    }

    //发言人名录列表
    fun getSpokesmanDirectoryList(pageNo: String, year: String, categoryId: String): Observable<HttpResultBean<SpokesmanDirectoryListModel>> {
        // Page size is fixed at "15", and pageNo is already a string, so it is passed as given.
        // categoryId is the first argument to the service even though it is the last parameter
        // here.
        return observe(mCnoService.getSpokesmanDirectoryList(categoryId, pageNo, "15", year))
    }

    //发言人名录列表 新布局
    fun getNewSpokesmanDirectoryList(pageNo: String, year: String, categoryId: String): Observable<HttpResultBean<NewSpokesmanDirectoryListModel>> {
        // Uses the same argument order and fixed size "15" as getSpokesmanDirectoryList, but the
        // response is parsed as NewSpokesmanDirectoryListModel.
        return observe(mCnoService.getNewSpokesmanDirectoryList(categoryId, pageNo, "15", year))
    }

    //获取发言人名录
    fun getSpokesmanDirectory(id: String, officeType: String): Observable<HttpResultBean<ArrayList<SpokesmanModel>>> {
        return observe(mCnoService.getSpokesmanDirectory(id, officeType))
    }

    //图文直播
    fun liveGraphicBroadcast(liveBroadcastId: String): Observable<HttpResultBean<LiveBroadcastBean>> {
        return observe(mCnoService.liveGraphicBroadcast(liveBroadcastId))
    }

    //直播当前状态
    fun liveStatus(newsTypeId: String): Observable<HttpResultBean<LiveStateBean>> {
        return observe(mCnoService.liveStatus(newsTypeId))
    }

    //文章或者直播分享
    fun articleShare(newsId: String, newsTypeId: String, newsType: String): Observable<HttpResultBean<ShareBean>> {
        return observe(mCnoService.articleShare(newsId,newsTypeId,newsType))
    }

    // topArticle 文章 文章分享
    fun topArticleShare(newsTypeId: String, newsType: String): Observable<HttpResultBean<ShareBean>> {
        // Unlike articleShare, this call takes no newsId; only the type id and type reach the
        // service.
        return observe(mCnoService.topArticleShare(newsTypeId, newsType))
    }

    /*
     *  视频问答列表
     */
    fun getLiveStripList(liveId: String): Observable<HttpResultBean<List<VideoQABean>>> {
        return observe(mCnoService.getLiveStripList(liveId))
    }

    /*
    *  导出文字直播流水
    */
    fun liveSendToEmail(ids: String, liveId: String, email: String): Observable<HttpResultBean<String>> {
        // ids, liveId and email are put in as given, with no check for empty values, and the map
        // then goes through getParams as in the collect request.
        val param = HashMap<String, String>()
        param["ids"] = ids
        param["liveId"] = liveId
        param["email"] = email
        return observe(mCnoService.liveSendToEmail(getParams(param)))
    }

    /*
    * 直播流水详情
    */
    fun liveStripDetail(liveStripId: String): Observable<HttpResultBean<LiveStripBean>> {
        return observe(mCnoService.liveStripDetail(liveStripId))
    }

}
