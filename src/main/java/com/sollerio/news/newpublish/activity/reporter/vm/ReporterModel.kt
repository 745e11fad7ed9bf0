/*
 * Turns each press-authorization call of CnoService into an Observable of HttpResultBean by
 * passing the Retrofit call through BaseModel's observe. ReporterVm holds one instance and
 * subscribes to these Observables. The class keeps no state beyond the service proxy.
 */
package com.sollerio.news.newpublish.activity.reporter.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.newpublish.activity.reporter.model.AuthStatusBean
import com.sollerio.news.newpublish.activity.reporter.model.PressAuthUploadParams
import com.sollerio.news.newpublish.activity.reporter.model.ReportAuthBean
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class ReporterModel: BaseModel() {
    //Retrofit接口类
    val mCnoService: CnoService =
        RetrofitServiceManager.getInstance().mRetrofit.create(CnoService::class.java)

    fun pressAuthStatus(): Observable<HttpResultBean<AuthStatusBean>> {
        return observe(mCnoService.pressAuthStatus())
    }

    fun searchCountry(keyword: String, pageNo: Int, pageSize: Int): Observable<HttpResultBean<List<String>>> {
        // Paging values travel as strings in a map beside the keyword. For example, pageNo 2 and
        // pageSize 20 become {"pageNo":"2","pageSize":"20"}.
        val map = HashMap<String, String>()
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = pageSize.toString()
        return observe(mCnoService.searchCountry(keyword,map))
    }

    fun getPressAuth(): Observable<HttpResultBean<ReportAuthBean>> {
        return observe(mCnoService.getPressAuth())
    }

    fun pressAuthCancellation(): Observable<HttpResultBean<String>> {
        return observe(mCnoService.pressAuthCancellation())
    }

    /**
     * Apply and renewal send the same PressAuthUploadParams after getParams converts them; only
     * the endpoint differs.
     */
    fun applyPressAuth(params: PressAuthUploadParams): Observable<HttpResultBean<String>> {
        return observe(mCnoService.applyPressAuth(getParams(params)))
    }

    fun pressAuthRenewal(params: PressAuthUploadParams): Observable<HttpResultBean<String>> {
        return observe(mCnoService.pressAuthRenewal(getParams(params)))
    }
}
