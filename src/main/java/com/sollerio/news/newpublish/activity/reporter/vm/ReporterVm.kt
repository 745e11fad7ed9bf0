/*
 * Runs the press-authorization requests of ReporterModel and hands each result to the screen
 * through a new MutableLiveData<Any> per call. Because the value type is Any, observers tell
 * outcomes apart by type or content. Success gives a payload or the literal "success", a code
 * other than 200 gives the server message, and network or download failures give fixed Chinese
 * texts. Rx subscriptions are kept in compositeDisposable and disposed in onCleared, while the two
 * file downloads run through OkHttpDownUtil outside that container. Every result is set with
 * postValue, so it may come from any thread.
 */
package com.sollerio.news.newpublish.activity.reporter.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpDownListener
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.OkHttpDownUtil
import com.sollerio.basemodule.utils.AppUtil
import com.sollerio.basemodule.utils.FileUtil
import com.sollerio.news.ConfigManager
import com.sollerio.news.newpublish.activity.reporter.model.AuthStatusBean
import com.sollerio.news.newpublish.activity.reporter.model.PressAuthUploadParams
import com.sollerio.news.newpublish.activity.reporter.model.ReportAuthBean
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import java.io.File
import okhttp3.Call
import okhttp3.Response

class ReporterVm: ViewModel() {

    private val reporterModel = ReporterModel()
    /**
     * Collects every Rx subscription started by the request methods so that onCleared can dispose
     * them in one step. Once disposed, the observers no longer receive results and post nothing.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Posts the AuthStatusBean when the code is 200 and the server message otherwise. A null
     * result fails the code check and posts null, and so can a 200 result whose data is null.
     */
    fun pressAuthStatus(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        val observable = reporterModel.pressAuthStatus()
            .subscribeWith(object : DisposableObserver<HttpResultBean<AuthStatusBean?>?>() {
                override fun onNext(authStatusBean: HttpResultBean<AuthStatusBean?>?) {
                    if (authStatusBean?.code == 200) {
                        liveData.postValue(authStatusBean.data)
                    } else {
                        liveData.postValue(authStatusBean?.message)
                    }
                }

                // Any error the Observable emits lands here instead of in onNext and posts a fixed
                // network-error text.
                override fun onError(e: Throwable) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {}
            })
        // Registering the observer here ties the request's lifetime to this ViewModel.
        compositeDisposable.add(observable)
        return liveData
    }

