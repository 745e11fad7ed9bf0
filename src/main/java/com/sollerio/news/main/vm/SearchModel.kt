/*
 * Wraps the search endpoints of CnoService. Each method passes the service call through
 * BaseModel's observe and returns an Observable for SearchVm to subscribe to.
 */
package com.sollerio.news.main.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.model.SearchKeyWord
import com.sollerio.news.newpublish.model.RecommendModel
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList

class SearchModel :BaseModel(){
    private val mCnoService: CnoService = RetrofitServiceManager.instance.mRetrofit.create(
        CnoService::class.java
    )

    /**
     * 文章搜索
     */
    fun articleSearch(keyword:String,type:String,pageNo:String,pageSize:String):Observable<HttpResultBean<ArrayList<RecommendModel.ItemsDTO>>>{
        // Paging arrives as strings, already converted by SearchVm. For example, page 1 of 20 is
        // sent as "1" and "20".
        return observe(mCnoService.articleSearch(keyword,type,pageNo,pageSize))
    }

    /**
     * 搜索热词
     */
    fun getSearchKeyWord():Observable<HttpResultBean<SearchKeyWord>>{
        return observe(mCnoService.getSearchKeyWord())
    }



}
