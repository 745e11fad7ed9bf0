/*
 * Builds the login and account-management requests sent to CnoService. Most methods put their form
 * fields into a string map, pass it through getParams and wrap the service call with BaseModel's
 * observe, returning an Observable to the caller. Optional fields are left out of the map when
 * empty rather than sent as blank values.
 */
package com.sollerio.news.login.vm

import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.login.model.LoginDataBean
import io.reactivex.rxjava3.core.Observable

class LoginModel : BaseModel() {
    val mCnoService = RetrofitServiceManager.getInstance().mRetrofit.create(CnoService::class.java)

    /**
     *
     *发送验证码
     */
    fun sendCode(phone: String): Observable<HttpResultBean<String>> {
        val map: MutableMap<String, String> = HashMap()
        map["phone"] = phone
        return observe(mCnoService.sendCode(getParams(map)))
    }

    /**
     * qrCode and operateType go straight to the service without a map or getParams.
     */
    fun scanQRCode(qrCode: String, operateType: String): Observable<HttpResultBean<String>> {
        return observe(mCnoService.scanQRCode(qrCode, operateType))
    }

    fun qrCode(qrCode: String): Observable<HttpResultBean<String>> {
        return observe(mCnoService.qrCode(qrCode))
    }

    fun sendCodeNew(phone: String): Observable<HttpResultBean<String>> {
        val map: MutableMap<String, String> = HashMap()
        map["phone"] = phone
        return observe(mCnoService.sendCodeNew(getParams(map)))
    }

    fun sendNewCode(phone: String, id: String): Observable<HttpResultBean<String>> {
        val map: MutableMap<String, String> = HashMap()
        // The number goes under the key newPhone, alongside id.
        map["newPhone"] = phone
        map["id"] = id
        return observe(mCnoService.sendNewCode(getParams(map)))
    }

    fun login(code: String, phone: String, deviceId: String): Observable<HttpResultBean<LoginDataBean>> {
        val map: MutableMap<String, String> = HashMap()
        map["code"] = code
        map["phone"] = phone
        // deviceId is optional: when empty the map holds only code and phone, two entries; a
        // non-empty value adds a third.
        if (deviceId.isNotEmpty()) {
            map["deviceId"] = deviceId
        }
        return observe(mCnoService.login(getParams(map)))
    }

    fun modifyPwd(newPwd: String, oldPwd: String, phone: String, type: Int, code: String): Observable<HttpResultBean<String>> {
        val map: MutableMap<String, String> = HashMap()
        map["newPwd"] = newPwd
        map["phone"] = phone
        // type is sent as its decimal string, e.g. 2 becomes "2"; with oldPwd and code both empty
        // only newPwd, phone and type are sent.
        map["type"] = type.toString()
        if (oldPwd.isNotEmpty()) {
            map["oldPwd"] = oldPwd
        }
        if (code.isNotEmpty()) {
            map["code"] = code
        }

        return observe(mCnoService.modifyPwd(getParams(map)))
    }


    fun loginPwd(phone: String, pwd: String, deviceId: String): Observable<HttpResultBean<LoginDataBean>> {
        val map: MutableMap<String, String> = HashMap()
        map["phone"] = phone
        map["password"] = pwd
        if (deviceId.isNotEmpty()) {
            map["deviceId"] = deviceId
        }
        return observe(mCnoService.loginPwd(getParams(map)))
    }

    fun forgetPwd(newPwd: String, oldPwd: String, phone: String, code: String): Observable<HttpResultBean<String>> {
        val map: MutableMap<String, String> = HashMap()
        map["newPwd"] = newPwd
        map["phone"] = phone
        // Same optional-field rule as modifyPwd, but no type entry is sent.
        if (oldPwd.isNotEmpty()) {
            map["oldPwd"] = oldPwd
        }
        if (code.isNotEmpty()) {
            map["code"] = code
        }

        return observe(mCnoService.forgetPwd(getParams(map)))
    }
    fun accountCancel(): Observable<HttpResultBean<String>> {
        return observe(mCnoService.accountCancel())
    }
}