    /**
     * On code 200 posts the list of strings from data. The paging arguments pass straight through
     * to ReporterModel.
     */
    fun searchCountry(keyword: String, pageNo: Int, pageSize: Int): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        val observable = reporterModel.searchCountry(keyword, pageNo, pageSize)
            .subscribeWith(object : DisposableObserver<HttpResultBean<List<String>>>() {
                override fun onNext(list: HttpResultBean<List<String>>) {
                    if (list?.code == 200) {
                        liveData.postValue(list.data)
                    } else {
                        liveData.postValue(list?.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {}
            })
        compositeDisposable.add(observable)
        return liveData
    }

    /**
     * Same result handling as pressAuthStatus, with a ReportAuthBean payload.
     */
    fun getPressAuth(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        val observable = reporterModel.getPressAuth()
            .subscribeWith(object : DisposableObserver<HttpResultBean<ReportAuthBean?>?>() {
                override fun onNext(authBean: HttpResultBean<ReportAuthBean?>?) {
                    if (authBean?.code == 200) {
                        liveData.postValue(authBean.data)
                    } else {
                        liveData.postValue(authBean?.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {}
            })
        compositeDisposable.add(observable)
        return liveData
    }

    /**
     * The response body is not forwarded. Code 200 posts the literal "success", which observers
     * compare against to tell success from a server message.
     */
    fun pressAuthCancellation(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        val observable = reporterModel.pressAuthCancellation()
            .subscribeWith(object : DisposableObserver<HttpResultBean<String>>() {
                override fun onNext(info: HttpResultBean<String>) {
                    if (info?.code == 200) {
                        liveData.postValue("success")
                    } else {
                        liveData.postValue(info?.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {}
            })
        compositeDisposable.add(observable)
        return liveData
    }

    /**
     * Submits the application and reports results the same way as pressAuthCancellation.
     */
    fun applyPressAuth(params: PressAuthUploadParams): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        val observable = reporterModel.applyPressAuth(params)
            .subscribeWith(object : DisposableObserver<HttpResultBean<String?>?>() {
                override fun onNext(info: HttpResultBean<String?>?) {
                    if (info?.code == 200) {
                        liveData.postValue("success")
                    } else {
                        liveData.postValue(info?.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {}
            })
        compositeDisposable.add(observable)
        return liveData
    }

    /**
     * Fetches the application form whose link comes from the app configuration and saves it under
     * a fixed name in the directory from AppUtil.sdcarChinaPublishDir. It posts a text outcome,
     * not the file.
     */
    fun downLoadFile(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()

        // A null anywhere in this ?. chain yields null, which TextUtils.isEmpty treats as empty,
        // so a missing configuration ends in the early return below.
        val fileUrl = ConfigManager.getInstance()?.appConfigBean?.configVOS?.press_apply
        if (TextUtils.isEmpty(fileUrl)) {
            liveData.postValue("文件地址为空")
            return liveData
        }

        var fileName = FileUtil.getFileName(fileUrl)
        // When FileUtil returns no name, no download starts and a path error is posted.
        if (fileName == null) {
            liveData.postValue("文件路径错误")
            return liveData
        }
        // Renames to a fixed base name and keeps the part after the last dot, e.g. "form.docx"
        // becomes "记者证申请函.docx"; a name without a dot is kept as is.
        if (fileName.contains(".")) {
            fileName = "记者证申请函." + fileName.substringAfterLast(".")
        }
        val filePath = AppUtil.sdcarChinaPublishDir() + File.separator + fileName
        // The non-null assertion on fileUrl holds because the empty check above already returned
        // for null. The transfer is not added to compositeDisposable, so onCleared does not cancel
        // it. The progress figures passed to onResponse are not forwarded.
        OkHttpDownUtil.getInstace().getDownRequest(
            fileUrl!!,
            File(filePath),
            object : HttpDownListener {
                override fun onFailure(call: Call?, e: Exception?) {
                    liveData.postValue("下载失败")
                }

                // Posts a fixed text; the saved path passed to this callback is not forwarded.
                override fun onSuccess(filePath: String?) {
                    liveData.postValue("下载成功")
                }

                override fun onResponse(
                    call: Call?,
                    response: Response?,
                    totalLen: Long,
                    alreadyDownLength: Long
                ) {

                }
            }
        )
        return liveData
    }

    /**
     * Downloads a URL given by the caller into the same directory, under the name FileUtil derives
     * from it. It skips the configuration lookup, empty checks and renaming done by downLoadFile,
     * and it posts the same outcome texts.
     */
    fun downLoadFile1(url:String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        val fileName = FileUtil.getFileName(url)
        val filePath = AppUtil.sdcarChinaPublishDir() + File.separator + fileName
        OkHttpDownUtil.getInstace().getDownRequest(
            url,
            File(filePath),
            object : HttpDownListener {
                override fun onFailure(call: Call?, e: Exception?) {
                    liveData.postValue("下载失败")
                }

                override fun onSuccess(filePath: String?) {
                    liveData.postValue("下载成功")
                }

                override fun onResponse(
                    call: Call?,
                    response: Response?,
                    totalLen: Long,
                    alreadyDownLength: Long
                ) {

                }

            }
        )
        return liveData
    }

    /**
     * Renews an existing authorization with the same upload parameters as applyPressAuth and the
     * same success and error handling.
     */
    fun pressAuthRenewal(params: PressAuthUploadParams): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        val observable = reporterModel.pressAuthRenewal(params)
            .subscribeWith(object : DisposableObserver<HttpResultBean<String?>?>() {
                override fun onNext(info: HttpResultBean<String?>?) {
                    if (info?.code == 200) {
                        liveData.postValue("success")
                    } else {
                        liveData.postValue(info?.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {}
            })
        compositeDisposable.add(observable)
        return liveData
    }

    /**
     * Disposing the container cancels every tracked request still in flight. A disposed
     * CompositeDisposable disposes anything added later right away, so requests started after this
     * deliver nothing.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    companion object {
        const val KEY_REPORTER = "UserVm"
    }
}
