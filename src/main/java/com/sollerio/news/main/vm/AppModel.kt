/*
 * Wraps the app-level endpoints of CnoService. Each method calls the matching service method and
 * passes the result through BaseModel's observe, returning an Observable of HttpResultBean for a
 * ViewModel to subscribe to. pushRegister is the only method that builds a parameter map, which it
 * runs through getParams before the call. No method subscribes on its own; a request only runs
 * once a caller subscribes.
 */
package com.sollerio.news.main.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.model.AppConfigBean
import com.sollerio.news.main.model.AppVersionBean
import com.sollerio.news.main.model.BannerModel
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class AppModel :BaseModel(){

    /**
     * The service proxy is built from the shared Retrofit instance when each AppModel is
     * constructed, and every method below calls through it.
     */
    private val mCnoService: CnoService = RetrofitServiceManager.instance.mRetrofit.create(
        CnoService::class.java
    )


    /**
     * 获取版本信息
     */
    fun getAppVersion(version:String): Observable<HttpResultBean<AppVersionBean>> {
        return observe(mCnoService.getAppVersion(version))
    }


    /**
     * 获取配置信息
     */
    fun getConfig(): Observable<HttpResultBean<AppConfigBean>> {
        return observe(mCnoService.getConfig())
    }

    /**
     * 推送注册
     * @param deviceId 设备 id
     * @param pushId 推送用户 id
     */
    fun pushRegister(deviceId:String,pushId:String):Observable<HttpResultBean<String>>{
        // The map keys "deviceId" and "pushId" are the names the values are sent under. The
        // finished map goes through getParams, and getParams' result is passed to the service.
        val params:MutableMap<String,String> = HashMap()
        params["deviceId"] = deviceId
        params["pushId"] = pushId
        return  observe(mCnoService.pushRegister(getParams(params)))
    }

    /**
     * 获取首页banner
     */
    fun getBanner():Observable<HttpResultBean<BannerModel>>{
        return observe(mCnoService.getBanner())
    }

    /**
     * 获取是否设置过状态
     */
    fun getUserSetting(userId:String):Observable<HttpResultBean<Boolean>>{
        // userId is passed on unchanged. AppVm sends an empty id when no cached user exists.
        return observe(mCnoService.getUserSetting(userId))
    }

    /**
     * 保存
     */
    fun setUserSetting():Observable<HttpResultBean<Boolean>>{
        // This call takes no arguments, so nothing from the caller is sent.
        return observe(mCnoService.setUserSetting())
    }
}
