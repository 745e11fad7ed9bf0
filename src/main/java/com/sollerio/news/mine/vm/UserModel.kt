/*
 * Builds the user-account requests: profile, organization membership and application, nickname,
 * contact details, head image, check codes, article favorites, follow relations, relation search
 * and clearing the browse record. Each method packs its arguments into a map or a single argument
 * for the matching CnoService call and returns the result of observe(), keeping no state between
 * calls. Optional values are left out of the map when empty instead of being sent blank. Some maps
 * go through getParams while others are passed as they are, so a new method should follow the
 * shape its service call expects.
 */
package com.sollerio.news.mine.vm

import android.text.TextUtils
import com.sollerio.basemodule.network.BaseModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.api.CnoService
import com.sollerio.news.chat.contact.model.AttentionBean
import com.sollerio.news.login.model.IMSearchBean
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.mine.model.CollectData
import com.sollerio.news.mine.model.EmplpyerBean
import com.sollerio.news.mine.model.OrganizationInfoBean
import com.sollerio.news.mine.model.UploadFileParamsBean
import io.reactivex.rxjava3.core.Observable

class UserModel : BaseModel() {

    /**
     * Made once per UserModel from the Retrofit held by RetrofitServiceManager, and all requests
     * below use it.
     */
    val mCnoService: CnoService =
        RetrofitServiceManager.getInstance().mRetrofit
            .create(CnoService::class.java)

    fun getUserInfo(): Observable<HttpResultBean<UserBean>> {
        return mCnoService.getUserInfo().observe()
    }

    /**
     * 用户-->机构详情
     */
    fun userOfficeDetail(officeId: String, userId: String): Observable<HttpResultBean<EmplpyerBean>> {
        val params = HashMap<String, String>()
        params["officeId"] = officeId
        // An empty userId leaves the key out, so the request then carries only officeId.
        if (!TextUtils.isEmpty(userId)) {
            params["userId"] = userId
        }

        // This map goes to the service directly, without getParams.
        return mCnoService.userOfficeDetail(params).observe()
    }

    /***
     * 获取上传文件参数
     */
    fun upload(type: String): Observable<HttpResultBean<UploadFileParamsBean>> {
        return mCnoService.upload(type).observe()
    }

    fun organizationApply(filePath: String, email: String, organization: String, phone: String): Observable<HttpResultBean<String>> {

        val params = HashMap<String, String>()
        params["applyScanFile"] = filePath
        params["email"] = email
        params["organization"] = organization
        params["phone"] = phone
        // filePath is sent as applyScanFile. All four fields are sent even when they are empty.
        return mCnoService.organizationApply(getParams(params)).observe()
    }

    fun organizationInfo(): Observable<HttpResultBean<OrganizationInfoBean>> {
        return mCnoService.organizationInfo().observe()
    }

    /***
     * 修改昵称.
     */
    fun updateNickname(nick: String): Observable<HttpResultBean<String>> {
        val params = HashMap<String, String>()
        params["nickname"] = nick
        return mCnoService.updateNickname(getParams(params)).observe()
    }

    /**
     * 修改用户信息.
     */
    fun modifyUserInfo(userId: String, code: String, newMail: String, newMobile: String,
                       newNickname: String, newPhone: String): Observable<HttpResultBean<String>> {
        val params = HashMap<String, String>()
        // id is always sent, and each other field only when it is non-empty. For example, userId
        // "42" with only newNickname "Neo" set sends id=42 and newNickname=Neo and nothing else.
        params["id"] = userId
        if (code.isNotEmpty()) {
            params["code"] = code
        }
        if (newMail.isNotEmpty()) {
            params["newMail"] = newMail
        }
        if (newMobile.isNotEmpty()) {
            params["newMobile"] = newMobile
        }
        if (newNickname.isNotEmpty()) {
            params["newNickname"] = newNickname
        }
        if (newPhone.isNotEmpty()) {
            params["newPhone"] = newPhone
        }
        return mCnoService.modifyUserInfo(getParams(params)).observe()
    }

