/*
 * Shows a list of press conferences open for sign-up and lets the user open each one's article or
 * start signing up. The list comes from one NewSVm.getConferenceList request with load-more turned
 * off, and it reloads whenever a PressConferenceRegistrationModel is posted on EventBus. Tapping
 * "enter" first checks the row's sign-up deadline and then hands the item to the callback built in
 * getListAdapter. That callback asks NewSVm.getCheckPress: a String result is shown as a toast,
 * and any other result opens EpidemicPreventionActivity with the item's ids. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.sollerio.news.newpublish.activity.signUp

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.main.model.PressConferenceRegistrationModel
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.H5DeltailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.TopicDetailsActivity
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发布会报名list
 */
class PressConferenceRegistrationActivity :
    BaseListActivity<PressConferenceRegistrationModel>() {

    /**
     * The callback built here runs only for rows whose deadline check in convert has passed.
     */
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return Adapter { it1 ->
            showLoading("加载中")
            // The ViewModel is taken under the key "NewSVm", the same key initListData uses, and
            // observe is called again on each tap.
            ViewModelProvider(this).get("NewSVm", NewSVm::class.java).getCheckPress(it1.id).observe(
                this
            ) {
                // The loading dialog is dismissed for every result, whether it is an error or a
                // success.
                cancelLoading()
                // A String result is taken as an error message; any other value means the check
                // passed, and the form opens with the row's ids and an empty last argument.
                if (it is String) ToastUtils.showToast(it)
                else EpidemicPreventionActivity.startActivity(
                    this,
                    it1.id,
                    it1.optionId,
                    it1.newsId.toString(),
                    it1.articleId.toString(),
                    it1.newsType.toString(),
                    ""
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        // Paging is off, so one request supplies the whole list.
        setEnableLoadMore(false)
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initListData() {
        ViewModelProvider(this).get("NewSVm", NewSVm::class.java).getConferenceList().observe(
            this
        ) {
            // On a String error the base close() is called before the message is shown; any other
            // value is cast to the list type and passed to the base observer.
            if (it is String) {
                close()
                ToastUtils.showToast(it)
            } else observer.onChanged(it as ArrayList<PressConferenceRegistrationModel>)
        }
    }

    /**
     * Any posted PressConferenceRegistrationModel triggers a reload, whatever it contains; if
     * refresh is null, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshConvesation(event: PressConferenceRegistrationModel) {
        refresh?.autoRefresh()
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_press_conference_registration
    }

    class Adapter(var onclick: (PressConferenceRegistrationModel) -> Unit) : BaseQuickAdapter<
            PressConferenceRegistrationModel, BaseViewHolder>(
        R.layout.item_press_conference_registration_layout
    ) {
        override fun convert(helper: BaseViewHolder, item: PressConferenceRegistrationModel) {
            helper.setText(R.id.title, item.title)
                .setText(
                    R.id.holdDate,
                    DateTimeUtils.getDateStringYMDHM(item.holdDate)
                )
                .setText(R.id.applyDate, DateTimeUtils.getDateStringYMDHM(item.applyDate))
                .setText(R.id.address, item.address)
                .setText(R.id.orgHold, item.orgHold)
            // Picks the detail screen by newsType. The three topic types pass only articleId, and
            // "h5_list" does the same. Any other value, including null, falls through to
            // ArticleDetailsActivity. The !! in the topic branch cannot fail, because that branch
            // only matches non-null literals.
            helper.getView<TextView>(R.id.cencal).setOnClickListener {
                when (item.newsType) {
                    "gov_topic", "new_topic",
                    "live_topic" -> {
                        TopicDetailsActivity.startActivity(
                            mContext,
                            item.articleId.toString(),
                            item.newsType!!
                        )
                    }
                    "live" -> LiveArticleDetialActivity.startActivity(
                        mContext,
                        item.newsId.toString(),
                        item.articleId.toString(),
                        item.newsType.toString()
                    )
                    "img" -> ImageDetailsActivity.startActivity(
                        mContext,
                        item.newsId.toString(),
                        item.articleId.toString(),
                        item.newsType.toString()
                    )
                    "h5_list" ->
                        H5DeltailsActivity.startActivity(
                            mContext as AppCompatActivity, item.articleId.toString()
                        )
                    else -> ArticleDetailsActivity.startActivity(
                        mContext,
                        item.newsId.toString(),
                        item.articleId.toString(),
                        item.newsType.toString()
                    )
                }
            }
            helper.getView<TextView>(com.scio.news.R.id.enter).setOnClickListener {
                // applyDate holds epoch milliseconds as text. For example, "1000" is less than the
                // current time, so the toast is shown and the callback is skipped. A null value
                // throws at !!, and non-numeric text throws in toLong.
                if (item.applyDate!!.toLong() < Date().time) {
                    ToastUtils.showToast("已超过报名截止时间，无法报名")
                } else onclick.invoke(item)
            }
        }

    }
}
