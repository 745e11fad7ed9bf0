/*
 * Builds the conference request streams that ConferenceVm subscribes to. Each method maps its
 * arguments onto one CnoService call and returns it wrapped by the base class's observe. Nothing
 * here subscribes, so the caller owns the subscription and its disposal.
 */
package com.sollerio.news.notice.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.LogUtils
import com.sollerio.news.api.CnoService
import com.sollerio.news.notice.model.ConferenceData
import com.sollerio.news.notice.model.ConferenceUserBean
import com.sollerio.news.notice.model.OfficeBean
import com.sollerio.news.notice.model.ParticipantsData
import com.sollerio.news.notice.model.UploadParticipantParamsBean
import io.reactivex.rxjava3.core.Observable

class ConferenceModel : BaseModel() {
    /**
     * Service proxy created once per model from the shared Retrofit instance.
     */
    private val mCnoService = RetrofitServiceManager
        .getInstance().mRetrofit
        .create(CnoService::class.java)

    //查询参会会议接口
    fun conferenceDetail(
        conferenceId: String
    ): Observable<HttpResultBean<ConferenceData>> {
        return observe(mCnoService.conferenceDetail(conferenceId))
    }

    //添加参会人员接口
    fun conferenceAddParticipants(
        id: String
    ): Observable<HttpResultBean<ParticipantsData>> {
        return observe(mCnoService.conferenceAddParticipants(id))
    }

    //参会人员列表
    fun conferenceUserList(
        officeId:String,
        conferenceId: String
    ): Observable<HttpResultBean<List<ConferenceUserBean>>> {
        // Unlike the single-id calls, the list query sends both ids in a string map keyed officeId
        // and conferenceId.
        val postData = hashMapOf<String,String>()
        postData["officeId"] = officeId
        postData["conferenceId"] = conferenceId
        return observe(mCnoService.conferenceUserList(postData))
    }

    //会议报名机构列表
    fun checkByEnlistId(
        conferenceId: String
    ): Observable<HttpResultBean<List<OfficeBean>>> {
        return observe(mCnoService.checkByEnlistId(conferenceId))
    }

    //确认参会
    fun saveParticipants(
        paramsBean: UploadParticipantParamsBean
    ): Observable<HttpResultBean<String>> {
        // The bean is converted by the base class's getParams and logged before sending, so the
        // exact upload payload appears in the log.
        val params = getParams(paramsBean)
        LogUtils.e("test","确认参会人员上传参数 str : $params")
        return observe(mCnoService.saveParticipants(params))
    }

}
