/*
 * Shows a paged list of articles for the id passed in the intent. Top articles and regular
 * articles share one list, and a tapped row opens the article's web page with sharing. initView
 * sets up the adapter and refresh callbacks, sets the title from a string resource id when one is
 * given, and loads page 1 when a usable id came in. Refresh empties the list and resets pageNo to
 * 1, and load-more raises pageNo. getActicleInfo appends each response, so the list holds the
 * pages fetched so far, in order.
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
import com.sollerio.news.publish.model.ArticleInfoBean
import com.sollerio.news.publish.model.ArticleInfoData
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_recyclerview.*

class MiniVideoActivity : CnoBaseActivity() {
    companion object {
        /**
         * The title is a string resource id, read back with getIntExtra and applied only when it
         * is greater than 0.
         */
        fun startActivity(activity: AppCompatActivity, id: String,title:Int) {
            var intent = Intent(activity, MiniVideoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title",title)
            activity.startActivity(intent)
        }
    }


    private  var mId: String = ""
    // The page getActicleInfo asks for next. It returns to 1 on refresh and goes up on load-more,
    // and stays raised even when that request answers with an error string.
    private var pageNo: Int = 1

    private var spokeMenuAdapter: NewsAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_recyclerview
    }

    override fun initView() {
        spokeMenuAdapter=NewsAdapter()
        recycler_view?.layoutManager = LinearLayoutManager(this)
        recycler_view?.adapter=spokeMenuAdapter
        spokeMenuAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The clicked row's id, url, title and cover go to the web page screen, with an
                // empty string as the last argument.
                val newInfo=spokeMenuAdapter!!.getItem(position)
                ActicleWebviewActivity.startActivityShowShare(
                    this@MiniVideoActivity,newInfo!!.id,newInfo.url,newInfo.title,newInfo.imageCover,"")
            }
        })


        smartRefreshLayout.setOnRefreshListener { refreshlayout: RefreshLayout ->
            refreshlayout.finishRefresh()
            //清楚上一页的数据
            pageNo = 1
            // The list is emptied first because getActicleInfo only appends. Without this, page 1
            // would be added after the old rows.
            spokeMenuAdapter!!.data.clear()
            spokeMenuAdapter!!.notifyDataSetChanged()
            getActicleInfo()

        }
        smartRefreshLayout.setOnLoadMoreListener { refreshlayout: RefreshLayout ->
            refreshlayout.finishLoadMore()
            pageNo+=1
            getActicleInfo()

        }

        mId=intent.getStringExtra("id")
        // A missing title extra gives 0, so the title is left unset.
        var nameTitleID=intent.getIntExtra("title",0)
        if(nameTitleID>0){
            setNarTitle( nameTitleID)
        }

        // Loading starts only when the id extra is non-empty and not the text "null". Otherwise
        // the list stays empty until a refresh.
        if (!TextUtils.isEmpty(mId)&& mId != "null") {
            getActicleInfo()
        }

    }

    fun getActicleInfo(){

         // Asks for page pageNo of 10 items for mId, passing "", 2 and 1 as they stand. A String
         // result is shown as a toast, and anything else is cast to ArticleInfoData.
         ViewModelProvider(this).get("NewsVm", NewsVm::class.java).getActicleInfoList(mId, pageNo,10,"",2,1)
             .observe(this, object : Observer<Any?> {
                 override fun onChanged(it: Any?) {
                     if (it is String) {
                         ToastUtils.showToast(it)
                     } else {
                         val data =it as ArticleInfoData
                         var topArticles=  data.topArticles
                         // Top articles are placed ahead of the regular items from the same
                         // response, on any page whose response includes them.
                         if(topArticles!=null && topArticles.size>0){
                             // Top articles are rebuilt as ArticleInfoBean so one adapter can show
                             // both kinds. Only these fields are copied; the rest keep the
                             // bean's defaults.
                             var  topList= mutableListOf<ArticleInfoBean>()
                             for(topAriticle in topArticles){
                               var articleinfoBean= ArticleInfoBean()
                                 articleinfoBean.title=topAriticle.title
                                 articleinfoBean.imageCover=topAriticle.imageCover
                                 articleinfoBean.officeName=topAriticle.officeName
                                 articleinfoBean.publishDate=topAriticle.publishDate
                                 articleinfoBean.publishTime=topAriticle.publishTime
                                 articleinfoBean.url=topAriticle.url
                                 articleinfoBean.id=topAriticle.id
                                 topList.add(articleinfoBean)
                             }
                             spokeMenuAdapter!!.addData(topList)
                         }

                         // The articles block is asserted non-null. Its items list may be null,
                         // and is then skipped.
                         var items=data.articles!!.items
                         if(items!=null){
                             // In the check below, a total of 23 with page 3 holding 3 items gives
                             // (3-1)*10+3 = 23, so load-more turns off. A full page 2 gives 20 and
                             // leaves it on.
                             spokeMenuAdapter!!.addData(items)
                         }
                         // Only regular articles are counted against the total; rows built from
                         // topArticles are left out. Earlier pages are full pages of 10.
                         smartRefreshLayout.setNoMoreData(
                             data.articles!!.total <= (pageNo - 1) * 10 + (items?.size ?: 0)
                         )


                     }
                 }

             })

    }



}
