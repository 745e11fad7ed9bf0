/*
 * Shows training categories in a menu list and pages training items for the selected category in a
 * second list. initView loads the categories. The first category is marked selected and its id is
 * stored, then a refresh starts. Every refresh or load-more calls getTrainList, which reads the
 * shared index and trainCateGoryId fields, so those fields must be set before the call. Any
 * "unLogin" result opens login and closes this screen.
 */
package com.sollerio.news.mine.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.mine.adapter.TrainMenuAdapter
import com.sollerio.news.mine.adapter.TraningAdapter
import com.sollerio.news.mine.model.TrainCategoryBean
import com.sollerio.news.mine.model.TrainItemBean
import com.sollerio.news.mine.model.TrainResultBean
import com.sollerio.news.mine.vm.TrainVm
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class TrainingActivity : CnoBaseActivity(), OnRefreshLoadMoreListener {

    private var trainMenuAdapter: TrainMenuAdapter? = null
    private var traningAdapter: TraningAdapter? = null

    // 页数
    private var index = 1

    // 分类id
    private var trainCateGoryId: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_training
    }


    override fun initView() {
        setNarTitle("学习培训")

        this.trainMenuAdapter = TrainMenuAdapter()
        findViewById<RecyclerView>(R.id.rcyMenuView).adapter = trainMenuAdapter
        trainMenuAdapter?.setOnItemClickListener { adapter, view, position ->
            if (findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).state == RefreshState.None) {
                setMenuSelDefault()
                // Every menu item is unselected first, so only the clicked one stays marked.
                var trainCateGoryBean = adapter?.getItem(position) as TrainCategoryBean
                trainCateGoryBean.isSel = true
                adapter.notifyDataSetChanged()
                this.trainCateGoryId = trainCateGoryBean.id
                // autoRefresh leads to onRefresh, which clears the list and loads page 1 of the
                // new category.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
            }
        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(this)
        this.traningAdapter = TraningAdapter()
        findViewById<RecyclerView>(R.id.rcyNewsView).adapter = this.traningAdapter

        traningAdapter?.setOnItemClickListener { adapter, view, position ->
            var trainBean: TrainItemBean = adapter.getItem(position) as TrainItemBean
            TrainingDetialActivity.startActivity(this, trainBean.id)
        }
        getTrainCateGory()
    }

    /**
     * 设置Menu 默认状态
     */
    private fun setMenuSelDefault() {
        var menuList = trainMenuAdapter?.data
        menuList?.let {
            for (item in it) {
                item.isSel = false
            }
        }
    }

    /**
     * 获取培训分类
     */
    private fun getTrainCateGory() {
        showLoading("正在获取")
        ViewModelProvider(this).get("TrainVm", TrainVm::class.java)
                .trainCategoryList()
                .observe(this, Observer {
                    cancelLoading()
                    if (it is String) {
                        if (it == "unLogin") {
                            LoginActivity.startActivity(this)
                            finish()
                        } else {
                            ToastUtils.showToast(it)
                        }
                    } else if (it != null) {
                        var mList = it as List<TrainCategoryBean>
                        // An empty category list adds nothing and starts no refresh.
                        if (it.isNotEmpty()) {
                            mList[0].isSel = true
                            trainMenuAdapter?.addData(mList)
                            this.trainCateGoryId = mList[0].id
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                        }
                    }
                })
    }

    /**
     * 获取培训列表
     */
    private fun getTrainList() {
        // A null id skips the request. The initial empty id does not.
        this.trainCateGoryId?.let {
            ViewModelProvider(this).get("TrainVm", TrainVm::class.java)
                    .trainThemeList(it, index, 20)
                    .observe(this, Observer {
                        // Both finish calls run on every result, since either a refresh or a
                        // load-more may be waiting.
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        if (it is String) {
                            if (it == "unLogin") {
                                LoginActivity.startActivity(this)
                                finish()
                            } else {
                                if (index > 1) index--
                                ToastUtils.showToast(it)
                            }
                        } else if (it is TrainResultBean) {
                            it.items?.let {
                                traningAdapter?.addData(it)
                            }
                            var count = traningAdapter?.itemCount!!
                            // Compares the adapter's itemCount with the server total. For example,
                            // with a total of 45, pages of 20, 20 and 5 bring the count to 45, and
                            // load-more is turned off.
                            if (count >= it.total) {
                                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(true)
                            }
                            // The empty view shows only when nothing has been loaded.
                            findViewById<TextView>(R.id.tvEmptyView).visibility = if (count == 0) View.VISIBLE else View.GONE
                        }

                    })
        }
    }

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, TrainingActivity::class.java))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.index = 1
        // The old items are cleared before page 1 is fetched, so the new results are not appended
        // after them.
        traningAdapter?.data?.clear()
        traningAdapter?.notifyDataSetChanged()
        getTrainList()
    }

    /**
     * Appends the next page to the items already shown; nothing is cleared here.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number rises before the request; a failed page steps it back so it is retried.
        this.index++
        getTrainList()
    }
}
