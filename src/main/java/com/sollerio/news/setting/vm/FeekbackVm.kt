/*
 * Exposes the feedback requests to the UI as LiveData. Each public method creates a fresh
 * MutableLiveData, starts the matching FeekbackModel request, and returns the LiveData right away.
 * The result arrives later through postValue, so it may be set from a non-main thread. The
 * LiveData is typed Any, so observers get either the payload (the question list, or the string
 * "success") or an error message string, and must tell them apart by type. All subscriptions share
 * one CompositeDisposable, which is disposed in onCleared so pending requests stop with the
 * ViewModel.
 */
package com.sollerio.news.setting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.setting.model.QuesitionTypeBean
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

class FeekbackVm : ViewModel() {
    private val feekbackModel = FeekbackModel()
    private val compositeDisposable = CompositeDisposable()

    companion object {
        const val KEY_FEEKBACK_VM = "FeekbackVm"
    }

    /**
     * Each call starts a separate request, so calling it twice yields two independent LiveData
     * objects and two network calls.
     */
    fun getFeekback(): MutableLiveData<Any> {
        var conactLiveData = MutableLiveData<Any>()
        feekback(conactLiveData)
        return conactLiveData
    }

    private fun feekback(conactLiveData: MutableLiveData<Any>) {

        var subscribe =
            feekbackModel.feedback().subscribeWith(object :
                DisposableObserver<HttpResultBean<List<QuesitionTypeBean>>>() {
                override fun onNext(t: HttpResultBean<List<QuesitionTypeBean>>) {
                    // Here success means code 200, and the list itself is posted. Any other code,
                    // such as 500, posts the server's message string instead.
                    if (t.code == 200) {
                        conactLiveData.postValue(t.data)
                    } else {
                        conactLiveData.postValue(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // Transport failures post a fixed Chinese error text, so observers see a
                    // String, just as for a server-side error.
                    conactLiveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {

                }
            })
        // Tracked so that onCleared can cancel the request if the ViewModel goes away before it
        // finishes.
        compositeDisposable.add(subscribe)
    }


    fun submitFeedback(
        content: String,
        typeId: String,
        typeName: String,
        pic: String,
        email: String
    ): MutableLiveData<Any> {
        var loginLiveData = MutableLiveData<Any>()
        subFeedback(content, typeId, typeName, pic, email, loginLiveData)
        return loginLiveData
    }

    private fun subFeedback(
        content: String,
        typeId: String,
        typeName: String,
        pic: String,
        email: String,
        loginLiveData: MutableLiveData<Any>
    ) {

        var subscribe = feekbackModel.subFeedback(content, typeId, typeName, pic, email)
            .subscribeWith(object : DisposableObserver<HttpResultBean<String>>() {
                override fun onNext(t: HttpResultBean<String>) {
                    // Submission success is code 201, not the 200 used for the type list. A 200
                    // reply here would be posted as its message. On success only the literal
                    // "success" is posted, not the response data.
                    if (t.code == 201) {
                        loginLiveData.postValue("success")
                    } else {
                        loginLiveData.postValue(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    loginLiveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {

                }
            })
        compositeDisposable.add(subscribe)
    }


    /**
     * Same result contract as submitFeedback, with "success", a server message, or the fixed error
     * text. It calls the news-specific model method and subscribes inline.
     */
    fun subFeedbacknews(
        content: String,
        newsId: String,
        pic: String,
        email: String
    ): MutableLiveData<Any> {
        var loginLiveData = MutableLiveData<Any>()
        var subscribe = feekbackModel.subFeedbacknews(content, newsId, pic, email)
            .subscribeWith(object : DisposableObserver<HttpResultBean<String>>() {
                override fun onNext(t: HttpResultBean<String>) {
                    if (t.code == 201) {
                        loginLiveData.postValue("success")
                    } else {
                        loginLiveData.postValue(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    loginLiveData.postValue("网络请求失败，请检查网络")
                }

                override fun onComplete() {

                }
            })
        compositeDisposable.add(subscribe)
        return loginLiveData

    }

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, leaves the composite unable to take new subscriptions, so no
        // request may start after this.
        compositeDisposable.dispose()
    }

}
