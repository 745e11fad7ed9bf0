/*
 * Shows a paged list for one RecommendModel.ItemsDTO tab, which arrives as a Serializable extra,
 * and loads pages through NewsVm.getReleaseNoticeDataNew2. getListAdapter pulls the tab from the
 * intent, and initView titles the screen with its categoryName. initListData sends the tab's code
 * and categoryId, together with the pager and four lists owned by this activity. Each response
 * replaces the whole adapter list instead of going through the inherited observer.
 */
package com.sollerio.news.newpublish.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.newpublish.adapter.Recommend3Adapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils

class NewMoreYuGaoActivity : BaseListActivity<RecommendModel.ItemsDTO>() {
    companion object {
        var DATA = "DATA"
        fun startActivity(activity: AppCompatActivity, data: RecommendModel.ItemsDTO) {
            val intent = Intent(activity, NewMoreYuGaoActivity::class.java)
            intent.putExtra(DATA, data)
            activity.startActivity(intent)
        }
    }

    var mTabData: RecommendModel.ItemsDTO? = null
    var mBanner = arrayListOf<RecommendModel.ItemsDTO>()
    var mNewData = arrayListOf<RecommendModel.ItemsDTO>()
    var mOldData = arrayListOf<RecommendModel.ItemsDTO>()
    var refreshData = arrayListOf<RecommendModel.ItemsDTO>()
    var loadMore = true

    override fun initView() {
        super.initView()
        // mTabData is assigned only in getListAdapter, so that method must have run by the time
        // super.initView() returns, or this !! throws.
        setNarTitle(mTabData!!.categoryName)
        setEnableLoadMore(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_more
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        mTabData = intent.getSerializableExtra(DATA) as RecommendModel.ItemsDTO
        return Recommend3Adapter(ArrayList(), mTabData!!.categoryName)
    }

    override fun initListData() {
        // On page 1 the banner, new and old lists are replaced with fresh empty ones, so a refresh
        // hands the view model lists without earlier pages' items. refreshData is not reset here.
        if (pager == 1) {
            mBanner = arrayListOf<RecommendModel.ItemsDTO>()
            mNewData = arrayListOf<RecommendModel.ItemsDTO>()
            mOldData = arrayListOf<RecommendModel.ItemsDTO>()
        }
        ViewModelProvider(this).get("NewsVm", NewsVm::class.java).getReleaseNoticeDataNew2(
                mTabData!!.code, pager, 15,mTabData!!.categoryId,mBanner, mNewData, mOldData, refreshData)
                .observe(this, object : Observer<Any?> {
                    override fun onChanged(t: Any?) {
                        close()
                        if (t is String) {
                            ToastUtils.showToast(t)
                        } else {
                            if (emptyLayout == 0) {
                                ToastUtils.showToast("请添加空布局")
                                return
                            }
                            // Load more stays enabled only while refreshData is non-empty after
                            // the response. The empty view is set before setNewData, so an empty
                            // result shows empty_publish_layout.
                            refresh.setEnableLoadMore(refreshData.size != 0)
                            val view = layoutInflater.inflate(emptyLayout, null)
                            listAdapter.setEmptyView(view)
                            listAdapter.setNewData(t as ArrayList<*>)
                        }
                    }
                })
    }
}
