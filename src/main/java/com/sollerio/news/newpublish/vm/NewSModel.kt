/*
 * Exposes the news, official-account, press-conference, follow, browse-history, mail and
 * info-report endpoints of CnoService as Observables of HttpResultBean. Every method passes its
 * arguments to the matching service call and wraps the result in BaseModel's observe before
 * returning it. The only state is the service proxy built once per instance. Several methods also
 * fix the page size as a string literal, turn Int arguments into strings, or pass arguments in a
 * different order than they receive them. Callers get a deferred Observable and must subscribe to
 * start the request.
 */
package com.sollerio.news.newpublish.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.model.PressConferenceRegistrationModel
import com.sollerio.news.mine.model.RegistrationDetailsBean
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
import com.sollerio.news.newpublish.model.ParticipantsModel
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.model.ReleaseNumberList
import com.sollerio.news.newpublish.model.RelevantInformationModel
import com.sollerio.news.newpublish.model.SituationModel
import com.sollerio.news.newpublish.model.SpokesmanDetailsModel
import com.sollerio.news.newpublish.model.SpokesmanListModel
import com.sollerio.news.newpublish.model.TopicDetailsModel
import com.sollerio.news.newpublish.model.VerticalListModel
import com.sollerio.news.notice.model.ExtendBean

import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList
import java.util.HashMap

class NewSModel: BaseModel() {
    /**
     * Built once when the model is constructed, from the singleton Retrofit instance. Every method
     * below goes through this proxy.
     */
    val mCnoService = RetrofitServiceManager.getInstance().mRetrofit.create(CnoService::class.java)

    fun getUserList( officeId: String,
                     conferenceId: String): Observable<HttpResultBean<List<MemberListModel>>>{
        return observe(mCnoService.getUserList(officeId,conferenceId))
    }

    fun postShardAdd(newsId: String): Observable<HttpResultBean<String>>{
        return observe(mCnoService.postShardAdd(newsId))
    }

    fun getaddParticipants( id: String): Observable<HttpResultBean<ParticipantsModel>>{
        return observe(mCnoService.getaddParticipants(id))
    }
    /**
     * The result is a list of lists, so callers get nested groups of SituationModel, not a flat
     * list.
     */
    fun getSituation( id: String): Observable<HttpResultBean<List<List<SituationModel>>>>{
        return observe(mCnoService.getSituation(id))
    }
    fun getSituationInfo( enlistId: String,
                          position:String): Observable<HttpResultBean<RegistrationDetailsBean>>{
        return observe(mCnoService.getSituationInfo(enlistId,position))
    }
    fun updateState( ids: String): Observable<HttpResultBean<String>>{
        return observe(mCnoService.updateState(ids))
    }

    fun getConferenceList(): Observable<HttpResultBean<List<PressConferenceRegistrationModel>>>{
        return observe(mCnoService.getConferenceList())
    }

    fun getQueryConferenceByUser(curr: String): Observable<HttpResultBean<List<PressConferenceRegistrationModel>>> {
        return observe(mCnoService.getQueryConferenceByUser(curr))
    }

    fun getVerticalList( pid: String,
                         year: String): Observable<HttpResultBean<VerticalListModel>>{
        return observe(mCnoService.getVerticalList(pid,year))
    }

    fun getarrange( data: String): Observable<HttpResultBean<List<ArrangeModel>>>{
        return observe(mCnoService.getarrange(data))
    }

    fun postArticleLike(id: String): Observable<HttpResultBean<String>> {
        return observe(mCnoService.postArticleLike(id))
    }
    //关注新闻列表
    fun getMPFollowNews( pager: String): Observable<HttpResultBean<ReleaseNumberList>> {

        // The page size is fixed at "10", so callers choose only the page, which is passed through
        // as a string.
        return observe(mCnoService.getMPFollowNews(pager,"10"))
    }


    fun postFollow( id: String, type: Int): Observable<HttpResultBean<String>> {

        // The type is sent as a string, so 1 becomes "1".
        return observe(mCnoService.postFollow(id,type.toString()))
    }

    fun getTopicDetails(id: String): Observable<HttpResultBean<TopicDetailsModel>> {
        return observe(mCnoService.getTopicDetails(id))
    }

    fun getArticleDetails( newsId: String,
                           newsTypeId: String, newsType: String): Observable<HttpResultBean<ArticleDetailsModel>> {
        return observe(mCnoService.getArticleDetails(newsId,newsTypeId,newsType))
    }
    fun getCheckPress(conferenceId:String): Observable<HttpResultBean<String>> {
        val param = HashMap<String, String>()
        // conferenceId is added only when it is non-empty. For "", the service gets an empty map,
        // so no conferenceId entry is sent at all.
        if (conferenceId.isNotEmpty())
            param["conferenceId"] = conferenceId
        return observe(mCnoService.getCheckPress(param))
    }
    fun getConferenceOption( id: String): Observable<HttpResultBean<ConferenceOptionModel>> {
        return observe(mCnoService.getConferenceOption(id))
    }

    fun saveParticipants( data: EnlistDTDModel): Observable<HttpResultBean<ExtendBean>> {
        return observe(mCnoService.saveParticipants(data))
    }

