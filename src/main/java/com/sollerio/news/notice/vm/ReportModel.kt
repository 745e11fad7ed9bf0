/*
 * Wraps the report endpoints of CnoService as Observables for ReportVm. One call loads existing
 * report data by id and officeId; the other submits UploadReportParams after passing them through
 * getParams.
 */
package com.sollerio.news.notice.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.notice.model.InfoReportBean
import com.sollerio.news.notice.model.UploadReportParams
import io.reactivex.rxjava3.core.Observable

class ReportModel : BaseModel() {
    /**
     * Created once per model from the shared Retrofit instance.
     */
    private val mCnoService =
        RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)

    //获取报料中的数据
    fun infoReport(id: String,officeId: String): Observable<HttpResultBean<InfoReportBean>?>{
        return observe(mCnoService.infoReport(id,officeId))
    }

    //提交报料结果
    fun reportSave(params: UploadReportParams):Observable<HttpResultBean<String>?>{
        return observe(mCnoService.reportSave(getParams(params)))
    }
}