    /***
     * 修改对账号绑定的电话号码.
     */
    fun modifyUserphone(userId: String, code: String, newPhone: String): Observable<HttpResultBean<String>> {
        val params = HashMap<String, String>()
        // Follows the same rule as modifyUserInfo, limited to the verification code and the new
        // phone.
        params["id"] = userId
        if (code.isNotEmpty()) {
            params["code"] = code
        }
        if (newPhone.isNotEmpty()) {
            params["newPhone"] = newPhone
        }
        return mCnoService.modifyUserphone(getParams(params)).observe()
    }

    /**
     * app获取验证码.
     */
    fun getCheckCode(code: String, phone: String): Observable<HttpResultBean<String>> {
        val params = HashMap<String, String>()
        params["code"] = code
        params["phone"] = phone
        // Goes to the service's getCheckCode2 call with the raw map. Both fields are sent even
        // when they are empty.
        return mCnoService.getCheckCode2(params).observe()
    }

    /***
     * 修改头像
     */
    fun updateHeadImg(headPath: String): Observable<HttpResultBean<String>> {
        val params = HashMap<String, String>()
        params["headImg"] = headPath
        return mCnoService.updateHeadImg(getParams(params)).observe()
    }

    /***
     * 文章收藏列表
     * @param timeType:时间类型，为空时不传
     */
    fun collectPageList(pageNO: Int, pageSize: Int, timeType: String): Observable<HttpResultBean<CollectData>> {
        val params = HashMap<String, String>()
        // Page numbers become decimal text, so pageNO 1 sends "1".
        params["pageNo"] = pageNO.toString()
        params["pageSize"] = pageSize.toString()
        if (!TextUtils.isEmpty(timeType))
            params["timeType"] = timeType

        return mCnoService.collectPageList(params).observe()

    }

    /**
     * 批量删除收藏
     * @param ids :新闻收藏表ID
     */
    fun collectBatchDel(ids: String): Observable<HttpResultBean<String>> {
        val params = HashMap<String, String>()
        // ids travels as one string, so joining several ids is left to the caller.
        params["ids"] = ids
        return mCnoService.collectBatchDel(getParams(params)).observe()
    }

    /**
     * 判断用户是否被当前登录者关注.
     */
    fun isConcerned(userId: String): Observable<HttpResultBean<String>> {
        return mCnoService.isConcerned(userId).observe()
    }

    /***
     * 新增关注人员
     */
    fun addUserConcerned(userIds: MutableList<String>): Observable<HttpResultBean<String>> {
        // The value is a list, not text, so this map is typed String to Any and getParams receives
        // the list as it is.
        val params = HashMap<String, Any>()
        params["userIds"] = userIds
        return mCnoService.addUserConcerned(getParams(params)).observe()
    }
    /***
     * 取消关注人员
     */
    fun removeConcerned(userIds: MutableList<String>): Observable<HttpResultBean<String>> {
        // Uses the same map shape as addUserConcerned.
        val params = HashMap<String, Any>()
        params["userIds"] = userIds
        return mCnoService.removeConcerned(getParams(params)).observe()
    }
    /***
     * 关注列表
     */
    fun getConcernedList(): Observable<HttpResultBean<MutableList<AttentionBean>>> {
        return mCnoService.getConcernedList().observe()
    }

    /**
     * 搜索与登录者有关系的用户列表
     * @param keyword :搜索关键词
     */
    fun searchRelationUser(keyword: String): Observable<HttpResultBean<MutableList<IMSearchBean>>> {
        // The keyword is passed straight to the service, with no check for an empty value.
        return mCnoService.searchRelationUser(keyword).observe()
    }
    /**
     * 获取用户详情
     * @param userId : 用户Id
     */
    fun getOfficeUserDetial(userId: String): Observable<HttpResultBean<EmplpyerBean>> {
        return mCnoService.getOfficeUserDetial(userId).observe()
    }
    /**
     * 清空浏览记录
     */
    fun cleaRnewsBrowseRecord(): Observable<HttpResultBean<String>> {
        return mCnoService.cleaRnewsBrowseRecord().observe()
    }
    /**
     * 校验用户机构
     * @param  checkUserId:用户id
     */
    fun checkUserOffice(checkUserId: String): Observable<HttpResultBean<String>> {
        return mCnoService.checkUserOffice(checkUserId).observe()
    }
}
