/*
 * Declares the app's HTTP API as a Retrofit interface, so this code contains no request logic of
 * its own. Retrofit builds an implementation from each annotation: the verb, a relative path, path
 * segments, query parameters and request bodies. Every call returns a cold RxJava 3 Observable of
 * HttpResultBean wrapping the decoded payload, so no request is sent until something subscribes.
 * That return type needs an RxJava 3 call adapter on the Retrofit instance. Bodies typed as model
 * classes rather than RequestBody also need a converter that can serialize them.
 */
package com.sollerio.news.api

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.chat.contact.model.AttentionBean
import com.sollerio.news.chat.contact.model.DepartBean
import com.sollerio.news.chat.contact.model.NoticeBeanData
import com.sollerio.news.chat.contact.model.OrgOfficeBean
import com.sollerio.news.chat.contact.model.OrgOfficeData
import com.sollerio.news.chat.contact.model.UserOfficeData
import com.sollerio.news.login.model.IMSearchBean
import com.sollerio.news.login.model.IMUserBean
import com.sollerio.news.login.model.LoginDataBean
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.main.model.AppConfigBean
import com.sollerio.news.main.model.AppVersionBean
import com.sollerio.news.main.model.BannerModel
import com.sollerio.news.main.model.LiveStateBean
import com.sollerio.news.main.model.LiveStripBean
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.main.model.PressConferenceRegistrationModel
import com.sollerio.news.main.model.SearchKeyWord
import com.sollerio.news.main.model.VideoQABean
import com.sollerio.news.mine.model.CollectData
import com.sollerio.news.mine.model.EmplpyerBean
import com.sollerio.news.mine.model.OrganizationInfoBean
import com.sollerio.news.mine.model.RegistrationDetailsBean
import com.sollerio.news.mine.model.TrainCategoryBean
import com.sollerio.news.mine.model.TrainDetialBean
import com.sollerio.news.mine.model.TrainResultBean
import com.sollerio.news.mine.model.UploadFileParamsBean
import com.sollerio.news.newpublish.activity.reporter.model.AuthStatusBean
import com.sollerio.news.newpublish.activity.reporter.model.ReportAuthBean
import com.sollerio.news.newpublish.model.ArrangeModel
import com.sollerio.news.newpublish.model.ArticleDetailsModel
import com.sollerio.news.newpublish.model.ConferenceOptionModel
import com.sollerio.news.newpublish.model.EnlistDTDModel
import com.sollerio.news.newpublish.model.FollowListModel
import com.sollerio.news.newpublish.model.H5DetailsModel
import com.sollerio.news.newpublish.model.HistoryModel
import com.sollerio.news.newpublish.model.InfoReportModel
import com.sollerio.news.newpublish.model.InfoReportModelList
import com.sollerio.news.newpublish.model.MPDetailsModel
import com.sollerio.news.newpublish.model.MailModel
import com.sollerio.news.newpublish.model.MemberListModel
import com.sollerio.news.newpublish.model.MpGroupTabModel
import com.sollerio.news.newpublish.model.MpListModel
import com.sollerio.news.newpublish.model.NewMoreYuGaoModel
import com.sollerio.news.newpublish.model.ParticipantsModel
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.model.ReleaseNumberList
import com.sollerio.news.newpublish.model.RelevantInformationModel
import com.sollerio.news.newpublish.model.SituationModel
import com.sollerio.news.newpublish.model.SpokesmanDetailsModel
import com.sollerio.news.newpublish.model.SpokesmanListModel
import com.sollerio.news.newpublish.model.SpokesmanModel
import com.sollerio.news.newpublish.model.TopicDetailsModel
import com.sollerio.news.newpublish.model.VerticalListModel
import com.sollerio.news.notice.model.ConferenceData
import com.sollerio.news.notice.model.ConferenceUserBean
import com.sollerio.news.notice.model.ExtendBean
import com.sollerio.news.notice.model.ImportantNoticeData
import com.sollerio.news.notice.model.InfoReportBean
import com.sollerio.news.notice.model.OfficeBean
import com.sollerio.news.notice.model.ParticipantsData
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
import com.sollerio.news.setting.model.FeedbackDtoModel
import com.sollerio.news.setting.model.QuesitionTypeBean

