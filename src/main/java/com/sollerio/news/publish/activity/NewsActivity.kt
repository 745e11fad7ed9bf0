/*
 * Shows a paged list of articles for the id passed in the launching intent, with pull-to-refresh
 * and load-more, and opens a tapped article's url in a web view. initView builds the adapter and
 * listeners, reads the id and title extras, and starts the first load only when the id is usable.
 * getActicleInfo requests page pageNo of 10 from NewsVm and handles the result: a String is an
 * error message shown as a toast, and anything else is ArticleInfoData whose top articles are
 * copied into beans and appended ahead of the regular items. pageNo and topCount are shared by the
 * listeners and the result handler, and a refresh resets both and empties the adapter before
 * reloading.
 */
package com.sollerio.news.publish.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.common.webview.X5WebviewActivity
import com.sollerio.news.R
import com.sollerio.news.newsitems.adapter.NewsAdapter
import com.sollerio.news.publish.model.ArticleInfoBean
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_recyclerview.*

class NewsActivity : CnoBaseActivity() {
    // Created in initView; the listeners dereference it with !!, so they rely on initView having
    // run first.
    private var newsAdapter: NewsAdapter? = null
    private var mId: String = ""
    // One-based page to request; load-more raises it and a failed request lowers it again.
    private var pageNo: Int = 1
    // Number of copied top-article rows in the adapter, kept so the no-more-data check can leave
    // them out; reset to 0 on refresh.
    private var topCount: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_recyclerview
    }

    fun getActicleInfo() {
        // Getting by the fixed key "NewsVm" returns the same ViewModel instance for this activity
        // on every call.
        val viewModel = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)
        viewModel.getActicleInfoList(mId, pageNo, 10, "", 2, 1)
            .observe(this, {
                when (it) {
                    is String -> {
                        ToastUtils.showToast(it)
                        // After a failed load-more the page is stepped back, so the next load-more
                        // asks for the same page again; page 1 is never lowered.
                        if (pageNo > 1) pageNo--
                    }
                    else -> {
                        // Any non-String result is treated as ArticleInfoData; another type would
                        // throw a ClassCastException here.
                        it as ArticleInfoData
                        if (!it.topArticles.isNullOrEmpty()) {
                            val list = ArrayList<ArticleInfoBean>()
                            // Only title, cover, office name, publish date and time, and url are
                            // copied into each bean.
                            it.topArticles!!.forEach {
                                val data = ArticleInfoBean()
                                data.title = it.title
                                data.imageCover = it.imageCover
                                data.officeName = it.officeName
                                data.publishDate = it.publishDate
                                data.publishTime = it.publishTime
                                data.url = it.url
                                list.add(data)
                            }
                            newsAdapter!!.addData(list)
                            topCount += list.size
                        }
                        // articles is dereferenced with !!, while a null items list just adds
                        // nothing.
                        if (null != it.articles!!.items) {
                            newsAdapter!!.addData(it.articles!!.items!!)
                        }
                        // The item count leaves out copied top articles. With a total of 25 and 10
                        // per page, the count goes 10, 20, 25, so loading stops after the third
                        // page.
                        val totalItems = it.articles!!.total
                        val itemCount = newsAdapter?.getItemCount()?.minus(topCount)
                        smartRefreshLayout.setNoMoreData(!(totalItems>itemCount!!))
                        // The empty view depends on the reported total, not on how many rows the
                        // adapter holds.
                        if(totalItems==0){
                            tvEmpty.visibility=View.VISIBLE
                        }else{
                            tvEmpty.visibility=View.GONE
                        }
                    }
                }


            })
    }


    override fun initView() {
        newsAdapter = NewsAdapter()
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = newsAdapter
        newsAdapter!!.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val itemData = newsAdapter!!.getItem(position)
                // The row's url is passed straight to the web view.
                X5WebviewActivity.startActivity(this,itemData!!.url)
            }
        smartRefreshLayout.setOnRefreshListener {
            // The spinner is closed at once, before the new data arrives.
            it.finishRefresh()
            pageNo = 1
            topCount = 0
            // Clearing the backing list and notifying empties the screen before page 1 comes back.
            newsAdapter!!.data.clear()
            newsAdapter!!.notifyDataSetChanged()
            getActicleInfo()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            it.finishLoadMore()
            pageNo++
            getActicleInfo()
        }
        mId = intent.getStringExtra("id")
        val strTitle = intent.getStringExtra("title")
        setNarTitle(strTitle)
        // Loads only when the id is non-empty and not the literal text "null".
        if (!TextUtils.isEmpty(mId) && "null" != mId) {
            getActicleInfo()
        }
    }
    companion object {
        /**
         * Puts id and title as String extras, which initView reads back.
         */
        fun startActivity(activity: AppCompatActivity,id: String,title: String) {
            val intent = Intent(activity, NewsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }

}
