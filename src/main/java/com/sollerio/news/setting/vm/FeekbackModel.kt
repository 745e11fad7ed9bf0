/*
 * Wraps the feedback endpoints of CnoService as Observables. One call fetches the list of question
 * types, and two calls submit feedback: a general one and one tied to a news item. Every call goes
 * through BaseModel's observe. General feedback is sent as a string map run through getParams,
 * with device details packed into one JSON string. News feedback is sent as a FeedbackDtoModel
 * object instead.
 */
package com.sollerio.news.setting.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.NetworkUtil
import com.sollerio.basemodule.utils.PhoneUtil
import com.sollerio.news.MyApp
import com.sollerio.news.api.CnoService
import com.sollerio.news.setting.model.FeedbackDtoModel
import com.sollerio.news.setting.model.QuesitionTypeBean
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

class FeekbackModel : BaseModel() {
    /**
     * Built once per model instance from the shared Retrofit held by the RetrofitServiceManager
     * singleton.
     */
    val mCnoService: CnoService = RetrofitServiceManager.getInstance().mRetrofit.create(
        CnoService::class.java
    )

    fun feedback(): Observable<HttpResultBean<List<QuesitionTypeBean>>> {
        return observe(mCnoService.feedback())
    }

    //提交意见反馈
    fun subFeedback(
        content: String,
        typeId: String,
        typeName: String,
        pic: String,
        email: String
    ): Observable<HttpResultBean<String>> {

        // Device details travel with each general submission: screen size under a Chinese-named
        // key, platform, model, OS version and network type.
        var jsonObject = JSONObject()
        jsonObject.put("分辨率", PhoneUtil.getScreenSize(MyApp.instance))
        jsonObject.put("system", "android")
        jsonObject.put("mode", PhoneUtil.getModel())
        jsonObject.put("systemVersion", PhoneUtil.getPhoneVerion())
        jsonObject.put("network", NetworkUtil.getNetworkTypeName(MyApp.instance))
        // The JSON is turned into one string because the request map only holds String values.
        var extendedInfo = jsonObject.toString()
        // Every field goes into one String map, which getParams processes before it reaches
        // subFeedback.
        var params = HashMap<String, String>()
        params["content"] = content
        params["extendedInfo"] = extendedInfo
        params["typeId"] = typeId
        params["typeName"] = typeName
        params["pic"] = pic
        params["email"] = email
        return observe(mCnoService.subFeedback(getParams(params)))
    }

    fun subFeedbacknews(
        content: String,
        newsId: String,
        pic: String,
        email: String
    ): Observable<HttpResultBean<String>> {
        // News feedback goes as a typed object carrying the news id, with no device info, type id
        // or type name.
        var params = FeedbackDtoModel()
        params.newsId = newsId
        params.pic = pic
        params.email = email
        params.content = content
        return observe(mCnoService.subFeedbacknews(params))
    }
}
