/*
 * Wraps the requests of NewSModel as LiveData for the UI. Every public request method follows one
 * path: create a fresh MutableLiveData, subscribe an observer to the model's stream with
 * subscribeWith, add that observer to the shared CompositeDisposable, and return the LiveData
 * before any result arrives. The observers shown in full post a payload on code 200 and a String
 * message otherwise, so a caller must observe the returned instance and check the value's type.
 * onCleared disposes the shared container, which cancels every pending request.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.H5DetailsModel
import com.sollerio.news.newpublish.model.EnlistDTDModel
import com.sollerio.news.newpublish.model.MailModel
import com.sollerio.news.utils.DateTimeUtils
import com.haibin.calendarview.Calendar
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

class NewSVm : ViewModel() {

    companion object {
        const val KEY_NEWS = "NewSVm"
    }

    /**
     * Created on first access, so a ViewModel that never issues a request never builds the model.
     */
    private val newsModel by lazy { NewSModel() }
    private var isFirstDrop: Boolean = false
    /**
     * Holds the subscription of every request made here; being lazy, onCleared creates it just to
     * dispose it when no request was ever made.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Each call makes a new LiveData, so two calls give two independent results and a caller
     * observing only the first never sees the second response.
     */
    fun postArticleLike(categoryId: String): MutableLiveData<Any> {
        // subscribeWith returns the observer itself, which is a Disposable, so adding it lets
        // onCleared cancel the request; the LiveData is returned at once and filled later through
        // postValue, which may be called from a background thread.
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.postArticleLike(categoryId).subscribeWith(PostArticleLikeObserver(liveData)))
        return liveData
    }

    fun postShardAdd(newsId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.postShardAdd(newsId).subscribeWith(PostShardAddObserver()))
        return liveData
    }

    fun getMPFollowNews(pager: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getMPFollowNews(pager).subscribeWith(MpFollowNewsObserver(liveData)))
        return liveData
    }

    fun postFollow(id: String, isFoll: Boolean): MutableLiveData<Any> {
        // isFoll becomes an Int before the request: true sends 0 and false sends 1, e.g.
        // postFollow("7", true) calls newsModel.postFollow("7", 0).
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.postFollow(id, if (isFoll) 0 else 1).subscribeWith(PostFollowObserver(liveData)))
        return liveData
    }

    fun getConferenceOption(id: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getConferenceOption(id).subscribeWith(ConferenceOptionObserver(liveData)))
        return liveData
    }

    fun saveParticipants(data: EnlistDTDModel): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.saveParticipants(data).subscribeWith(SaveParticipantsObserver(liveData)))
        return liveData
    }

    fun getCheckPress(conferenceId: String): MutableLiveData<Any> {
        // CheckPressObserver posts the whole HttpResultBean on success, so observers of this
        // LiveData get either the bean or a String.
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getCheckPress(conferenceId).subscribeWith(CheckPressObserver(liveData)))
        return liveData
    }

    fun getArticleDetails(newsId: String, newsTypeId: String, newsType: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        // ArticleDetailsObserver fills this LiveData with an ArticleDetailsModel or a String.
        compositeDisposable.add(newsModel.getArticleDetails(newsId, newsTypeId, newsType).subscribeWith(ArticleDetailsObserver(liveData)))
        return liveData
    }

    fun getTopicDetails(newsTypeId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        compositeDisposable.add(newsModel.getTopicDetails(newsTypeId).subscribeWith(GetTopicDetailsValueObserver(liveData)))
        return liveData
    }

    fun getH5Details(newsTypeId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        // Inline observer with the same contract as ArticleDetailsObserver, posting an
        // H5DetailsModel on success.
        compositeDisposable.add(newsModel.getH5Details(newsTypeId).subscribeWith(object : DisposableObserver<HttpResultBean<H5DetailsModel>>() {
            override fun onNext(t: HttpResultBean<H5DetailsModel>) {
                // Only code 200 counts as success; any other code, including other 2xx values,
                // posts t.message.
                when (t.code) {
                    200 -> {
                        liveData.postValue(t.data)
                    }
                    else -> {
                        liveData.postValue(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Transport failures post a fixed String, so by type alone the UI cannot tell them
                // apart from a server message.
                e.printStackTrace();liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }

        }))
        return liveData
    }

    fun postSendMial(id: String, mailAddr: String): MutableLiveData<Any> {
        // id and mailAddr are packed into one MailModel body, the same shape
        // importantNoticeSendmail passes to its own model call.
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.postSendMail(MailModel(id, mailAddr)).subscribeWith(PostSendMailObserver(liveData)))
        return liveData
    }

    fun importantNoticeSendmail(id: String, mailAddr: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.importantNoticeSendmail(MailModel(id, mailAddr)).subscribeWith(ImportantNoticeSendmailObserver(liveData)))
        return liveData
    }

    fun getMpList(pager: String, mpid: String, type: Int): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getMpList(pager, mpid, type).subscribeWith(MpListObserver(liveData)))
        return liveData
    }

    fun getMPDetails(mpid: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getMPDetails(mpid).subscribeWith(MpDetailsObserver(liveData)))
        return liveData
    }

    fun getNewType(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getNewType().subscribeWith(NewTypeObserver(liveData)))
        return liveData
    }

    fun newsBrowseRecord(pager: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.newsBrowseRecord(pager).subscribeWith(NewsBrowseRecordObserver(liveData)))
        return liveData
    }

    fun postnewsBrowseRecord(ids: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.postnewsBrowseRecord(ids).subscribeWith(PostNewsBrowseRecordObserver(liveData)))
        return liveData
    }


    fun getFollowList(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getFollowList().subscribeWith(FollowListObserver(liveData)))
        return liveData
    }

    fun livebroadcastNotice(index: Int): MutableLiveData<Any> {
        // index goes to the observer, not to the request; the model call takes no arguments.
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.livebroadcastNotice().subscribeWith(LiveBroadcastNoticeObserver(liveData, index)))
        return liveData
    }

    fun infoReport(index: Int): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.infoReport().subscribeWith(InfoReportObserver(liveData, index)))
        return liveData
    }

    fun infoReportlist(type: Int, pager: Int): MutableLiveData<Any> {
        // Int arguments become decimal strings before reaching the model, e.g. type 2 and pager 1
        // are sent as "2" and "1"; the same conversion is used for pageNo below.
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.infoReportlist(type.toString(), pager.toString()).subscribeWith(InfoReportListObserver(liveData)))
        return liveData
    }

    fun getNewTypeList(newsType: String, pageNo: Int, mpId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getNewTypeList(newsType, pageNo.toString(), mpId).subscribeWith(NewTypeListObserver(liveData)))
        return liveData
    }

    fun getSpokesmanList(mpId: String, pageNo: Int): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getSpokesmanList(mpId, pageNo.toString()).subscribeWith(GetSpokesmanListObserver(liveData)))
        return liveData
    }

    fun getSpokesmanDetails(spokesmanId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getSpokesmanDetails(spokesmanId).subscribeWith(GetSpokesmanDetailsObserver(liveData)))
        return liveData
    }

    fun getMpgroup(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getMpgroup().subscribeWith(MpGroupObserver(liveData)))
        return liveData
    }

    fun getMpListType(type: String, pageNo: Int): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getMpListType(type, pageNo.toString()).subscribeWith(MpListTypeObserver(liveData)))
        return liveData
    }

    fun getarrange(type: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getarrange(type).subscribeWith(GetArrangeObserver(liveData)))
        return liveData
    }

    fun getSpokesmanIdList(mpId: String, spokesmanId: String, pageNo: Int): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getSpokesmanIdList(mpId, spokesmanId, pageNo.toString()).subscribeWith(GetSpokesmanIdListObserver(liveData)))
        return liveData
    }

    fun getConferenceDate(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getConferenceDate().subscribeWith(object : DisposableObserver<HttpResultBean<List<String>>>() {
            override fun onNext(t: HttpResultBean<List<String>>) {
                if (t.code == 200) {
                    // The cast is to a non-null list, so a code 200 response must carry a non-null
                    // data list.
                    val data = t.data as List<String>
                    // Each conference date becomes a scheme calendar, keyed by its string form
                    val map = HashMap<String, Calendar>()
                    data.forEach {
                        // getYMD yields yy, mm and dd as text; each is converted with toInt, so
                        // they must be plain decimal numbers.
                        val ymd = DateTimeUtils.getYMD(it)
                        // Two equal Calendar objects are built, one for the key and one for the
                        // value; because the key comes from toString, a date listed twice
                        // collapses into one entry, the later replacing the earlier. Every date
                        // gets scheme color 0 and the same fixed text.
                        map[getSchemeCalendar(ymd.yy.toInt(), ymd.mm.toInt(), ymd.dd.toInt(), 0, "事").toString()] = getSchemeCalendar(ymd.yy.toInt(), ymd.mm.toInt(), ymd.dd.toInt(), 0, "事")
                    }
                    // The map is posted once after the loop; an empty date list posts an empty
                    // map, not a message.
                    liveData.postValue(map)
                } else {
                    liveData.postValue(t.message)
                }

            }

            override fun onError(e: Throwable) {
                e.printStackTrace();liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {

            }

        }))
        return liveData
    }

    fun getRelatedData(pageNo: String, pageSize: String, key: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getRelatedData(pageNo, pageSize, key).subscribeWith(RelatedDataObserver(liveData)))
        return liveData
    }

    fun getRelatedDataDetails(id: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getRelatedDataDetails(id).subscribeWith(RelatedDataDetailsObserver(liveData)))
        return liveData
    }

    fun getConferenceList(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getConferenceList().subscribeWith(ConferenceListObserver(liveData)))
        return liveData
    }

    fun getQueryConferenceByUser(curr: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getQueryConferenceByUser(curr).subscribeWith(QueryConferenceByUserObserver(liveData)))
        return liveData
    }

    fun getUserList(officeId: String, conferenceId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getUserList(officeId, conferenceId).subscribeWith(GetUserListObserver(liveData)))
        return liveData
    }

    fun getaddParticipants(id: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getaddParticipants(id).subscribeWith(GetAddParticipantsObserver(liveData)))
        return liveData
    }

    fun getSituation(conferenceId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getSituation(conferenceId).subscribeWith(GetSituationObserver(liveData)))
        return liveData
    }

    fun getSituationInfo(enlistId: String, position: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.getSituationInfo(enlistId, position).subscribeWith(GetSituationInfoObserver(liveData)))
        return liveData
    }

    fun updateState(ids: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>();compositeDisposable.add(newsModel.updateState(ids).subscribeWith(UpdateStateObserver(liveData)))
        return liveData
    }

    fun getVerticalList(categoryId: String, year: String): MutableLiveData<Any> {
        // Delegates to the private overload, so the LiveData is created here and filled there.
        val liveData = MutableLiveData<Any>();getVerticalList(liveData,categoryId, year);return liveData
    }

    /**
     * The expression body returns add's Boolean, which the public wrapper ignores; the model's
     * result is nullable, and the safe call subscribes only when a stream is returned.
     */
    private fun getVerticalList(liveData: MutableLiveData<Any>,categoryId: String, year: String) = compositeDisposable.add(newsModel.getVerticalList(categoryId, year)?.subscribeWith(GetVerticalListDisposableObserver(liveData)))

    /**
     * Sets only the date and scheme fields, storing month as given: 2024-03-05 gives year 2024,
     * month 3, day 5, with no zero-based shift.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        val calendar = Calendar()
        calendar.year = year;calendar.month = month;calendar.day = day;calendar.schemeColor = color;calendar.scheme = text;return calendar
    }

    override fun onCleared() {
        // Disposing stops pending observers from posting once the ViewModel is cleared; a request
        // started after this is disposed at once by the container, so its LiveData stays empty.
        super.onCleared();compositeDisposable.dispose()
    }
}
