/*
 * Builds the notice-related request streams. Each method forwards its arguments to one CnoService
 * call and returns it wrapped by the base class's observe, leaving subscription and disposal to
 * the caller.
 */
package com.sollerio.news.notice.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.chat.contact.model.NoticeBeanData
import com.sollerio.news.notice.model.ImportantNoticeData
import io.reactivex.rxjava3.core.Observable

class NoticeModel : BaseModel() {

    private val mCnoService = RetrofitServiceManager
        .getInstance().mRetrofit
        .create(CnoService::class.java)


    //通知消息列表
    fun noticeList(
        type: Int, pageNo: Int, pageSize: Int
    ): Observable<HttpResultBean<NoticeBeanData>> {
        // Paging goes in a string map while type is passed separately; for example, pageNo 2 and
        // pageSize 20 become {pageNo="2", pageSize="20"}.
        val postData = hashMapOf<String, String>()
        postData["pageNo"] = pageNo.toString()
        postData["pageSize"] = pageSize.toString()
        return observe(mCnoService.noticeList(type, postData))
    }

    //通知消息详情
    fun importantNotice(
        id: String
    ): Observable<HttpResultBean<ImportantNoticeData>> {
        return observe(mCnoService.importantNotice(id))
    }

    //直播状态确认
    fun liveNotice(
        id: String, liveId: String
    ): Observable<HttpResultBean<String>> {
        // Both ids go to the service unchanged, and the response's String payload is returned to
        // the caller untouched.
        return observe(mCnoService.liveNotice(id, liveId))
    }

    //直播信息状态确认
    fun liveInfoNotice(
        id: String, newsId: String, newsType: String
    ): Observable<HttpResultBean<String>> {
        return observe(mCnoService.liveInfoNotice(id, newsId, newsType))
    }



    fun getScriptMsg(type: String): Observable<HttpResultBean<String>> {
        return observe(mCnoService.getScriptMsg(type))
    }


}
