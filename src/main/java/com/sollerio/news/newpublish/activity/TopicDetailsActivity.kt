/*
 * Shows the items of one topic in a list with paging off, plus a share action on the right title
 * icon. The topic id and type arrive as intent extras set by the companion's startActivity.
 * initListData loads items through NewSVm and hands them to the base class's observer. The share
 * icon fetches share data through NewsVm and reuses it after the first success. Both view models
 * emit either a String, treated as an error message, or the actual result.
 */
package com.sollerio.news.newpublish.activity

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.dialog.ShareDialog
import com.sollerio.news.newpublish.adapter.Recommend5Adapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.publish.model.ShareBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.utils.GlideUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class TopicDetailsActivity : BaseListActivity<RecommendModel.ItemsDTO>() {


    /**
     * Null until the first successful share request; after that the icon opens the dialog without
     * asking the view model again.
     */
    private var shardBean: ShareBean? = null
    override fun initView() {
        super.initView()
        setEnableLoadMore(false)
        setRightImgClick(R.mipmap.icon_right_more) {

            if (shardBean != null) {
                showShardDialog()

            } else {

                showLoading("加载中...")
                // A keyed lookup returns the same view model for this activity on every click.
                val vm = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)
                val stringExtra = intent.getStringExtra(IDS)
                val stringExtra1 = intent.getStringExtra(NEWTYPE)
                // A String emission is shown as a toast and leaves shardBean null, so the next
                // click asks again.
                vm.topArticleShare(stringExtra, stringExtra1).observe(this, {
                    cancelLoading()
                    if (it is String) {
                        ToastUtils.showToast(it)
                    } else {
                        shardBean = it as ShareBean
                        showShardDialog()
                    }
                })

            }

        }

    }
    private fun showShardDialog() {
        val map = HashMap<String, String>().apply {
            // If any of these fields is null, toString puts the text "null" into the map.
            put("url", shardBean!!.url.toString())
            put("title", shardBean!!.title.toString())
            put("desc", shardBean!!.describe.toString())

            // The logo value is passed through GlideUtils.getUrl before it is shared.
            var logo = GlideUtils.getUrl(shardBean!!.logo.toString())
            put("logo", logo)
        }
        // The dialog callbacks do nothing here; the map with keys url, title, desc and logo
        // carries all the share content.
        ShareDialog.newInstance(map, 4, false, object : ShareDialog.OnClickListener {
            override fun onMoment() {

            }

            override fun onConfirm() {

            }

        })
            .show(supportFragmentManager, "ShareDialog")
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // Starts empty, and rows arrive through getObserver in initListData.
        return Recommend5Adapter(this, ArrayList())
    }

    override fun initListData() {
        ViewModelProvider(this).get("NewSVm", NewSVm::class.java)
            .also { vm ->
                val stringExtra = intent.getStringExtra(IDS)


                    vm!!.getTopicDetails(stringExtra).observe(this, object : Observer<Any?> {
                        override fun onChanged(t: Any?) {
                            // An error text calls close() and is shown as a toast; any other
                            // result is cast unchecked to the item list before reaching the base
                            // observer.
                            if (t is String) {
                                close()
                                ToastUtils.showToast(t)
                            } else {
                                getObserver().onChanged(t as ArrayList<RecommendModel.ItemsDTO>);
                            }
                        }
                    })

            }
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_details
    }

    companion object {

        /**
         * Extra keys used both when starting the activity and when reading the id and type back in
         * initView and initListData.
         */
        var IDS: String = "IDS"
        var NEWTYPE: String = "NEWTYPE"
        fun startActivity(activity: Context, ids: String, newType: String) {
            activity.startActivity(Intent(activity, TopicDetailsActivity::class.java).apply {
                putExtra(IDS, ids)
                putExtra(NEWTYPE, newType)
            })
        }
    }
}
