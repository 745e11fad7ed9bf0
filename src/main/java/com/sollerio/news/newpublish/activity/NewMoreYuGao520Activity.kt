/*
 * Opens a paged list of RecommendModel.ItemsDTO items, filtered by one of four fixed combinations
 * of extras, and fills it from NewsMoreVm. A caller picks a startActivityN helper, and every
 * helper writes all four extras. getListAdapter copies those extras into the matching fields.
 * initListData then sends the fields, with the inherited pager as a string, to getArticleActivity.
 * Each result becomes either a toast or input to the inherited observer.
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
import com.sollerio.news.publish.vm.NewsMoreVm
import com.hyphenate.easeim.common.utils.ToastUtils

class NewMoreYuGao520Activity : BaseListActivity<RecommendModel.ItemsDTO>() {
    companion object {
        var OFFICETYPE = "OFFICETYPE"
        var CATEGORYID = "CATEGORYID"
        var MPID = "MPID"
        var CITYID = "CITYID"
        /**
         * Every starter puts all four keys and uses empty strings for the filters it leaves unset,
         * because getListAdapter reads each key with !! and a missing key would throw.
         */
        fun startActivity0(activity: AppCompatActivity) {
            val intent = Intent(activity, NewMoreYuGao520Activity::class.java)
            intent.putExtra(OFFICETYPE, "")
            intent.putExtra(CATEGORYID, "")
            intent.putExtra(MPID, "")
            intent.putExtra(CITYID, "")
            activity.startActivity(intent)
        }

        fun startActivity1(activity: AppCompatActivity) {
            val intent = Intent(activity, NewMoreYuGao520Activity::class.java)
            intent.putExtra(OFFICETYPE, "")
            intent.putExtra(CATEGORYID, "50")
            intent.putExtra(MPID, "")
            intent.putExtra(CITYID, "")
            activity.startActivity(intent)
        }

        /**
         * Variants 2 and 3 pair an officeType of "2" or "3" with the caller's mpId or cityId.
         * Variant 1 only fixes categoryId to "50", and variant 0 leaves everything empty.
         */
        fun startActivity2(activity: AppCompatActivity, mpId: String) {
            val intent = Intent(activity, NewMoreYuGao520Activity::class.java)
            intent.putExtra(OFFICETYPE, "2")
            intent.putExtra(CATEGORYID, "")
            intent.putExtra(MPID, mpId)
            intent.putExtra(CITYID, "")
            activity.startActivity(intent)
        }

        fun startActivity3(activity: AppCompatActivity, cityId: String) {
            val intent = Intent(activity, NewMoreYuGao520Activity::class.java)
            intent.putExtra(OFFICETYPE, "3")
            intent.putExtra(CATEGORYID, "")
            intent.putExtra(MPID, "")
            intent.putExtra(CITYID, cityId)
            activity.startActivity(intent)
        }
    }

    var officeType = ""
    var categoryId = ""
    var mpId = ""
    var cityId = ""

    override fun initView() {
        super.initView()
        setEnableLoadMore(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_more
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The filters are read here, when the base class builds the adapter. Until then the fields
        // hold their empty defaults, so initListData must not run first.
        officeType = intent.getStringExtra(OFFICETYPE)!!
        categoryId = intent.getStringExtra(CATEGORYID)!!
        mpId = intent.getStringExtra(MPID)!!
        cityId = intent.getStringExtra(CITYID)!!
        return Recommend3Adapter(ArrayList(), "")
    }

    override fun initListData() {
        val vm = ViewModelProvider(this).get("NewsVm", NewsMoreVm::class.java)
        vm.getArticleActivity(pager.toString(),"15","1",officeType
            ,categoryId,mpId,cityId, arrayListOf<RecommendModel.ItemsDTO?>())
            .observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // close() runs for both outcomes. A String result is shown as a message, and any
                // other value is cast to ArrayList, which throws if it is not one.
                close()
                if (t is String) {
                    ToastUtils.showToast(t)
                } else {
                    observer.onChanged(t as ArrayList<RecommendModel.ItemsDTO>)
                }
            }
        })
    }
}