import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths without a leading slash resolve against the Retrofit base URL, while the sendMail path
 * that starts with a slash resolves from the host root. Some endpoints are bound more than once
 * with different result types: the conference userList call decodes to ConferenceUserBean or to
 * MemberListModel, and addParticipants decodes to ParticipantsModel or to ParticipantsData.
 * Overloads such as saveParticipants and infoReport are told apart only by their parameters. A
 * null value for a plain Query parameter, as searchUser allows, makes Retrofit leave that
 * parameter out.
 */
interface CnoService {
    /**
     * 登录之获取验证码
     */
    @POST("v1/api/login/sendCode")
    fun sendCode(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 新的获取验证码
     */
    @POST("v2/api/login/sendCodeCheckPhone")
    fun sendCodeNew(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>


    /**
     *  新的获取手机号验证码
     */
    @POST("v2/api/login/modify/check/phone")
    fun sendNewCode(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 获取轮播图
     */
    @GET("v2/api/banner")
    fun getBanner(): Observable<HttpResultBean<BannerModel>>

    /**
     * 登录API
     */
    @POST("v2/api/login/code")
    fun login(@Body reqBody: RequestBody): Observable<HttpResultBean<LoginDataBean>>

    /**
     * 二维码查询
     */
    @GET("v2/api/login/qrCode/{qrCode}")
    fun qrCode(@Path("qrCode") code: String): Observable<HttpResultBean<String>>

    /**
     * 扫描二维码操作
     */
    @GET("v2/api/login/scanQRCode/{qrCode}")
    fun scanQRCode(@Path("qrCode") code: String, @Query("operateType") operateType: String): Observable<HttpResultBean<String>>

    /**
     * API版本检查
     */
    @GET("api/version/control/latest/{version}")
    fun getAppVersion(@Path("version") version: String): Observable<HttpResultBean<AppVersionBean>>

    /**
     * 获取文件上传参数
     */
    @GET("api/oss/upload")
    fun upload(@Query("type") type: String): Observable<HttpResultBean<UploadFileParamsBean>>

    /**
     * API接口上传头像
     */
    @POST("v1/api/user/updateHeadImg")
    fun updateHeadImg(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 修改昵称
     */
    @POST("v1/api/user/updateNickname")
    fun updateNickname(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 获取用户信息
     */
    @GET("v1/api/user/info")
    fun getUserInfo(): Observable<HttpResultBean<UserBean>>

    /**
     * im用户信息
     */
    @GET("v1/api/im/getIMUser")
    fun getIMUser(@Query("users") users: String): Observable<HttpResultBean<MutableList<IMSearchBean>>>

    /**
     * 获取机构信息
     */
    @GET("v1/api/user/organization/info")
    fun organizationInfo(): Observable<HttpResultBean<OrganizationInfoBean>>

    /**
     * 机构申请
     */
    @POST("v1/api/user/organization/apply")
    fun organizationApply(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>


    /**
     * Fetches one conference by putting conferenceId into the path as a single segment; Retrofit
     * URL-encodes the value, so an id such as "a/b" is sent as "a%2Fb" rather than adding a
     * segment.
     */
    @GET("v2/api/conference/info/{conferenceId}")
    fun conferenceDetail(@Path("conferenceId") conferenceId: String): Observable<HttpResultBean<ConferenceData>>

    /**
     * 按父级编码获取分类
     */
    @GET("v1/api/category/parentCode/info/{code}")
    fun parentCode(@Path("code") code: String): Observable<HttpResultBean<List<NewsCategoryBean>>>

    /**
     * 按类型获取分类
     */
    @GET("v2/api/zgfb/category/{type}")
    fun parentCodeNew(@Path("type") type: String): Observable<HttpResultBean<List<NewsCategoryBean>>>


    /**
     * 获取发布预告数据
     */
    @GET("v1/api/article/getReleaseNoticeData")
    fun getReleaseNoticeData(
        @Query("pageNo") pageNO: String,
        @Query("pageSize") pageSize: String,
        @Query("timeType") timeType: String
    ): Observable<HttpResultBean<ReleaseNoticeData>>

    /**
     * 获取资讯列表
     */
    @GET("v2/api/zgfb/{categoryIdsss}")
    fun getReleaseNoticeDataNew(
        @Path("categoryIdsss") categoryId: String,
        @Query("pageNo") pageNO: String,
        @Query("pageSize") pageSize: String,
        @Query("categoryId") categoryIds: String,
        @Query("bannerCategoryId") bannerCategoryId: String,
        @Query("bannerSize") bannerSize: String,
        @Query("year") year: String,
        @Query("cityId") cityId: String,
        @Query("liveType") liveType: String,
        @Query("mpId") mpId: String,
        @Query("officeType") officeType: String
    ): Observable<HttpResultBean<RecommendModel>>

    /**
     * 获取文章信息
     */
    @GET("v1/api/article/info")
    fun getArticleInfo(@QueryMap map: Map<String, String>): Observable<HttpResultBean<ArticleInfoData>>

    /**
     * 获取文章详情
     */
    @GET("v2/api/zgfb/info/article/{newsId}/{newsTypeId}/{newsType}")
    fun getArticleDetails(@Path("newsId") newsId: String, @Path("newsTypeId") newsTypeId: String, @Path("newsType") newsType: String): Observable<HttpResultBean<ArticleDetailsModel>>

    /**
     * 获取文章活动
     */
    @GET("v2/api/zgfb/article/activity")
    fun getArticleActivity(@QueryMap hashMap: HashMap<String, String>): Observable<HttpResultBean<NewMoreYuGaoModel>>

    /**
     * 获取收藏是否已收藏
     */
    @GET("v1/api/article/collect/isCollect/{articleId}/{newsId}")
    fun isArticleCollect(@Path("articleId") articleId: String, @Path("newsId") newsId: String): Observable<HttpResultBean<String>>

    /**
     * 文章收藏和取消收藏（合并）
     */
    @POST("v1/api/article/collect/addOrCancel")
    fun articleCollectOrCancel(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>


    /**
     * 文章点赞
     */
    @POST("v2/api/zgfb/article/like/{id}")
    fun postArticleLike(@Path("id") id: String): Observable<HttpResultBean<String>>

    /**
     * 获取文章推荐信息
     */
    @GET("v1/api/article/commission/category/info/{categoryCode}")
    fun getRecommendInfo(@Path("categoryCode") categoryCode: String): Observable<HttpResultBean<ArticleRecommendData>>

    /**
     * 获取子分类信息
     */
    @GET("v1/api/category/info")
    fun getChineseNewsCategoryInfo(@Query("pid") pid: String): Observable<HttpResultBean<List<NewsCategoryBean>>>

    /**
     * 获取图片分页列表
     */
    @GET("v1/api/photo/page")
    fun getPhotoPage(@Query("pageNo") pageNO: String, @Query("pageSize") pageSize: String): Observable<HttpResultBean<PhotoData>>

    /**
     * 获取图片详情
     */
    @GET("v1/api/photo/detail/{id}")
    fun getPhotoDetial(@Path("id") id: String): Observable<HttpResultBean<List<PhotoBaen>>>


    /**
     * 获取未读消息
     */
    @GET("v2/api/notice/unread/{type}")
    fun getScriptMsg(@Path("type") type: String): Observable<HttpResultBean<String>>


    /**
     * 获取直播分页列表
     */
    @GET("v1/api/live/page")
    fun livePage(@Query("pageNo") pageNO: String, @Query("pageSize") pageSize: String): Observable<HttpResultBean<LiveData>>

    /**
     * 获取直播详情
     */
    @GET("v1/api/live/detail/{id}")
    fun getLiveDetail(@Path("id") id: String): Observable<HttpResultBean<String>>

    /**
     * 校验验证码
     */
    @GET("v2/api/login/check/code")
    fun getCheckCode(@Query("phone") phone: String, @Query("code") code: String): Observable<HttpResultBean<String>>


    /**
     * 校验验证码
     */
    @GET("v2/api/login/check/code")
    fun getCheckCode2(@QueryMap map: Map<String, String>): Observable<HttpResultBean<String>>

    /**
     * 检查是否通过认证
     */
    @GET("v2/api/press/auth")
    fun getPressAuth(): Observable<HttpResultBean<ReportAuthBean>>

    /**
     * 密码登录
     */
    @POST("v2/api/login/pwd")
    fun loginPwd(@Body reqBody: RequestBody): Observable<HttpResultBean<LoginDataBean>>

    /**
     * 补全认证信息
     */
    @POST("v3/api/press/auth")
    fun applyPressAuth(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 获取搜索关键词
     */
    @GET("v2/api/search")
    fun getSearchKeyWord(): Observable<HttpResultBean<SearchKeyWord>>

    /**
     * 搜索文章
     */
    @POST("v2/api/search/{keyword}")
    fun articleSearch(@Path("keyword") keyword: String, @Query("type") type: String, @Query("pageNo") pageNo: String, @Query("pageSize") pageSize: String): Observable<HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>>

    /**
     * 保存参会人员
     */
    @POST("v2/api/conference/saveParticipants")
    fun saveParticipants(@Body body: EnlistDTDModel): Observable<HttpResultBean<ExtendBean>>

    /**
     * 保存参会人员
     */
    @POST("v2/api/conference/saveParticipants")
    fun saveParticipants(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>


    /**
     * 修改密码
     */
    @POST("v2/api/login/modify/pwd")
    fun modifyPwd(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 修改用户信息
     */
    @POST("v2/api/login/modify/info")
    fun modifyUserInfo(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 修改手机号
     */
    @POST("v2/api/login/modify/phone")
    fun modifyUserphone(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 注销账号
     */
    @POST("v2/api/user/accountCancel")
    fun accountCancel(): Observable<HttpResultBean<String>>

    /**
     * 获取关注列表
     */
    @GET("v2/api/concerned/concernedList")
    fun getConcernedList(): Observable<HttpResultBean<MutableList<AttentionBean>>>

    /**
     * 获取用户关系
     */
    @GET("v2/api/concerned/isConcerned")
    fun isConcerned(@Query("userId") userId: String): Observable<HttpResultBean<String>>

    /**
     * 添加关注
     */
    @POST("v2/api/concerned/addUserConcerned")
    fun addUserConcerned(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 取消关注
     */
    @POST("v2/api/concerned/removeConcerned")
    fun removeConcerned(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * IM检查
     */
    @GET("v1/api/im/check")
    fun imCheck(): Observable<HttpResultBean<String>>

    /**
     * 删除好友
     */
    @POST("v1/api/im/delFriend")
    fun delImFriend(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * im好友列表
     */
    @GET("v1/api/im/friends")
    fun imFriends(): Observable<HttpResultBean<MutableList<IMUserBean>>>

    /**
     * 提交反馈
     */
    @POST("v1/api/feedback")
    fun subFeedback(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 提交新闻反馈
     */
    @POST("v1/api/feedback/news")
    fun subFeedbacknews(@Body reqBody: FeedbackDtoModel): Observable<HttpResultBean<String>>

    /**
     * 获取反馈问题类型
     */
    @GET("v1/api/feedback")
    fun feedback(): Observable<HttpResultBean<List<QuesitionTypeBean>>>

    /**
     * IM搜索用户检索
     */
    @GET("v1/api/search/user")
    fun searchUser(@Query("condition") condition: String?): Observable<HttpResultBean<MutableList<IMSearchBean>>>

    /**
     * 获取机构
     */
    @GET("v1/api/office/getOffice")
    fun getOffice(@Query("officeId") condition: String): Observable<HttpResultBean<OrgOfficeData>>

    /**
     * 获取用户机构
     */
    @GET("v1/api/office/getUserOffice")
    fun getUserOffice(): Observable<HttpResultBean<List<UserOfficeData>>>

    /**
     * 新获取所有机构
     */
    @GET("v1/api/office/getAllOffice")
    fun getAllOffice(): Observable<HttpResultBean<OrgOfficeData>>

    /**
     * 获取部门人员
     */
    @GET("v1/api/office/getDepartmentPerson")
    fun getDepartmentPerson(@Query("officeId") officeId: String, @Query("depId") depId: String): Observable<HttpResultBean<List<DepartBean>>>

    /**
     * 获取用户机构详情
     */
    @GET("v1/api/user/userOfficeDetail")
    fun userOfficeDetail(@QueryMap map: Map<String, String>): Observable<HttpResultBean<EmplpyerBean>>

    /**
     * 获取机构用户详情
     */
    @GET("v2/api/user/userDetail")
    fun getOfficeUserDetial(@Query("userId") userId: String): Observable<HttpResultBean<EmplpyerBean>>

    /**
     * 检查用户机构
     */
    @GET("v2/api/office/checkUserOffice")
    fun checkUserOffice(@Query("checkUserId") checkUserId: String): Observable<HttpResultBean<String>>

    /**
     * 退出机构
     */
    @POST("v1/api/office/quitOffice")
    fun quitOffice(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 获取置顶文章分享信息
     */
    @GET("v2/api/zgfb/article/share/top")
    fun topArticleShare(@Query("newsTypeId") newsTypeId: String, @Query("newsType") newsType: String): Observable<HttpResultBean<ShareBean>>

    /**
     * 获取文章分享信息
     */
    @GET("v2/api/zgfb/article/share/{newsId}/{newsTypeId}/{newsType}")
    fun articleShare(@Path("newsId") newsId: String, @Path("newsTypeId") newsTypeId: String, @Path("newsType") newsType: String): Observable<HttpResultBean<ShareBean>>

    /**
     * 记者认证续期
     */
    @POST("v3/api/press/auth/renewal")
    fun pressAuthRenewal(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 获取记者认证状态
     */
    @GET("v3/api/press/auth/status")
    fun pressAuthStatus(): Observable<HttpResultBean<AuthStatusBean>>

    /**
     * 注销记者认证
     */
    @POST("v2/api/press/auth/cancellation")
    fun pressAuthCancellation(): Observable<HttpResultBean<String>>

    /**
     * 检查好友机构
     */
    @GET("v1/api/im/checkFriendsOffice")
    fun checkFriendsOffice(@Query("imAccount") imAccount: String): Observable<HttpResultBean<String>>

    /**
     * 推送注册
     */
    @POST("v2/api/login/push/register")
    fun pushRegister(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 获取用户设置
     */
    @GET("v2/api/user/getUserSetting")
    fun getUserSetting(@Query("userId") userId: String): Observable<HttpResultBean<Boolean>>

    /**
     * 修改用户设置
     */
    @POST("v2/api/user/setUserSetting")
    fun setUserSetting(): Observable<HttpResultBean<Boolean>>

    /**
     * 获取会议列表
     */
    @GET("v2/api/conference/list")
    fun getConferenceList(): Observable<HttpResultBean<List<PressConferenceRegistrationModel>>>

    /**
     * 获取用户的会议
     */
    @GET("v2/api/conference/queryConferenceByUser")
    fun getQueryConferenceByUser(@Query("curr") curr: String): Observable<HttpResultBean<List<PressConferenceRegistrationModel>>>

    /**
     * 获取会议用户列表
     */
    @GET("v2/api/conference/userList")
    fun conferenceUserList(@QueryMap map: Map<String, String>): Observable<HttpResultBean<List<ConferenceUserBean>>>

    /**
     * 搜索关联用户
     */
    @GET("v2/api/search/relationUser")
    fun searchRelationUser(@Query("keyword") keyword: String): Observable<HttpResultBean<MutableList<IMSearchBean>>>

    /**
     * 获取会议选项
     */
    @GET("v2/api/conference/option")
    fun getConferenceOption(@Query("id") id: String): Observable<HttpResultBean<ConferenceOptionModel>>

    /**
     * 检查报名机构
     */
    @GET("v2/api/conference/checkByEnlistId")
    fun checkByEnlistId(@Query("conferenceId") conferenceId: String): Observable<HttpResultBean<List<OfficeBean>>>

    /**
     * 获取重要通知
     */
    @GET("v2/api/importantNotice")
    fun importantNotice(@Query("id") id: String): Observable<HttpResultBean<ImportantNoticeData>>

    /**
     * 获取我的机构
     */
    @GET("v2/api/office/myCompany")
    fun myCompany(@QueryMap map: Map<String, String>): Observable<HttpResultBean<List<OrgOfficeBean>>>

    /**
     * 检查记者
     */
    @GET("v2/api/conference/checkPress")
    fun getCheckPress(@QueryMap map: Map<String, String>): Observable<HttpResultBean<String>>

    /**
     * 获取会议安排
     */
    @GET("v2/api/conference/arrange")
    fun getarrange(@Query("date") date: String): Observable<HttpResultBean<List<ArrangeModel>>>

    /**
     * 获取会议安排日期
     */
    @GET("v2/api/conference/arrange/date")
    fun getConferenceDate(): Observable<HttpResultBean<List<String>>>

    /**
     * 获取参会人员信息
     */
    @GET("v2/api/conference/addParticipants")
    fun getaddParticipants(@Query("id") id: String): Observable<HttpResultBean<ParticipantsModel>>

    /**
     * 获取会议成员列表
     */
    @GET("v2/api/conference/userList")
    fun getUserList(@Query("officeId") officeId: String, @Query("conferenceId") conferenceId: String): Observable<HttpResultBean<List<MemberListModel>>>

    /**
     * 获取报名情况
     */
    @GET("v2/api/conference/situation")
    fun getSituation(@Query("conferenceId") conferenceId: String): Observable<HttpResultBean<List<List<SituationModel>>>>

    /**
     * 获取报名详情
     */
    @GET("v2/api/conference/situation/info")
    fun getSituationInfo(@Query("enlistId") conferenceId: String, @Query("number") number: String): Observable<HttpResultBean<RegistrationDetailsBean>>

    /**
     * 更新状态
     */
    @GET("v2/api/conference/updateState")
    fun updateState(@Query("ids") conferenceId: String): Observable<HttpResultBean<String>>

    /**
     * 获取信息报送
     */
    @GET("v2/api/infoReport")
    fun infoReport(): Observable<HttpResultBean<List<InfoReportModel>>>

    /**
     * 获取通知列表
     */
    @GET("v2/api/notice/list/{type}")
    fun noticeList(@Path("type") type: Int, @QueryMap map: Map<String, String>): Observable<HttpResultBean<NoticeBeanData>>

    /**
     * 获取信息报送详情
     */
    @GET("v2/api/infoReport")
    fun infoReport(@Query("id") id: String, @Query("officeId") officeId: String): Observable<HttpResultBean<InfoReportBean>>

    /**
     * 按类型获取信息报送列表
     */
    @GET("v2/api/infoReport/list/{type}")
    fun infoReportlist(
        @Path("type") type: String,
        @Query("pageSize") pageSize: String,
        @Query("pageNo") pageNo: String
    ): Observable<HttpResultBean<InfoReportModelList>>

    /**
     * 获取文章收藏列表
     */
    @GET("v1/api/article/collect/page")
    fun collectPageList(@QueryMap map: Map<String, String>): Observable<HttpResultBean<CollectData>>

    /**
     * 批量删除文章收藏
     */
    @POST("v1/api/article/collect/batchDel")
    fun collectBatchDel(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>


    /**
     * 获取浏览记录
     */
    @GET("v2/api/newsBrowseRecord")
    fun newsBrowseRecord(@Query("pageNo") pageNo: String, @Query("pageSize") pageSize: String): Observable<HttpResultBean<List<HistoryModel>>>

    /**
     * 添加浏览记录
     */
    @GET("v2/api/newsBrowseRecord/{id}")
    fun postnewsBrowseRecord(@Path("id") id: String): Observable<HttpResultBean<String>>

    /**
     * 清空浏览记录
     */
    @GET("v2/api/newsBrowseRecord/clear")
    fun cleaRnewsBrowseRecord(): Observable<HttpResultBean<String>>

    /**
     * 获取参会人员
     */
    @GET("v2/api/conference/addParticipants")
    fun conferenceAddParticipants(@Query("id") id: String): Observable<HttpResultBean<ParticipantsData>>

    /**
     * 忘记密码
     */
    @POST("v2/api/login/forget/pwd")
    fun forgetPwd(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 重要通知发邮件
     */
    @POST("/v2/api/importantNotice/sendMail")
    fun importantNoticeSendmail(@Body body: MailModel): Observable<HttpResultBean<String>>

    /**
     * 直播提醒
     */
    @GET("v2/api/notice/live/{id}/{liveId}")
    fun liveNotice(@Path("id") id: String, @Path("liveId") liveId: String): Observable<HttpResultBean<String>>


    /**
     * 直播详情提醒
     */
    @GET("v2/api/notice/live/info/{id}/{newsId}/{newsType}")
    fun liveInfoNotice(@Path("id") id: String, @Path("newsId") newsId: String, @Path("newsType") newsType: String): Observable<HttpResultBean<String>>


    /**
     * 直播提醒列表
     */
    @GET("v2/api/notice/list/live/remind")
    fun livebroadcastNotice(): Observable<HttpResultBean<List<RecommendModel.ItemsDTO>>>


    /**
     * 文章发邮件
     */
    @POST("v1/api/article/sendMail")
    fun postSendmail(@Body body: MailModel): Observable<HttpResultBean<String>>


    /**
     * 保存信息报送
     */

    @POST("v2/api/infoReport/reportSave")
    fun reportSave(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>


    /**
     * 获取发言人名录
     */
    @GET("v2/api/spokesmanDirectory/info/{id}")
    fun getSpokesmanDirectory(
        @Path("id") categoryId: String,
        @Query("officeType") pageNO: String
    ): Observable<HttpResultBean<ArrayList<SpokesmanModel>>>

    /**
     * 获取MP列表
     */
    @GET("v2/api/mp/list")
    fun getMpList(): Observable<HttpResultBean<String>>

    /**
     * 获取MP分组
     */
    @GET("v2/api/mp/group")
    fun getMpgroup(): Observable<HttpResultBean<ArrayList<MpGroupTabModel>>>

    /**
     * 获取某一类列表
     */
    @GET("v2/api/mp/list/{type}")
    fun getMpListType(
        @Path("type") type: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String
    ): Observable<HttpResultBean<ArrayList<MpGroupTabModel.ScioMpListVOSDTO>>>

    /**
     * 获取MP文章列表
     */
    @GET("v2/api/mp/news/{mpId}")
    fun getMpList(
        @Path("mpId") mpId: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String,
        @Query("type") type: String
    ): Observable<HttpResultBean<MpListModel>>


    /**
     * 获取关注列表
     */
    @GET("v2/api/mp/follow/list")
    fun getFollowList(): Observable<HttpResultBean<List<FollowListModel>>>

    /**
     * MP关注操作
     */
    @POST("v2/api/mp/{id}/{type}")
    fun postFollow(@Path("id") id: String, @Path("type") type: String): Observable<HttpResultBean<String>>

    /**
     * 获取文章类型
     */
    @GET("v2/api/mp/news/type")
    fun getNewType(): Observable<HttpResultBean<List<MpGroupTabModel>>>

    /**
     * 获取列表
     */
    @GET("v2/api/zgfb/list/{newsType}")
    fun getNewTypeList(
        @Path("newsType") newsType: String,
        @Query("pageNo") pageNO: String,
        @Query("pageSize") pageSize: String,
        @Query("mpId") mpId: String
    ): Observable<HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>>

    /**
     * 获取关注的MP文章
     */
    @GET("v2/api/mp/follow/news")
    fun getMPFollowNews(
        @Query("pageNo") users: String,
        @Query("pageSize") pageSize: String
    ): Observable<HttpResultBean<ReleaseNumberList>>

    /**
     * 获取发言人名录列表
     */
    @GET("v2/api/spokesmanDirectory/list/{categoryId}")
    fun getSpokesmanDirectoryList(
        @Path("categoryId") categoryId: String,
        @Query("pageNo") pageNO: String,
        @Query("pageSize") pageSize: String,
        @Query("year") year: String
    ): Observable<HttpResultBean<SpokesmanDirectoryListModel>>

    /**
     * 获取发言人列表
     */
    @GET("v2/api/spokesmanDirectory/newsList/{categoryId}")
    fun getNewSpokesmanDirectoryList(
        @Path("categoryId") categoryId: String,
        @Query("pageNo") pageNO: String,
        @Query("pageSize") pageSize: String,
        @Query("year") year: String
    ): Observable<HttpResultBean<NewSpokesmanDirectoryListModel>>


    /**
     * 发言人列表
     */
    @GET("v2/api/mp/spokesman/list/{mpId}")
    fun getSpokesmanList(
        @Path("mpId") mpId: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String
    ): Observable<HttpResultBean<List<SpokesmanListModel>>>

    /**
     * 发言人文章列表
     */
    @GET("v2/api/mp/spokesman/list/{mpId}/{spokesmanId}")
    fun getSpokesmanIdList(
        @Path("mpId") mpId: String,
        @Path("spokesmanId") spokesmanId: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String
    ): Observable<HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>>

    /**
     * 发言人详情
     */
    @GET("v2/api/mp/spokesman/info/{spokesmanId}")
    fun getSpokesmanDetails(
        @Path("spokesmanId") mpId: String
    ): Observable<HttpResultBean<SpokesmanDetailsModel>>

    /**
     * 专题列表
     */
    @GET("v2/api/zgfb/vertical/{categoryId}")
    fun getVerticalList(
        @Path("categoryId") categoryId: String,
        @Query("year") year: String
    ): Observable<HttpResultBean<VerticalListModel>>

    /**
     * 专题信息
     */
    @GET("v2/api/zgfb/info/topic/{newsTypeId}")
    fun getTopicDetails(
        @Path("newsTypeId") newsTypeId: String
    ): Observable<HttpResultBean<TopicDetailsModel>>

    /**
     * MP详情
     */
    @GET("v2/api/mp/infoDetail/{mpId}")
    fun getMPDetails(
        @Path("mpId") mpId: String
    ): Observable<HttpResultBean<MPDetailsModel>>


    /**
     * H5详情
     */
    @GET("v2/api/zgfb/info/h5/{newsTypeId}")
    fun geth5Details(
        @Path("newsTypeId") newsTypeId: String
    ): Observable<HttpResultBean<H5DetailsModel>>

    /**
     * 相关资料列表
     */
    @GET("v2/api/relatedData")
    fun getRelatedData(
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String,
        @Query("key") search: String
    ): Observable<HttpResultBean<List<RelevantInformationModel>>>

    /**
     * 相关资料详情
     */
    @GET("v2/api/relatedData/byId")
    fun getRelatedDataDetails(
        @Query("id") id: String
    ): Observable<HttpResultBean<RelevantInformationModel>>

    /**
     * 添加分享记录
     */
    @GET("v2/api/zgfb/article/share/add")
    fun postShardAdd(
        @Query("newsId") newsId: String
    ): Observable<HttpResultBean<String>>

    /**
     * 直播详情
     */
    @GET("v2/api/zgfb/info/live/{newsId}/{newsTypeId}/{newsType}")
    fun liveInfo(
        @Path("newsId") newsId: String,
        @Path("newsTypeId") newsTypeId: String,
        @Path("newsType") newsType: String
    ): Observable<HttpResultBean<LiveInfoBean>>

    /**
     * 图文直播详情
     */
    @GET("v2/api/zgfb/info/live/{liveBroadcastId}")
    fun liveGraphicBroadcast(
        @Path("liveBroadcastId") liveBroadcastId: String
    ): Observable<HttpResultBean<LiveBroadcastBean>>

    /**
     *  直播发送到邮箱
     */
    @POST("v2/api/zgfb/info/live/sendToEmail")
    fun liveSendToEmail(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>

    /**
     * 获取直播条目列表
     */
    @GET("v2/api/zgfb/info/live/getLiveStripList/{liveId}")
    fun getLiveStripList(
        @Path("liveId") liveId: String
    ): Observable<HttpResultBean<List<VideoQABean>>>

    /**
     *  直播条目详情
     */
    @GET("v2/api/zgfb/info/live/liveStripDetail/{liveStripId}")
    fun liveStripDetail(
        @Path("liveStripId") liveStripId: String
    ): Observable<HttpResultBean<LiveStripBean>>

    /**
     *  直播状态
     */
    @GET("v2/api/zgfb/info/live/status/{newsTypeId}")
    fun liveStatus(
        @Path("newsTypeId") newsTypeId: String
    ): Observable<HttpResultBean<LiveStateBean>>

    /**
     * 获取配置接口
     */
     @GET("v2/api/config")
     fun getConfig(): Observable<HttpResultBean<AppConfigBean>>

    /**
     * 搜索国家
     */
    @GET("v2/api/press/auth/search/country")
    fun searchCountry(@Query("keyword") keyword: String,@QueryMap map: Map<String, String>): Observable<HttpResultBean<List<String>>>

    /**
     * 培训分类列表
     */
    @GET("v2/api/training/category/list")
    fun trainCategoryList(): Observable<HttpResultBean<MutableList<TrainCategoryBean>>>

    /**
     * 培训主题详情
     */
    @GET("v2/api/training/theme/info")
    fun trainThemeDetail(@Query("themeId") themeId: String): Observable<HttpResultBean<TrainDetialBean>>

    /**
     * 培训主题列表
     */
    @GET("v2/api/training/theme/list")
    fun trainThemeList(@QueryMap map: Map<String, String>): Observable<HttpResultBean<TrainResultBean>>

    /**
     * 培训视频观看记录
     */
    @POST("v2/api/training/video/view")
    fun trainVideoView(@Body reqBody: RequestBody): Observable<HttpResultBean<String>>
}