    fun getH5Details(newsTypeId: String): Observable<HttpResultBean<H5DetailsModel>> {
        // The service method is named geth5Details, with a lower-case h, even though this wrapper
        // is getH5Details.
        return observe(mCnoService.geth5Details(newsTypeId))
    }

    fun getMpList( pager: String,
                   mpid: String, type: Int): Observable<HttpResultBean<MpListModel>> {
        // The argument order differs from this method's own parameters: mpid goes first, then
        // pager, then a fixed page size of "15", then type as a string. For example,
        // getMpList("2", "abc", 3) calls getMpList("abc", "2", "15", "3").
        return observe(mCnoService.getMpList(mpid,pager,"15",type.toString()))
    }

    fun getMPDetails(mpid:String): Observable<HttpResultBean<MPDetailsModel>> {
        return observe(mCnoService.getMPDetails(mpid))
    }

    fun getNewType(
    ): Observable<HttpResultBean<List<MpGroupTabModel>>> {
        return observe(mCnoService.getNewType())
    }

    fun postSendMail(body: MailModel): Observable<HttpResultBean<String>> {
        return observe(mCnoService.postSendmail( body))
    }
    fun importantNoticeSendmail(body: MailModel): Observable<HttpResultBean<String>> {
        return observe(mCnoService.importantNoticeSendmail( body))
    }

    fun newsBrowseRecord(pager: String): Observable<HttpResultBean<List<HistoryModel>>> {
        // Browse history is paged with a fixed size of "10".
        return observe(mCnoService.newsBrowseRecord(pager,"10"))
    }

    fun postnewsBrowseRecord(ids: String): Observable<HttpResultBean<String>> {
        // The ids are sent as one string, so any list of several ids must already be joined by the
        // caller in the format the service expects.
        return observe(mCnoService.postnewsBrowseRecord(ids))
    }

    fun getFollowList( ): Observable<HttpResultBean<List<FollowListModel>>> {
        return observe(mCnoService.getFollowList())
    }
    //直播预告列表
    fun livebroadcastNotice(
    ): Observable<HttpResultBean<List<RecommendModel.ItemsDTO>>> {
        return observe(mCnoService.livebroadcastNotice())
    }

    //信息报送分组
    fun infoReport(
    ): Observable<HttpResultBean<List<InfoReportModel>>> {
        return observe(mCnoService.infoReport())
    }
    //信息报送列表
    fun infoReportlist( type:String,pagerNo: String): Observable<HttpResultBean<InfoReportModelList>> {
        // The fixed page size "20" sits between type and pagerNo, so pagerNo is the third argument
        // to the service even though it is this method's second parameter.
        return observe(mCnoService.infoReportlist(type,"20",pagerNo))
    }
    //按新闻类型获取新闻列表
    fun getNewTypeList( newsType:String,pageNo:String,mpId:String): Observable<HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>> {
        // The page size "10" is inserted third, before mpId, which shifts mpId to the last
        // position.
        return observe(mCnoService.getNewTypeList(newsType,pageNo,"10",mpId))
    }
    fun getSpokesmanList( mpId:String,pageNo: String): Observable<HttpResultBean<List<SpokesmanListModel>>> {
        // The spokesman list is paged by mpId with a fixed size of "10".
        return observe(mCnoService.getSpokesmanList(mpId,pageNo,"10"))
    }
    //官方账号分组
    fun getMpgroup(): Observable<HttpResultBean<ArrayList<MpGroupTabModel>>> {
        return observe(mCnoService.getMpgroup())
    }
    fun getSpokesmanDetails(spokesmanId:String): Observable<HttpResultBean<SpokesmanDetailsModel>> {
        return observe(mCnoService.getSpokesmanDetails(spokesmanId))
    }
    //按类型获取官方账号列表
    fun getMpListType(type:String,pageNo: String): Observable<HttpResultBean<ArrayList<MpGroupTabModel.ScioMpListVOSDTO>>> {
        // Official accounts of one type are paged with a fixed size of "20".
        return observe(mCnoService.getMpListType(type,pageNo,"20"))
    }

    fun getSpokesmanIdList( mpId:String,spokesmanId:String,pageNo: String): Observable<HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>> {
        // Both mpId and spokesmanId select the news, and the fixed page size "20" is appended
        // last.
        return observe(mCnoService.getSpokesmanIdList(mpId,spokesmanId,pageNo,"20"))
    }
    //发布会日期
    fun getConferenceDate(): Observable<HttpResultBean<List<String>>> {
        return observe(mCnoService.getConferenceDate())
    }
    //搜索列表
    fun getRelatedData( pageNo: String,pageSize: String,key:String): Observable<HttpResultBean<List<RelevantInformationModel>>> {
        // Unlike the other paged calls, pageSize here comes from the caller and is not fixed, and
        // the search key is passed after the paging values.
        return observe(mCnoService.getRelatedData(pageNo,pageSize,key))
    }
    //相关资料详情
    fun getRelatedDataDetails(id: String): Observable<HttpResultBean<RelevantInformationModel>> {
        return observe(mCnoService.getRelatedDataDetails(id))
    }
}
