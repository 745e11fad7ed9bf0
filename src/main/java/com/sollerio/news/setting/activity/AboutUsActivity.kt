package com.sollerio.news.setting.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.ViewModelProvider

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.common.webview.X5WebviewActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityAboutUsBinding
import com.sollerio.news.dialog.DownloadFileProgressDialog
import com.sollerio.news.dialog.UpdateAppDialog
import com.sollerio.news.main.model.AppVersionBean
import com.sollerio.news.main.vm.AppVm
import com.hyphenate.easeim.common.utils.ToastUtils
import com.hyphenate.easeui.utils.AppUtils

class AboutUsActivity : CnoBaseActivity() {

    private var progressDialog: DownloadFileProgressDialog? = null
    var mandatoryUpdate = false
    companion object {
        const val REQ_CODE = 1001
        fun startActivity(context: Context) {
            val intent  = Intent(context, AboutUsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initView() {
        val viewDataBinding = this.viewDataBinding as ActivityAboutUsBinding
        viewDataBinding.tvAppVersion.text = "中国发布" + AppUtils.getAppVersionName(this)
        viewDataBinding.tvCheckApp.setOnClickListener {
            checkAppUpdate()
        }
        viewDataBinding.tvUserXY.setOnClickListener {
            X5WebviewActivity.startActivityShowTitle(this, "https://mobile.newsapp.example/service-protocol.html", "用户协议")
        }
        viewDataBinding.tvYinsiXY.setOnClickListener {
            X5WebviewActivity.startActivityShowTitle(this, "https://mobile.newsapp.example/priva-protocol.html", "隐私条款")
        }
    }

    private fun checkAppUpdate() {
        val versionName = AppUtils.getAppVersionName(this)
        val substring = versionName.replace("v","").replace(".", "")
        val version = substring.toInt()
        val appVm = ViewModelProvider(this).get("appVm", AppVm::class.java)
        appVm.getAppVersion(substring).observe(this) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                val appVersionBean = it as AppVersionBean
                if (appVersionBean.version > version) {
                    mandatoryUpdate = appVersionBean.isMandatoryUpdate
                    UpdateAppDialog.Builder(this)
                        .setContent(appVersionBean.content)
                        .setForcy(mandatoryUpdate)
                        .setRigthClickListener {
                            progressDialog =
                                DownloadFileProgressDialog(this, REQ_CODE, appVersionBean.downloadUrl)
                            progressDialog?.show()
                            progressDialog?.setOnDismissListener { dialog ->
                                if (progressDialog!!.isError) return@setOnDismissListener
                                val savePath = progressDialog?.savePath
                                savePath?.let {it1 ->
                                    progressDialog?.installApp(it1, this, REQ_CODE, mandatoryUpdate)
                                }
                            }
                        }.create()
                } else {
                    ToastUtils.showToast("已是最新版本")
                }

            } else {
                ToastUtils.showToast("已是最新版本")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE) {
            val savePath = progressDialog?.savePath
            if (!TextUtils.isEmpty(savePath)) {
                savePath?.let {it1 ->
                    progressDialog?.installApp(it1, this, REQ_CODE, mandatoryUpdate)
                }

            }
        }
    }
}
