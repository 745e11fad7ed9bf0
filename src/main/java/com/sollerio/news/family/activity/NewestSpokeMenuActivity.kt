/*
 * Shows a paged list of articles for the category passed in the launch intent, fetched ten per
 * page through NewsVm. initView wires the adapter and the refresh and load-more listeners, reads
 * the category id and then calls autoRefresh. A refresh resets pageNo to 1, clears the adapter and
 * calls getActicleInfo. A load-more raises pageNo and appends the next page. Each reply is either
 * toasted as a String message or appended as ArticleInfoData, which also sets the no-more-data and
 * empty-view states, and tapping an item opens its url in ActicleWebviewActivity.
 */
package com.sollerio.news.family.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.data.adapter.SpokeMenuAdapter
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.publish.model.ArticleInfoBean
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_recyclerview.*

/**
 * 最新发布
 *
 */
class NewestSpokeMenuActivity : CnoBaseActivity() {
    private var spokeMenuAdapter: SpokeMenuAdapter? = null
    private var categoryId:String=""

    // Page to request next: 1 after a refresh, and raised by one before each load-more.
    private var pageNo:Int=1
    fun getActicleInfo(){
        ViewModelProvider(this)
                .get("NewsVm",
                        NewsVm::class.java)
                .getActicleInfoList(categoryId,pageNo,10,"",2,1).observe(this, Observer {
                    // A String reply is treated as a message to show; anything else is cast to
                    // ArticleInfoData, and the cast throws for any other type.
                    if(it is String){
                        ToastUtils.showToast(it)
                    }else{
                        it as ArticleInfoData
                        it.articles!!.items?.let { it1 -> spokeMenuAdapter!!.addData(it1) }
                        // Load-more is turned off once the adapter holds at least total items; for
                        // example, with total 25, pages of 10, 10 and 5 reach 25 and disable it.
                        smartRefreshLayout.setNoMoreData(it.articles?.total!!<=spokeMenuAdapter!!.itemCount)
                        if (it.articles?.total==0){
                            tvEmpty.visibility= View.VISIBLE
                        }else{
                            tvEmpty.visibility= View.GONE
                        }
                    }
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recyclerview
    }

    override fun initView() {
        spokeMenuAdapter = SpokeMenuAdapter()
        recycler_view.layoutManager=LinearLayoutManager(this)
        recycler_view.adapter=spokeMenuAdapter
        setNarTitle(R.string.newest_spoke_menu)
        spokeMenuAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = spokeMenuAdapter!!.getItem(position)
            item as ArticleInfoBean
            ActicleWebviewActivity.startActivity(this,item.id,item.url)
        }
        // The spinner is finished right away rather than when data arrives; clearing the data
        // first keeps the new page one from being appended after stale items.
        smartRefreshLayout.setOnRefreshListener {
            it.finishRefresh()
            pageNo=1
            spokeMenuAdapter!!.data.clear()
            spokeMenuAdapter!!.notifyDataSetChanged()
            getActicleInfo()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            it.finishLoadMore()
            pageNo++
            getActicleInfo()
        }
        // This must run before autoRefresh so the first request uses this category id; the cast
        // throws if the extra is absent.
        var serializableExtra = intent.getSerializableExtra("categoryBean") as NewsCategoryBean
        categoryId= serializableExtra.id
        smartRefreshLayout.autoRefresh()

    }

    companion object{
        fun startActivity(activity: AppCompatActivity,categoryBean: NewsCategoryBean){
            val intent = Intent(activity, NewestSpokeMenuActivity::class.java)
            intent.putExtra("categoryBean",categoryBean)
            activity.startActivity(intent)
        }
    }


}
