/*
 * Wraps endpoints of a Retrofit-built CnoService and passes each returned stream through the
 * inherited observe helper, so every method hands its caller an Observable of HttpResultBean for
 * one request. The only state is the service instance made when the model is built, shared by all
 * methods.
 */
package com.sollerio.news.chat.contact.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.chat.contact.model.DepartBean
import com.sollerio.news.chat.contact.model.OrgOfficeBean
import com.sollerio.news.chat.contact.model.OrgOfficeData
import com.sollerio.news.chat.contact.model.UserOfficeData
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap

class UserOfficeModel : BaseModel() {
    /**
     * Created once per model instance from the shared Retrofit manager, then reused by every
     * request below.
     */
    private val mCnoService = RetrofitServiceManager.getInstance().mRetrofit.create(CnoService::class.java)

    fun getUserOffice(): Observable<HttpResultBean<List<UserOfficeData>>>{
        return observe(mCnoService.getUserOffice())
    }

    fun getDepartmentPerson(officeId: String,depId: String): Observable<HttpResultBean<List<DepartBean>>>{
        return observe(mCnoService.getDepartmentPerson(officeId,depId))
    }

    fun quitOffice(officeId: String): Observable<HttpResultBean<String>>{
        val map = HashMap<String,String>()
        map.put("officeId",officeId)
        // The single-entry map goes through getParams before the call, while myCompany passes its
        // map to the service directly.
        return observe(mCnoService.quitOffice(getParams(map)))
    }

    fun getAllOffice(): Observable<HttpResultBean<OrgOfficeData>>{
        return observe(mCnoService.getAllOffice())
    }

    fun getOffice(officeId: String): Observable<HttpResultBean<OrgOfficeData>>{//企业信息
        return observe(mCnoService.getOffice(officeId))
    }

    fun myCompany(officeId: String): Observable<HttpResultBean<List<OrgOfficeBean>>>{
        val map = HashMap<String,String>()
        // An empty officeId leaves the map empty, so the key is left out of the request: "" sends
        // {} and "12" sends {officeId=12}.
        if(officeId.length>0){
            map.put("officeId",officeId)
        }
        return observe(mCnoService.myCompany(map))
    }
}
