package com.sollerio.news.mine.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.mine.vm.UserVm
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scio.news.R

/**
 *  信息认证
 */
class InfoCertificationActivity : CnoBaseActivity() {
    /**
     * Enterprise auth state; 0 when the extra is missing, later replaced by the UserBean value.
     */
    var unitAuthState = 0

    companion object {
        const val KEY_AUTHSTATE = "authState"
        fun startActivity(context: Context, authState: Int) {
            val intent = Intent(context, InfoCertificationActivity::class.java)
            // NEW_TASK lets callers start this screen from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_AUTHSTATE, authState)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return com.sollerio.news.R.layout.activity_info_certification
    }

    override fun initView() {
        val mImageClose = findViewById<ImageView>(R.id.iv_back)
        val mHeaderTitle = findViewById<TextView>(com.sollerio.news.R.id.header_title)
        mHeaderTitle.setText(com.sollerio.news.R.string.title_info_certification)
        unitAuthState = intent.getIntExtra(KEY_AUTHSTATE, 0)
        mImageClose.setOnClickListener { finish() }
        //企业认证
        findViewById<ConstraintLayout>(com.sollerio.news.R.id.unitView).setOnClickListener {
            // Reads unitAuthState at click time, so it passes the latest value the observer has
            // stored.
            EnterpriseAuthActivity.startActivity(
                this@InfoCertificationActivity, unitAuthState
            )
        }
        findViewById<ConstraintLayout>(com.sollerio.news.R.id.userCertification).setOnClickListener {
            ToastUtils.showToast("正在开发，即将上线")
        }
    }

    /**
     * The "UserVm" key makes the provider return the same view model for this activity across
     * calls. If userInfo is null, nothing is observed.
     */
    fun getUserInfo() {
        val vm: UserVm = ViewModelProvider(this).get("UserVm", UserVm::class.java)
        vm.userInfo?.observe(this) { `object` ->
            if (`object` is UserBean) {
                unitAuthState = `object`.unitAuthState
            } else {
                // Any value that is not a UserBean is cast to String and shown as a message.
                ToastUtils.showToast(`object` as String)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the auth state each time the screen returns to the foreground.
        getUserInfo()
    }
}
