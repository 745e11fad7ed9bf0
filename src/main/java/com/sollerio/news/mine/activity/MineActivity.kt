/*
 * Shows the profile screen. On each resume it checks UserManager's login flag. When logged in, it
 * fills the name, avatar and collect count from the cached user and then asks UserVm for fresh
 * data. When logged out, it shows the login prompt, the placeholder avatar and a zero count. That
 * check is stored in isLoginState, which decides whether tapping the header opens login or user
 * info. collectNumView is assigned in initView and dereferenced with !! in both loading branches,
 * so initView has to run before the first loadUserInfo.
 */
package com.sollerio.news.mine.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.setting.activity.SettingActivity
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 我的
 * */
class MineActivity : CnoBaseActivity() {
    companion object {
        fun startActivity(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, MineActivity::class.java))
        }
    }

    /**
     * Last user passed to setUserInfoView.
     */
    var userBean: UserBean? = null
    /**
     * Snapshot of the login check taken in onResume. It stays false until the first resume and is
     * not updated again until the next one.
     */
    var isLoginState = false

    override fun getLayoutId(): Int {
        return R.layout.activity_mine
    }

    override fun initView() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_D31701))
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageButton>(R.id.ibtnSet).setOnClickListener {
            SettingActivity.startActivity(this)
        }
        findViewById<LinearLayout>(R.id.headView).setOnClickListener {
            isLogin()
        }
        // All four rows reuse the same item layout, so each label is found by looking up
        // tvItemName inside that row's container.
        findViewById<View>(R.id.subritView).findViewById<TextView>(R.id.tvItemName).text =
            getString(R.string.txt_subcrit)
        findViewById<View>(R.id.yuyueView).findViewById<TextView>(R.id.tvItemName).text =
            getString(R.string.txt_yuyhue)
        findViewById<View>(R.id.collectView).findViewById<TextView>(R.id.tvItemName).text =
            getString(R.string.txt_collect)
        // Only the collect row's counter is kept, because it is the only one updated from user
        // data.
        collectNumView = findViewById<View>(R.id.collectView).findViewById(R.id.tvCoout)
        findViewById<View>(R.id.historyView).findViewById<TextView>(R.id.tvItemName).text =
            getString(R.string.txt_history)
        // Unlike the header, this row checks login live through UserManager instead of using
        // isLoginState.
        findViewById<View>(R.id.collectView).setOnClickListener {
            if (UserManager.isLogin()) {
                FavoriteActivity.startActivity(this)
            }else{
                LoginActivity.startActivity(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from login, user info or settings repaints the
        // header.
        isLoginState = loadUserInfo()
    }

    /**
     * Branches on the flag from the last onResume, not on a fresh check.
     */
    fun isLogin() {
        isLoginState.run {
            if (!this) {//没有登录，跳转登录界面
                LoginActivity.startActivity(this@MineActivity)
            } else {
                UserInfoActivity.startActivity(this@MineActivity)
            }
        }

    }

    /**
     * Requires a non-null user and an initialized collectNumView. The name falls back to username
     * when nickname is null or empty, so nickname "" with username "abc" shows "abc". Glide shows
     * icon_user_head while loading and on failure.
     */
    fun setUserInfoView(user: UserBean?) {
        userBean = user
        Glide.with(this).load(user!!.picture).placeholder(R.mipmap.icon_user_head).error(R.mipmap.icon_user_head)
            .into(findViewById(R.id.circleiHeadViewIvHeadView))
        var nickName = user.nickname
        if (TextUtils.isEmpty(nickName)) {
            nickName = user.username
        }
        findViewById<CnoTextView>(R.id.tvName).text = nickName
        collectNumView!!.text = user.collectNum.toString()
    }

    var collectNumView: TextView? = null
    /**
     * When logged in, it paints the cached user right away and starts a refresh whose observer
     * later overwrites those views, then returns true.
     */
    fun loadUserInfo(): Boolean {
        if (UserManager.isLogin()) {
            setUserInfoView(UserManager.getChaceUserBean())
            getUserInfo()
            return true
        } else {
            findViewById<CnoTextView>(R.id.tvName).text = resources.getString(R.string.txt_login)
            findViewById<CircleImageView>(R.id.circleiHeadViewIvHeadView)
                .setImageResource(R.mipmap.icon_user_head)
            collectNumView!!.text = "0"
            return false
        }
    }

    /**
     * The ViewModel is fetched under the key "UserVm". The emitted value is either a UserBean,
     * which is shown, or anything else, which is cast to String and toasted. If getUserInfo
     * returns null, nothing is observed.
     */
    fun getUserInfo() {
        ViewModelProvider(this).get("UserVm", UserVm::class.java).getUserInfo()?.observe(this, Observer {
            if (it is UserBean) {
                setUserInfoView(it)
            } else {
                ToastUtils.showToast(it as String)
            }
        })
    }
}
