/*
 * Shows a conference option page whose content, title and button labels come from
 * NewSVm.getConferenceOption, rendered into a web view inside the content layout. The confirm
 * button forwards the launch extras to ConfirmParticipationActivity. The screen subscribes to
 * EventBus in initView and unsubscribes in onDestroy, so any PressConferenceRegistrationModel
 * posted while it is alive closes it.
 */
package com.sollerio.news.newpublish.activity.signUp

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.main.model.PressConferenceRegistrationModel
import com.sollerio.news.newpublish.activity.BaseDetailsActivity
import com.sollerio.news.newpublish.model.ConferenceOptionModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EpidemicPreventionActivity : BaseDetailsActivity() {

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from crashing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        val content = findViewById<LinearLayout>(R.id.content)

        initWebView(content)
        showLoading("加载中")
        // The "NewSVm" key returns the same view model instance for this activity's store on every
        // call.
        ViewModelProvider(this).get("NewSVm", NewSVm::class.java).apply {
            val openId = intent.getStringExtra(KEY_openid)
            // A missing KEY_openid extra throws here. The LiveData emits either a String error
            // message or a ConferenceOptionModel, and the branch below tells them apart by type.
            getConferenceOption(openId!!).observe(this@EpidemicPreventionActivity, Observer {
                cancelLoading()
                if (it is String) {
                    ToastUtils.showToast(it)
                } else {
                    it as ConferenceOptionModel
                    // The content and name fields must be non-null, or these lines throw.
                    loadUrl(it.content!!, 2, false)
                    setNarTitle(it.name!!)
                    findViewById<CnoTextView>(R.id.cancel).text = it.noBtnTitle
                    findViewById<CnoTextView>(R.id.enter).text = it.yesBtnTitle
                    // The observer runs on the main thread, so this Handler posts to the main
                    // looper.
                    val mHandler = Handler()
                    // The action buttons are only shown when a news id was passed in
                    mHandler.postDelayed({
                        if (!TextUtils.isEmpty(intent.getStringExtra(NEWSID)))
                            findViewById<LinearLayout>(R.id.buttom_layout).visibility = View.VISIBLE
                    }, 500)
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_epidemic_prevention
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Every PressConferenceRegistrationModel event closes this screen, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshConvesation(event: PressConferenceRegistrationModel) {
        finish()
    }

    /**
     * Compares the clicked view with each button looked up by id.
     */
    fun Click(v: View) {
        if (v == findViewById<CnoTextView>(R.id.cancel)) {
            finish()
        } else if (v == findViewById<CnoTextView>(R.id.enter)) {
            // All five extras must be present, or the matching !! throws before navigation.
            ConfirmParticipationActivity.startActivity(
                this,
                intent.getStringExtra(KEY_id)!!,
                intent.getStringExtra(NEWSID)!!,
                intent.getStringExtra(ARTICLEID)!!,
                intent.getStringExtra(
                    NEWSTYPE
                )!!,
                intent.getStringExtra(NOTICEUSERID)!!
            )
        }
    }

    companion object {
        const val KEY_id = "KEY_id"
        const val KEY_openid = "KEY_openid"
        const val NEWSID = "NEWSID"
        const val ARTICLEID = "ARTICLEID"
        const val NEWSTYPE = "NEWSTYPE"
        const val NOTICEUSERID = "noticeUserId"
        /**
         * openid feeds getConferenceOption. The other extras are only passed on when the user
         * confirms. An empty newsid keeps the buttons hidden.
         */
        fun startActivity(
            activity: AppCompatActivity,
            id: String,
            openid: String,
            newsid: String,
            articleid: String,
            newstype: String,
            noticeUserId: String
        ) {
            val i = Intent(activity, EpidemicPreventionActivity::class.java)
            i.putExtra(KEY_id, id)
            i.putExtra(KEY_openid, openid)
            i.putExtra(NEWSID, newsid)
            i.putExtra(ARTICLEID, articleid)
            i.putExtra(NEWSTYPE, newstype)
            i.putExtra(NOTICEUSERID, noticeUserId)
            // Request code 1111 lets the caller's onActivityResult recognise this screen.
            activity.startActivityForResult(i, 1111)
        }
    }
}
