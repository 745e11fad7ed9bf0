/*
 * Shows the reporter landing screen, sizes a spacer view to the status bar and adjusts two margins
 * on tall screens. The download control first checks read and write external storage permissions
 * through XXPermissions, requesting them when missing, and only then asks ReporterVm to download a
 * file, whose LiveData result is reported as a toast. The start button opens
 * JournalistIDApplyActivity and closes this screen.
 */
package com.sollerio.news.newpublish.activity.reporter

import android.Manifest
import android.content.Intent
import android.content.Context
import android.widget.RelativeLayout

import com.aliyun.player.alivcplayerexpand.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.reporter.vm.ReporterVm
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeim.common.utils.ToastUtils

import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_reporter_apply.*

//记者首页
class ReporterApplyActivity : CnoBaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ReporterApplyActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets this launch work even when the context is not an
            // Activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reporter_apply
    }

    override fun initView() {
        // The status bar is made transparent so content draws beneath it, and the spacer below is
        // given the status bar height so the layout starts under the bar.
        StatusBarUtil.setTransparentForImageView(this, null)
        val params = statusView.layoutParams
        params.height = StatusBarUtil.getStatusBarHeight(this)
        statusView.layoutParams = params

        backView.setOnClickListener {
            finish()
        }

        // Only when the screen height exceeds 1920 is the background image's top margin set to 0
        // and the button's bottom margin set to 40dp in pixels; shorter screens keep the layout's
        // own margins. Both casts require the views' parents to be RelativeLayouts.
        if (ScreenUtils.getHeight(this) > 1920) {
            val params = ivBg.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = 0
            ivBg.layoutParams = params

            val params2 = btnStartInPut.layoutParams as RelativeLayout.LayoutParams
            params2.bottomMargin = SizeUtils.dp2px(40f)
            btnStartInPut.layoutParams = params2
        }

        downloadView.setOnClickListener {
            //申请权限
            checkPermissions()
        }

        btnStartInPut.setOnClickListener {
            JournalistIDApplyActivity.startActivity(this)
            // Finishing here means going back from the ID application screen skips this page.
            finish()
        }
    }

    private fun download() {
        showLoading("下载中")
        // The provider returns the same ReporterVm under the "UserVm" key for the life of this
        // activity, so repeated downloads reuse one instance.
        val vm = ViewModelProvider(this).get("UserVm", ReporterVm::class.java)
        val queryUserInfo = vm.downLoadFile()
        queryUserInfo.observe(this) {
            runOnUiThread {
                cancelLoading()
                // A null result only closes the loading dialog and shows nothing.
                if (it != null) {
                    // The success text gets a fixed toast naming the storage location; any other
                    // text is shown as it is.
                    when (it) {
                        "下载成功" -> {
                            ToastUtils.showToast("已存放sd卡中国发布文件夹中")
                        }
                        else -> {
                            ToastUtils.showToast(it as String?)
                        }
                    }
                }
            }
        }
    }

    private fun checkPermissions() {
        // When both storage permissions are already held, the download runs at once with no
        // prompt.
        if (XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            //有权限
            download()
        } else {
            XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE) //读取手机存储
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE) //写
                .request(object : OnPermissionCallback {
                    // The download starts only once every requested permission is granted.
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        if (all) {
                            download()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        // Only a permanent denial opens the settings dialog; an ordinary denial
                        // ends with the default handling and no download.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            showGoSetDialog("请在应用信息权限管理中开启摄像头、录音和读取手机存储权限")
                        }
                    }
                })
        }
    }
}
