/*
 * Drives the report screen the same way NoticeVm does: each public method returns a new
 * MutableLiveData at once and fills it later from a ReportModel request. The posted value is the
 * server message on a non-200 code, a fixed error string on failure, or on success either the
 * InfoReportBean or the literal "success" after a submit. Subscriptions are collected in one
 * CompositeDisposable that is cleared with the ViewModel.
 */
package com.sollerio.news.notice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.notice.model.InfoReportBean
import com.sollerio.news.notice.model.UploadReportParams
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

class ReportVm : ViewModel(){
    private val reportModel = ReportModel()
    private val compositeDisposable = CompositeDisposable()

    companion object{
        const val KEY_REPORT_VM = "reportVm"
    }

    //获取报料的处理中数据
    fun getInfoReport(id: String, officeId: String): MutableLiveData<Any?> {
        val data = MutableLiveData<Any?>()
        infoReport(id,officeId,data)
        return data
    }
    private fun infoReport(id: String, officeId: String,liveData: MutableLiveData<Any?>){
        val observable = reportModel.infoReport(id,officeId)
        // The model's return type is non-null here, so unlike NoticeVm no safe call is needed and
        // the subscription always happens.
        val o =  observable.subscribeWith(object : DisposableObserver<HttpResultBean<InfoReportBean>>(){
            override fun onNext(t: HttpResultBean<InfoReportBean>?) {
                // A null response also lands here and posts null, since it has no message.
                if (t?.code != 200) {
                    liveData.postValue(t?.message)
                } else {
                    liveData.postValue(t.data)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {}
        })
        compositeDisposable.add(o)
    }

    //处理报料结果提交
    fun submitReport(params: UploadReportParams): MutableLiveData<Any?> {
        val data = MutableLiveData<Any?>()
        reportSave(params,data)
        return data
    }
    private fun reportSave(params: UploadReportParams,liveData: MutableLiveData<Any?>){
        val observable = reportModel.reportSave(params)
        val o =  observable.subscribeWith(object : DisposableObserver<HttpResultBean<String>>(){
            override fun onNext(t: HttpResultBean<String>?) {
                if (t?.code != 200) {
                    liveData.postValue(t?.message)
                } else {
                    // The String payload is not used; only the success status is reported.
                    liveData.postValue("success")
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {}
        })
        compositeDisposable.add(o)
    }

    override fun onCleared() {
        super.onCleared()
        // clear cancels pending requests so none posts after the ViewModel is gone, and leaves the
        // composite usable for later additions.
        compositeDisposable.clear()
    }

}
