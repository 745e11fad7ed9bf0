/*
 * Shows a paged list of articles for the id in the launching intent, with pull-to-refresh and
 * load-more, and opens a tapped article in a sharing web view. initView builds the adapter and
 * listeners, sets the title from an Int extra, and starts the first load only when the id is
 * usable. getActicleInfo requests page pageNo of 10 from NewsVm and handles the result: a String
 * is shown as a toast, and anything else is ArticleInfoData whose copied top articles are appended
 * before the regular items. pageNo is shared by the listeners and the result handler, and a
 * refresh resets it to 1 and empties the adapter first.
 */
package com.sollerio.news.publish.activity

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.newsitems.adapter.NewsAdapter
import com.sollerio.news.publish.model.ArticleInfoBean
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_recyclerview.*

class PicIntroduceActivity : CnoBaseActivity() {
    // Created in initView; listeners dereference it with !!, so they rely on initView having run.
    private var spokeMenuAdapter: NewsAdapter? = null
    private var mId: String = ""
    // One-based page to request; raised by load-more, reset to 1 by refresh, and left unchanged
    // when a request fails.
    private var pageNo: Int = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_recyclerview
    }

    fun getActicleInfo() {
        // Getting by the fixed key "NewsVm" returns the same ViewModel instance for this activity
        // on every call.
        val viewModel = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)
        viewModel.getActicleInfoList(mId, pageNo, 10, "", 3, 1)
            .observe(this, Observer {
                when (it) {
                    is String -> {
                        ToastUtils.showToast(it)
                    }
                    else -> {
                        // Any non-String result is treated as ArticleInfoData; another type would
                        // throw a ClassCastException.
                        it as ArticleInfoData
                        if (!it.topArticles.isNullOrEmpty()) {
                            val list = ArrayList<ArticleInfoBean>()
                            // The id is copied along with the display fields because a tap passes
                            // it on to the web view.
                            it.topArticles!!.forEach {
                                val colorBean = ArticleInfoBean()
                                colorBean.title = it.title
                                colorBean.imageCover = it.imageCover
                                colorBean.officeName = it.officeName
                                colorBean.publishDate = it.publishDate
                                colorBean.publishTime = it.publishTime
                                colorBean.url = it.url
                                colorBean.id = it.id
                                list.add(colorBean)
                            }
                            spokeMenuAdapter!!.addData(list)
                        }
                        if (null != it.articles!!.items) {
                            // articles is dereferenced with !!, while a null items list just adds
                            // nothing.
                            spokeMenuAdapter!!.addData(it.articles!!.items!!)
                        }
                        val totalItems = it.articles!!.total
                        // Only regular articles are counted against the total; earlier pages are
                        // full pages of 10. With a total of 25, loading stops once 25 are shown.
                        val itemCount = (pageNo - 1) * 10 + (it.articles!!.items?.size ?: 0)
                        smartRefreshLayout.setNoMoreData(!(totalItems>itemCount))
                    }
                }


            })
    }


    override fun initView() {
        spokeMenuAdapter = NewsAdapter()
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = spokeMenuAdapter
        spokeMenuAdapter!!.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val itemData = spokeMenuAdapter!!.getItem(position)
                // The share screen gets the row's id, url, title and cover, with an empty final
                // argument.
                ActicleWebviewActivity.startActivityShowShare(
                    this,
                    itemData!!.id,
                    itemData.url,
                    itemData.title,
                    itemData.imageCover,
                    ""
                )

            }
        smartRefreshLayout.setOnRefreshListener {
            // The spinner is closed at once, before the new data arrives.
            it.finishRefresh()
            pageNo = 1
            spokeMenuAdapter!!.data.clear()
            spokeMenuAdapter!!.notifyDataSetChanged()
            getActicleInfo()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            it.finishLoadMore()
            pageNo++
            getActicleInfo()
        }
        mId = intent.getStringExtra("id")
        // The title extra is an Int read with default 0, and it is applied only when positive.
        val strTitle = intent.getIntExtra("title", 0)
        if(strTitle>0) {
            setNarTitle(strTitle)
        }
        // Loads only when the id is non-empty and not the literal text "null".
        if (!TextUtils.isEmpty(mId) && "null" != mId) {
            getActicleInfo()
        }
    }

    companion object {
        /**
         * The title is passed as an Int extra, which initView reads with getIntExtra.
         */
        fun startActivity(activity: AppCompatActivity, id: String, title: Int) {
            val intent = Intent(activity, PicIntroduceActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }
}
