/*
 * Handles the ShareDialog buttons by sending each one to the owning BaseDetailsActivity, using the
 * article data and web view passed in when the dialog was built. Feedback needs a login and a
 * non-null activity.mData. The download button lists the activity's non-null file attachments, and
 * its send action leads to the email flow. The font button goes to showText, and email checks the
 * address before posting through NewSVm.
 */
package com.sollerio.news.newpublish.activity

import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.sollerio.basemodule.common.webview.X5WebView
import com.sollerio.news.dialog.AnnexListDialog
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.dialog.ShareDialog
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.newpublish.model.ArticleDetailsModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.setting.activity.FeedbackActivity
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * desc   : 点击分享的按钮
 */
class ShardDialogListener(
    private val activity: BaseDetailsActivity,
    private val data: ArticleDetailsModel?,
    private val webview: X5WebView?,
    ) :
    ShareDialog.OnClickListener {

    override fun onCancel() {
        super.onCancel()
    }

    override fun onFeedback() {
        if (!UserManager.isLogin()) {
            LoginActivity.startActivity(activity)
            return
        }
        FeedbackActivity.startActivity(activity,activity.mNewsId,activity.getFeeBackTitle()+activity.mData!!.title)
    }

    override fun onDownFile() {
        // Null entries are filtered out of mfile, and sending from this list reuses the email
        // flow.
        AnnexListDialog(activity,activity.mfile.filterNotNull(),true, object : AnnexListDialog.OnClickListener {
            override fun onDownloadClick() {

            }

            override fun onSendClick() {
                onSendEmail()
            }
        }).show()

    }

    override fun onFontSet() {
        activity.showText(webview, data)
    }

    override fun onCollection() {

    }



    override fun onConfirm() {

    }

    override fun onSendEmail() {
        DialogUtils(activity).showSendMailDialog { email ->
            if (!RegexUtils.isEmail(email)) {
                ToastUtils.showToast("请输入正确的邮箱")
                return@showSendMailDialog
            }
            val vm = ViewModelProvider(activity).get("NewSVm", NewSVm::class.java)
            // data must be non-null here, and any reply other than "success" is cast to String and
            // shown.
            vm.postSendMial(data!!.id, email).observe(activity) {
                if (it == "success") {
                    ToastUtils.showToast("已发送")
                } else {
                    ToastUtils.showToast(it as String)
                }
            }
        }

    }

    override fun onMoment() {
    }
}
