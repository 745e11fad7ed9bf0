/*
 * Builds the requests for the training section. Each method turns its arguments into the form the
 * matching CnoService call takes, calls it, and returns the result of observe() for a view model
 * to subscribe to. The model holds no state between calls.
 */
package com.sollerio.news.mine.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.mine.model.TrainCategoryBean
import com.sollerio.news.mine.model.TrainDetialBean
import com.sollerio.news.mine.model.TrainResultBean
import io.reactivex.rxjava3.core.Observable

class TrainModel : BaseModel() {
    /**
     * Created once per TrainModel from the Retrofit held by RetrofitServiceManager, and every
     * method below goes through it.
     */
    val mCnoService: CnoService =
        RetrofitServiceManager.getInstance().mRetrofit
            .create(CnoService::class.java)

    fun trainCategoryList(): Observable<HttpResultBean<MutableList<TrainCategoryBean>>>? {
        return mCnoService.trainCategoryList().observe()
    }

    fun trainThemeList(categoryId: String, pageNo: Int, pageSize: Int): Observable<HttpResultBean<TrainResultBean>>? {
        val params = HashMap<String, String>()
        // Paging numbers are sent as text, so pageNo 2 and pageSize 10 become "2" and "10".
        params["pageNo"] = "$pageNo"
        params["pageSize"] = "$pageSize"
        params["categoryId"] = categoryId
        return mCnoService.trainThemeList(params).observe()
    }
    fun trainThemeDetail(themeId: String): Observable<HttpResultBean<TrainDetialBean>>?{
        return mCnoService.trainThemeDetail(themeId).observe()
    }
    fun trainVideoView(videoId:String,viewTimes:String): Observable<HttpResultBean<String>>?{
        val params = HashMap<String, String>()
        params["videoId"]=videoId
        params["viewTimes"]=viewTimes
        // Unlike trainThemeList, this map goes through getParams before it reaches the service.
        return mCnoService.trainVideoView(getParams(params)).observe()
    }
}
