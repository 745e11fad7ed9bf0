/*
 * Builds the settings screen: it wires each row and switch to a stored preference, the system
 * notification settings or another screen, and shows the account rows only when
 * UserManager.isLogin() is true. News-push state is read through AppVm.getUserSetting and changed
 * through AppVm.setUserSetting. Both return LiveData that emits either a String message or a
 * Boolean state. The activity registers with EventBus in initView and unregisters in onDestroy, so
 * a LoginEvent with isFinish set closes it. Confirming logout also closes it once LoginVm.logout
 * emits, and onResume re-reads the system notification permission each time the screen returns.
 */
package com.sollerio.news.setting.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.event.LoginEvent
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.main.vm.AppVm
import com.sollerio.news.utils.CacheUtil
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.NotificationUtil
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : CnoBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    companion object {
        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, SettingActivity::class.java)
            activity.startActivity(intent)
        }
        /**
         * Request code handed to NotificationUtil.goNotifiSett when the notice switch opens the
         * system notification settings.
         */
        const val CODE = 1000
    }

    /**
     * Any emitted value, whatever its content, closes the screen through onBackPressed; the
     * observer is tied to this activity's lifecycle.
     */
    fun logout() {
        ViewModelProvider(this).get<LoginVm>(LoginVm::class.java).logout()
            .observe(this) { onBackPressed() }
    }

    override fun initView() {
        setNarTitle(R.string.setting)
        // The guard stops a second registration, which EventBus rejects with an exception, if
        // initView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        val specialSetView = findViewById<FrameLayout>(R.id.specialSetView)
        specialSetView.setOnClickListener {
            SpecialAttentionActivity.startActivity(this)
        }

        // The listener is attached before the stored value is applied below, so that assignment
        // fires it only when the value differs from the layout default, and it then writes the
        // same value back.
        findViewById<Switch>(R.id.startPageSwitchView).setOnCheckedChangeListener { _, isChecked ->
            ShareprefManager.setOpenAd(this, isChecked)
        }
        val openAd: Boolean = ShareprefManager.isOpenAd(this)
        findViewById<Switch>(R.id.startPageSwitchView).isChecked = openAd

        findViewById<Switch>(R.id.switchView).setOnCheckedChangeListener { _, isChecked ->
            ShareprefManager.setStartPageAudioOpen(this, isOpen = isChecked)
        }
        findViewById<Switch>(R.id.switchView).isChecked = ShareprefManager.isStartPageAudioOpen(this)

        // A click listener is used rather than a checked-change listener, so the view-model
        // setting isChecked in its callbacks does not trigger setUserSetting again.
        findViewById<Switch>(R.id.newsSwitchView).setOnClickListener {
            switchNewsPushNotify()
        }

        // The size is computed once when the screen opens; it is not recomputed after a clear.
        val totalCacheSize = CacheUtil.getTotalCacheSize(this)
        findViewById<CnoTextView>(R.id.tvCacheCountView).setText(totalCacheSize)

        val cleanCacheView = findViewById<FrameLayout>(R.id.cleanCacheView)
        cleanCacheView.setOnClickListener {
            // The loading indicator wraps clearAllCache, and afterwards the label is set to a
            // fixed "0M" rather than measured again.
            showLoading("正在删除缓存")
            CacheUtil.clearAllCache(this)
            findViewById<CnoTextView>(R.id.tvCacheCountView).setText("0M")
            cancelLoading()
        }

        val aboutUsView = findViewById<FrameLayout>(R.id.aboutUsView)
        aboutUsView.setOnClickListener {
            AboutUsActivity.startActivity(this)
        }

        val accountSafeView = findViewById<FrameLayout>(R.id.accountSafeView)
        accountSafeView.setOnClickListener {
            AccountSafeActivity.startActivity(this)
        }

        val noticeSwitchView = findViewById<Switch>(R.id.noticeSwitchView)
        // Tapping flips the switch, so its state is first reset to the real system permission
        // before the system settings page opens; onResume updates it again on return.
        noticeSwitchView.setOnClickListener {
            val areNotificationsEnabled = NotificationUtil.areNotificationsEnabled(this)
            findViewById<Switch>(R.id.noticeSwitchView).isChecked =
                areNotificationsEnabled
            NotificationUtil.goNotifiSett(this,CODE)
        }
        // Logged-in users get the message and news push rows, account security, dividers and
        // logout, and the news push state is then fetched. The logged-out branch also hides
        // lineView1, which this branch leaves at its layout default.
        if (UserManager.isLogin()){
            val msgPushNoitfy = findViewById<FrameLayout>(R.id.msgPushNoitfyView)
            val newsPushNoitfyView = findViewById<FrameLayout>(R.id.newsPushNoitfyView)
            msgPushNoitfy.visibility = View.VISIBLE
            newsPushNoitfyView.visibility = View.VISIBLE
            accountSafeView.visibility = View.VISIBLE
            findViewById<View>(R.id.lineView2).visibility = View.VISIBLE
            findViewById<View>(R.id.line4).visibility = View.VISIBLE
            findViewById<View>(R.id.line5).visibility = View.VISIBLE
            findViewById<Button>(R.id.logout).visibility = View.VISIBLE
            getNewsPush()
        }else{
            val msgPushNoitfy = findViewById<FrameLayout>(R.id.msgPushNoitfyView)
            val newsPushNoitfyView = findViewById<FrameLayout>(R.id.newsPushNoitfyView)
            msgPushNoitfy.visibility = View.GONE
            newsPushNoitfyView.visibility = View.GONE
            findViewById<View>(R.id.lineView1).visibility = View.GONE
            findViewById<View>(R.id.line4).visibility = View.GONE
            findViewById<View>(R.id.line5).visibility = View.GONE
            accountSafeView.visibility = View.GONE
            findViewById<View>(R.id.lineView2).visibility = View.GONE
            findViewById<Button>(R.id.logout).visibility = View.GONE
        }
        val logout = findViewById<Button>(R.id.logout)
        logout.setOnClickListener {
            val dialog = NormalDialog(this, object : NormalDialog.OnDialogClickListener {
                // Confirming runs logout(), which closes the screen once the view-model responds.
                override fun onRigthClick(v: View) {
                    logout()
                }

                override fun onLeftClick(v: View) {

                }

            })
            dialog.show()
            dialog.setNorTitle("是否退出登录")
        }
    }

    private fun getNewsPush() {
        // The key "appVm" with NewInstanceFactory makes this method and switchNewsPushNotify share
        // one AppVm instance for this activity.
        val innerVm = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )["appVm", AppVm::class.java]
        innerVm.getUserSetting().observe(this) {
            // A String is treated as an error: the switch is forced off and the text is toasted. A
            // Boolean is the server's push state.
            if (it is String) {
                findViewById<Switch>(R.id.newsSwitchView).isChecked = false
                ToastUtils.showToast(it)
            }
            if (it is Boolean)
                findViewById<Switch>(R.id.newsSwitchView).isChecked = it
        }
    }

    private fun switchNewsPushNotify(){
        val innerVm = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )["appVm", AppVm::class.java]
        innerVm.setUserSetting().observe(this){
            // A String is only toasted and leaves the switch as the tap left it. A Boolean
            // overwrites it with the returned state.
            if (it is String)
                ToastUtils.showToast(it)
            if (it is Boolean)
                findViewById<Switch>(R.id.newsSwitchView).isChecked = it
        }
    }

    /**
     * This runs after returning from the system settings opened by the notice switch, so the
     * switch matches the permission the user may have just changed.
     */
    override fun onResume() {
        super.onResume()
        val areNotificationsEnabled = NotificationUtil.areNotificationsEnabled(this)
        findViewById<Switch>(R.id.noticeSwitchView).isChecked =
            areNotificationsEnabled
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; events without isFinish are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUser(event: LoginEvent) {
        if(event.isFinish){
            onBackPressed()
        }
    }
}
