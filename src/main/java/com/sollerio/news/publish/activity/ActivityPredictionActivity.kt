/*
 * Shows release notices in two lists: current notices in an upper list and paged past notices in a
 * lower one. In both lists a tapped row opens the article's web page with sharing. initView wires
 * both adapters and the refresh layout, then loads page 1 only when a usable id came in the
 * intent. Pull-to-refresh resets pageNo and empties both lists, and load-more raises pageNo before
 * calling getActicleInfo. getActicleInfo only appends to the adapters, so pageNo and the adapter
 * contents are shared state that the listeners keep in step.
 */
package com.sollerio.news.publish.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.newsitems.adapter.NewsAdapter
import com.sollerio.news.publish.model.ReleaseNoticeData
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_activity_recyclerview.*

class ActivityPredictionActivity : CnoBaseActivity() {
    companion object {
        /**
         * Puts the id and title in the intent under the keys "id" and "title", which initView
         * reads back.
         */
        fun startActivity(activity: AppCompatActivity, id: String,title:String) {
            var intent = Intent(activity, ActivityPredictionActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title",title)
            activity.startActivity(intent)
        }
    }


    private  var mId: String = ""
    // The page getActicleInfo asks for next. It starts at 1, returns to 1 on refresh, goes up on
    // load-more and comes back down when that request answers with an error string.
    private var pageNo: Int = 1

    // topAdapter fills recycler_view with current notices, and contentAdapter fills rv_activity
    // with past notices.
    private var topAdapter: NewsAdapter? = null
    private var contentAdapter: NewsAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_activity_recyclerview
    }

    override fun initView() {

        topAdapter=NewsAdapter()
        recycler_view?.layoutManager = LinearLayoutManager(this)
        recycler_view?.adapter=topAdapter
        topAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The clicked row's id, url, title and cover go to the web page screen, with an
                // empty string as the last argument.
                val newInfo=topAdapter!!.getItem(position)
                ActicleWebviewActivity.startActivityShowShare(
                    this@ActivityPredictionActivity,newInfo!!.id,newInfo.url,newInfo.title,newInfo.imageCover,"")
            }
        })
        contentAdapter=NewsAdapter()
        rv_activity?.layoutManager = LinearLayoutManager(this)
        rv_activity?.adapter=contentAdapter
        contentAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val newInfo=contentAdapter!!.getItem(position)
                ActicleWebviewActivity.startActivityShowShare(
                    this@ActivityPredictionActivity,newInfo!!.id,newInfo.url,newInfo.title,newInfo.imageCover,"")
            }
        })

        activity_prediction_more?.visibility=View.GONE
        smartRefreshLayout.setOnRefreshListener { refreshlayout: RefreshLayout ->
            refreshlayout.finishRefresh()
            //清楚上一页的数据
            pageNo = 1
            // Both lists are emptied first because getActicleInfo only appends. Without this, page
            // 1 would be added below the old rows.
            topAdapter!!.data.clear()
            topAdapter!!.notifyDataSetChanged()
            contentAdapter!!.data.clear()
            contentAdapter!!.notifyDataSetChanged()
            getActicleInfo()

        }
        smartRefreshLayout.setOnLoadMoreListener { refreshlayout: RefreshLayout ->
            refreshlayout.finishLoadMore()
            // Raised before the request. If the answer is an error string, the observer lowers it
            // again, so the next load-more asks for the same page.
            pageNo+=1
            getActicleInfo()

        }

        // Loading starts only when the id extra is non-empty and not the text "null". Otherwise
        // the lists stay empty until a refresh.
        mId=intent.getStringExtra("id")
        setNarTitle( intent.getStringExtra("title"))
        if (!TextUtils.isEmpty(mId)&& mId != "null") {
            getActicleInfo()
        }

    }

    fun getActicleInfo(){
        // Asks for page pageNo with 10 items per page. The observer gets either a String, shown as
        // a toast, or a ReleaseNoticeData.
        ViewModelProvider(this).get("NewsVm", NewsVm::class.java).getReleaseNoticeData(pageNo,10)
            .observe(this, object : Observer<Any?> {
                override fun onChanged(it: Any?) {
                    if (it is String) {
                        // For example, if load-more moved pageNo from 2 to 3, an error brings it
                        // back to 2. On page 1 it stays at 1.
                        if (pageNo > 1) pageNo--
                        ToastUtils.showToast(it)
                    } else {
                        if (it != null) {
                            val data =it as ReleaseNoticeData
                            var nowReleaseNotices=  data.nowReleaseNotices
                            var pastReleaseNotices=data.pastReleaseNotices
                            // The past notices and their items are asserted non-null. Current
                            // notices may be null, and are then skipped.
                            var items=pastReleaseNotices!!.items
                            if(nowReleaseNotices!=null){
                                topAdapter!!.addData(nowReleaseNotices)
                                //根据集合是否为空,线条是否显示
                                if(nowReleaseNotices.size>0){
                                    lineView?.visibility=View.VISIBLE
                                }else{
                                    lineView?.visibility=View.GONE
                                }

                            }

                            if(items!=null){
                                contentAdapter!!.addData(items)
                            }
                            // Load-more turns off once the past-notice total is no more than the
                            // lower list's row count. For example, with a total of 25 and rows
                            // growing 10, 20, 25, it turns off on page 3.
                            smartRefreshLayout.setNoMoreData(
                                data.pastReleaseNotices!!.total <= contentAdapter?.itemCount!!
                            )

                            // The empty view shows only when both lists have no rows after this
                            // response.
                            if (topAdapter!!.data.isEmpty() && contentAdapter!!.data.isEmpty()) {
                                emptyView?.visibility = View.VISIBLE
                            } else {
                                emptyView?.visibility = View.GONE
                            }

                        }else{
                            // A null result hides the preview section and its separator line.
                            yuGaoView?.visibility=View.GONE
                            lineView?.visibility=View.GONE
                        }

                    }
                }

            })



    }

}
