/*
 * Exposes the AppModel requests to the UI as LiveData. Each public method creates a new
 * MutableLiveData, subscribes to the matching Observable, and adds the subscription to one shared
 * CompositeDisposable. It then returns the LiveData at once, and the result arrives later through
 * postValue. The LiveData is typed Any. It holds the response data when code is 200, the server
 * message otherwise, or a fixed network-failure string when the request errors, so observers must
 * check the value's type. getConfig also stores the config in ConfigManager, and onCleared clears
 * every pending subscription.
 */
package com.sollerio.news.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.ConfigManager
import com.sollerio.news.main.model.AppConfigBean
import com.sollerio.news.main.model.AppVersionBean
import com.sollerio.news.main.model.BannerModel
import com.sollerio.news.utils.UserManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

class AppVm  : ViewModel(){

    companion object {
        const val KEY_APPVM = "appVm"
    }

    /**
     * One AppModel per ViewModel, shared by all requests below.
     */
    private val appModel:AppModel = AppModel()

    /**
     * Holds every subscription this ViewModel starts, so onCleared can dispose them together.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Each call starts a new request and returns its own LiveData. Calling twice gives two
     * independent LiveData objects.
     */
    fun getAppVersion(version:String):MutableLiveData<Any>{
        val data =  MutableLiveData<Any>()
        appVersion(version,data)
        return data
    }

    /**
     * Shared body for getAppVersion. It fills the LiveData it is given instead of creating one.
     */
    private fun appVersion(version: String, liveData: MutableLiveData<Any>) {
        compositeDisposable.add(appModel.getAppVersion(version).subscribeWith(object :
            DisposableObserver<HttpResultBean<AppVersionBean>>() {
            override fun onNext(t: HttpResultBean<AppVersionBean>) {
                // Only code 200 counts as success. Any other code posts the message string, which
                // may be null.
                if (t.code == 200) {
                    // postValue rather than setValue, so the update is valid from whichever thread
                    // the observer runs on.
                    liveData.postValue(t.data)
                } else {
                    liveData.postValue(t.message)
                }
            }
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                // This is also a String, so observers cannot tell a network failure from a server
                // message by type alone.
                liveData.postValue("网络请求失败，请检查网络")
            }
            // Left empty. The LiveData keeps the last value posted by onNext or onError.
            override fun onComplete() {
            }
        }))
    }


    fun getConfig():MutableLiveData<Any>{
        val data =  MutableLiveData<Any>()
        compositeDisposable.add(appModel.getConfig().subscribeWith(object :
            DisposableObserver<HttpResultBean<AppConfigBean>>() {
            override fun onNext(t: HttpResultBean<AppConfigBean>) {
                if (t.code == 200) {
                    // The config is stored only when data is non-null. It is stored before
                    // posting, so an observer reading ConfigManager on arrival sees the new
                    // config.
                    t.data?.apply {
                        ConfigManager.getInstance().setAppConfigBean(this)
                    }
                    // t.data is posted even when it is null.
                    data.postValue(t.data)
                } else {
                    data.postValue(t.message)
                }
            }
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                data.postValue("网络请求失败，请检查网络")
            }
            override fun onComplete() {
            }
        }))

        return data
    }

    /**
     * 推送注册
     */
    fun pushRegister(deviceId:String,pushId:String):MutableLiveData<Any>{
        val data =  MutableLiveData<Any>()
        compositeDisposable.add(appModel.pushRegister(deviceId,pushId).subscribeWith(object :
            DisposableObserver<HttpResultBean<String>>() {
            // The parameter here is nullable. When t is null, the check is false and t?.message
            // posts null.
            override fun onNext(t: HttpResultBean<String>?) {
                if (t?.code == 200) {
                    data.postValue(t.data)
                } else {
                    data.postValue(t?.message)
                }
            }
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                data.postValue("网络请求失败，请检查网络")
            }
            override fun onComplete() {
            }
        }))

        return data
    }

    /**
     * 获取首页banner
     */
    fun getBanner():MutableLiveData<Any>{
        val data =  MutableLiveData<Any>()
        compositeDisposable.add(appModel.getBanner().subscribeWith(object :
            DisposableObserver<HttpResultBean<BannerModel>>() {
            override fun onNext(t: HttpResultBean<BannerModel>) {
                if (t.code == 200) {
                    data.postValue(t.data)
                } else {
                    data.postValue(t.message)
                }
            }
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                data.postValue("网络请求失败，请检查网络")
            }
            override fun onComplete() {
            }
        }))

        return data
    }

    /**
     * 用户是否设置过兴趣领域
     */
    fun getUserSetting():MutableLiveData<Any>{
        val data =  MutableLiveData<Any>()
        // With no cached user bean or id, an empty id is sent; the request is not skipped.
        val id = UserManager.getChaceUserBean()?.id ?: ""
        compositeDisposable.add(appModel.getUserSetting(id).subscribeWith(object :
            DisposableObserver<HttpResultBean<Boolean>>() {
            override fun onNext(t: HttpResultBean<Boolean>) {
                if (t.code == 200) {
                    data.postValue(t.data)
                } else {
                    data.postValue(t.message)
                }
            }
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                data.postValue("网络请求失败，请检查网络")
            }
            override fun onComplete() {
            }
        }))

        return data
    }
    /**
     * 保存用户设置的兴趣领域
     */
    fun setUserSetting():MutableLiveData<Any>{
        val data =  MutableLiveData<Any>()
        compositeDisposable.add(appModel.setUserSetting().subscribeWith(object :
            DisposableObserver<HttpResultBean<Boolean>>() {
            override fun onNext(t: HttpResultBean<Boolean>) {
                if (t.code == 200) {
                    data.postValue(t.data)
                } else {
                    data.postValue(t.message)
                }
            }
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                data.postValue("网络请求失败，请检查网络")
            }
            override fun onComplete() {
            }
        }))

        return data
    }


    override fun onCleared() {
        super.onCleared()
        // clear() disposes every subscription added above, so requests still pending do not post
        // into LiveData after the ViewModel is cleared.
        compositeDisposable.clear()
    }
}
