/*
 * Shows a paged list of RecommendModel.ItemsDTO items for one category, passed in the intent.
 * getListAdapter is the only place that reads the extra into mTabData. initView and initListData
 * each skip their work while mTabData is null. Each page is requested from NewsVm and handed to
 * the base class's observer.
 */
package com.sollerio.news.newpublish.activity

import android.content.Intent
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.newpublish.adapter.Recommend3Adapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils

class MoreActivity : BaseListActivity<RecommendModel.ItemsDTO>() {


    override fun initView() {
        super.initView()
        // mTabData is still null here unless getListAdapter has already run, in which case the
        // title is skipped.
        if (mTabData?.categoryName != null) {
            setNarTitle(mTabData?.categoryName!!)
        }
        setEnableLoadMore(true)
    }

    var mTabData: RecommendModel.ItemsDTO? = null
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The cast expects the Serializable that startActivity put under DATA.
        mTabData = intent.getSerializableExtra(DATA) as RecommendModel.ItemsDTO
        return Recommend3Adapter(
            ArrayList<RecommendModel.ItemsDTO>(),
            mTabData!!.categoryName
        )
    }

    override fun initListData() {
        // A request is made only when both code and categoryId are present; otherwise nothing
        // loads.
        if (mTabData?.code != null && mTabData?.categoryId != null) {
            val vm = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)
            // pager is the base class's current page, and each page asks for 15 items.
            vm.getReleaseNoticeDataNew1(
                mTabData?.code!!,
                pager,
                15,
                mTabData?.categoryId!!
            ).observe(this) {
                // A String result is an error: it is shown and the screen closes. Any other result
                // is a list passed to the base observer.
                if (it is String) {
                    ToastUtils.showToast(it)
                    close()
                } else {
                    observer.onChanged(it as java.util.ArrayList<RecommendModel.ItemsDTO>)
                }
            }
        }
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }
    companion object {
        var DATA = "DATA"
        fun startActivity(activity: AppCompatActivity, data: RecommendModel.ItemsDTO) {
            val intent: Intent
            // An item whose code is "fbhdyg" opens NewMoreYuGaoActivity with the same DATA extra;
            // every other item opens this screen.
            if (!TextUtils.isEmpty(data?.code) && data?.code == "fbhdyg") {
                intent = Intent(activity, NewMoreYuGaoActivity::class.java)
            } else {
                intent = Intent(activity, MoreActivity::class.java)
            }
            intent.putExtra(DATA, data)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_more
    }

}
