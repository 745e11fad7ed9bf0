/*
 * Reads the logged-in user, stored as JSON in shared preferences under the key "user", and derives
 * login state, user flags and menu lists from it. Every check re-reads and re-parses the stored
 * value, and nothing is cached. Login state and the user's isSuper and isAuthType flags decide
 * which MineRecyModel entries the menu list contains. It also supplies a fixed category bean
 * parsed from a JSON literal, and a way to delete the stored user.
 */
package com.sollerio.news.utils

import android.content.Context
import android.text.TextUtils
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.MyApp
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.main.fragment.InfoSubmissionActivity
import com.sollerio.news.main.fragment.ReleaseNumberActivity
import com.sollerio.news.main.model.MineRecyModel
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.activity.NewMoreYuGao520Activity
import com.sollerio.news.newpublish.activity.RelevantInformationActivity
import com.sollerio.news.newpublish.activity.WeekScheduleActivity
import com.sollerio.news.newpublish.activity.reporter.RememberServiceActivity
import com.sollerio.news.newpublish.activity.signUp.PressConferenceRegistrationActivity
import com.sollerio.news.setting.activity.FeedbackActivity
import com.sollerio.news.setting.activity.SettingActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Arrays

object UserManager {
    fun isLogin(): Boolean {
        // MyApp.instance!! throws if the application instance has not been set yet.
        var userJson = ShareprefManager.getData("user", MyApp.instance!!)
        // Both an empty value and the literal text "null" count as logged out.
        return if (!TextUtils.isEmpty(userJson) && !TextUtils.equals("null", userJson)) {
            var gson = Gson()
            // Parsing here means that a stored value Gson cannot read throws instead of returning
            // false.
            var userBean = gson.fromJson(userJson, UserBean::class.java)
            true
        } else {
            false
        }
    }

    fun getChaceUserBean(): UserBean? {
        var userJson = ShareprefManager.getData("user", MyApp.instance!!)
        return if (!TextUtils.isEmpty(userJson) && !TextUtils.equals("null", userJson)) {
            Gson().fromJson(userJson, UserBean::class.java)
        } else {
            null
        }
    }

    // Kotlin callers read these as properties (UserManager.isLogin, .chaceUserBean, .rememberServiceData)
    val isLogin: Boolean
        /**
         * JvmName avoids JVM signature clashes: without it the getter would compile to isLogin()
         * and getChaceUserBean(), the same names as the functions above.
         */
        @JvmName("isLoginValue") get() = isLogin()

    val chaceUserBean: UserBean?
        @JvmName("chaceUserBeanValue") get() = getChaceUserBean()

    val rememberServiceData: MutableList<MineRecyModel>
        @JvmName("rememberServiceDataValue") get() = getRememberServiceData()

    /**
     * Arrays.asList returns a fixed-size list, so add or remove on the result throws
     * UnsupportedOperationException even though the type is MutableList. Logged-out users get 2
     * entries.
     */
    fun getMineRecyclerData(): MutableList<MineRecyModel> {
        if (!isLogin()) {
            return Arrays.asList(
                MineRecyModel(
                    ReleaseNumberActivity::class.java,
                    "发布号"
                ),
                MineRecyModel(
                    SettingActivity::class.java,
                    "设置"
                )
            )
        }
        // This depends on isLogin having just returned true, so the same stored value parses to a
        // non-null user here.
        var userBean = getChaceUserBean()!!
        // isSuper is checked first. The isAuthType branch below yields the same five entries, so
        // either flag gives the full menu.
        if (userBean.isSuper) {
            return Arrays.asList(
                MineRecyModel(
                    ReleaseNumberActivity::class.java,
                    "发布号"
                ),
                MineRecyModel(
                    RememberServiceActivity::class.java,
                    "记者服务"
                ),
                MineRecyModel(
                    InfoSubmissionActivity::class.java,
                    "信息报送"
                ),
                MineRecyModel(
                    FeedbackActivity::class.java,
                    "意见反馈"
                ),
                MineRecyModel(
                    SettingActivity::class.java,
                    "设置"
                )
            )
        } else if (userBean.isAuthType) {
            return Arrays.asList(
                MineRecyModel(
                    ReleaseNumberActivity::class.java,
                    "发布号"
                ),
                MineRecyModel(
                    RememberServiceActivity::class.java,
                    "记者服务"
                ),
                MineRecyModel(
                    InfoSubmissionActivity::class.java,
                    "信息报送"
                ),
                MineRecyModel(
                    FeedbackActivity::class.java,
                    "意见反馈"
                ),
                MineRecyModel(
                    SettingActivity::class.java,
                    "设置"
                )
            )
        }
        // A logged-in user with neither flag gets three entries: the first item, feedback and
        // settings.
        return Arrays.asList(
            MineRecyModel(
                ReleaseNumberActivity::class.java,
                "发布号"
            ),
            MineRecyModel(
                FeedbackActivity::class.java,
                "意见反馈"
            ),
            MineRecyModel(
                SettingActivity::class.java,
                "设置"
            )
        )
    }

    /**
     * Unlike the others, the second entry carries a null activity class plus the extra arguments
     * "" and 0.
     */
    fun getRememberServiceData(): MutableList<MineRecyModel> {
        return Arrays.asList(
            MineRecyModel(
                NewMoreYuGao520Activity::class.java,
                "发布会预告"
            ),
            MineRecyModel(
                null,
                "记者证申请",
                "",
                0
            ),
            MineRecyModel(
                PressConferenceRegistrationActivity::class.java,
                "发布会报名"
            ),
            MineRecyModel(
                WeekScheduleActivity::class.java,
                "一周发布安排"
            ),
            MineRecyModel(
                RelevantInformationActivity::class.java,
                "相关资料"
            )
        )
    }
    fun getLiveCategoryBean():NewsCategoryBean{
        // A new bean is parsed from this fixed JSON literal on each call, so callers never share
        // an instance.
        var categoryBean=Gson().fromJson<NewsCategoryBean>("{\"addressid\":\"\",\"avatarUrl\":\"\",\"bannerCategoryId\":\"0\",\"bannerShowCount\":\"5\",\"children\":[],\"code\":\"zglive\",\"id\":\"1400100753971879936\",\"imageUrl\":\"\",\"isExit\":false,\"isSelect\":false,\"layout\":\"1\",\"link\":\"\",\"mpList\":[],\"mpid\":\"\",\"name\":\"直播\",\"recommend\":\"\",\"showModes\":\"1\",\"sort\":0,\"subscribeType\":\"0\"}",
            object : TypeToken<NewsCategoryBean>() {}.type)
        return categoryBean
    }
    fun isMySelf(userId: String): Boolean {
        var userBean = getChaceUserBean()
        userBean?.let {
            // A stored user whose id is null never matches, because String.equals(null) is false.
            return userId.equals(it.id)
        }
        return false
    }

    fun isSuper(): Boolean {
        var userBean = getChaceUserBean()
        // With no stored user, this and isSeeOtherOffice both return false.
        return userBean?.isSuper ?: false
    }

    fun isSeeOtherOffice(): Boolean {
        var userBean = getChaceUserBean()
        return userBean?.isSeeOtherOffice ?: false
    }

    fun removeUserInfo(contex: Context) {
        // Once the key is removed, isLogin returns false and getChaceUserBean returns null until a
        // user is saved again.
        ShareprefManager.removeData("user", contex)
    }

}
