/*
 * Exposes the training requests of TrainModel to the UI as LiveData. Each public method makes a
 * new MutableLiveData, subscribes to the matching model Observable, posts the outcome into it and
 * returns it, so a caller must observe the object returned by that call. All outcomes share one
 * Any-typed channel: the response data on code 200, or "unLogin" on code 301 after the stored user
 * info is removed. Other codes post the server message, and errors post a fixed network-failure
 * text. All subscriptions are gathered in one CompositeDisposable, which is cleared when the
 * ViewModel is cleared.
 */
package com.sollerio.news.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.BaseApp
import com.sollerio.news.mine.model.TrainCategoryBean
import com.sollerio.news.mine.model.TrainDetialBean
import com.sollerio.news.mine.model.TrainResultBean
import com.sollerio.news.utils.UserManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

class TrainVm : ViewModel() {
    private val trainModel = TrainModel()

    companion object {
        const val KEY_TRAIN_VM = "TrainVm"
    }

    /**
     * Holds every subscription made by the methods below so that onCleared can end them all
     * together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * 获取培训类别
     */
    fun trainCategoryList(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        val observable = trainModel.trainCategoryList()
        // The LiveData is returned at once and filled later, so observers must check the value's
        // type: a list, the "unLogin" marker or a message string can arrive.
        val d = observable?.subscribeWith(object : DisposableObserver<HttpResultBean<MutableList<TrainCategoryBean>>>() {
            override fun onNext(t: HttpResultBean<MutableList<TrainCategoryBean>>) {
                if (t.code == 200) {
                    // postValue works from any thread, so this holds whichever thread the response
                    // arrives on.
                    liveData.postValue(t.data)
                } else {
                    if (t.code == 301) {
                        // Code 301 first clears the saved user info and then posts the "unLogin"
                        // marker, so the stored info is already gone when the marker is handled.
                        UserManager.removeUserInfo(BaseApp.getInstance())
                        liveData.postValue("unLogin")
                    } else {
                        liveData.postValue(t.message)
                    }

                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // Every failure, whatever its cause, reaches observers as the same fixed text. The
                // Throwable itself is only printed.
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(d)
        return liveData
    }
    fun trainThemeList(categoryId: String, pageNo: Int, pageSize: Int): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        val observable = trainModel.trainThemeList(categoryId, pageNo, pageSize)
        val d = observable?.subscribeWith(object :DisposableObserver<HttpResultBean<TrainResultBean>>(){
            override fun onNext(t: HttpResultBean<TrainResultBean>) {
                if(t.code==200){
                    liveData.postValue(t.data)
                }else{
                    if(t.code==301){
                        UserManager.removeUserInfo(BaseApp.getInstance())
                        liveData.postValue("unLogin")
                    }else{
                        liveData.postValue(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(d)
        return liveData
    }
    fun trainThemeDetail(themeId: String): MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        val observable =trainModel.trainThemeDetail(themeId)
        val d = observable?.subscribeWith(object :DisposableObserver<HttpResultBean<TrainDetialBean>>(){
            override fun onNext(t: HttpResultBean<TrainDetialBean>) {
                if(t.code==200){
                    liveData.postValue(t.data)
                }else{
                    if(t.code==301){
                        UserManager.removeUserInfo(BaseApp.getInstance())
                        liveData.postValue("unLogin")
                    }else{
                        liveData.postValue(t.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(d)
        return liveData
    }
    fun trainVideoView(videoId:String,viewTimes:String):MutableLiveData<Any>{
        val liveData = MutableLiveData<Any>()
        val observable = trainModel.trainVideoView(videoId,viewTimes)
        val d = observable?.subscribeWith(object :DisposableObserver<HttpResultBean<String>>(){
            override fun onNext(t: HttpResultBean<String>) {
                // This call posts the word "success" instead of data. Code 301 gets no special
                // handling here and falls through to the server message.
                if(t.code==200){
                    liveData.postValue("success")
                }else{
                    liveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        })
        compositeDisposable.add(d)
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every held subscription, so no callback posts into the LiveData of a
        // ViewModel that has been cleared.
        compositeDisposable.clear()
    }
}
