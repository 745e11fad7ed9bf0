/*
 * Shows the signed-in user's favourites as a paged list, lets the user pick rows in an edit mode
 * and delete them in one request, and opens a detail screen for a tapped row. Rows come from
 * UserVm ten per page into FavoriteAdapter, with pageNo advanced by load-more and reset by
 * refreshData. idsList holds the picked rows and is shared by the select-all, delete and refresh
 * paths. isEditor decides whether a tap opens a row or is ignored. A successful delete runs
 * removeItem, which ends in refreshData, so the list is rebuilt from page 1.
 */
package com.sollerio.news.mine.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.mine.model.CollectBean
import com.sollerio.news.mine.model.CollectData
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.H5DeltailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.TopicDetailsActivity
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.setting.adapter.FavoriteAdapter
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class FavoriteActivity : CnoBaseActivity() {
    /**
     * One-based page index sent with each list request; load-more raises it and refreshData sets
     * it back to 1.
     */
    private var pageNo = 1
    private var favoriteAdapter: FavoriteAdapter? = null
    /**
     * True while the edit bar is shown; row taps open nothing while it is set.
     */
    private var isEditor = false
    /**
     * Picked rows in the order they were picked; contains() and remove() rely on CollectBean
     * equality to spot a row already picked.
     */
    private val idsList by lazy { arrayListOf<CollectBean>() }

    companion object {
        fun startActivity(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, FavoriteActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_favorite
    }

    /**
     * Clears the rows, the picks and the count on the delete label before asking for page 1, so
     * the addData in getCollectList starts from an empty list.
     */
    fun refreshData() {
        pageNo = 1
        favoriteAdapter!!.data.clear()
        favoriteAdapter!!.notifyDataSetChanged()
        idsList.clear()
        findViewById<CnoTextView>(R.id.delete).text = "删除"
        getCollectList()
    }

    /**
     * 保存已选择内容
     */
    private fun getHasCollect(positon: Int) {
        // Tapping a row flips its membership in idsList; a position past the loaded rows changes
        // nothing but still recomputes select-all. With 3 rows loaded and 2 picked, picking the
        // third gives 3 == 3 and select-all turns on.
        var isSelAll = false
        // Leaves at once if no adapter exists yet.
        val list = (favoriteAdapter?.data ?: return) as ArrayList<CollectBean>
        if (list.size > positon) {
            val bean = list[positon]
            if (!idsList.contains(bean)) {
                idsList.add(bean)
            } else {
                idsList.remove(bean)
            }
        }
        isSelAll = idsList.size == list.size
        setSelAllView(isSelAll)

    }

    /**
     * 设置全选view
     */
    private fun setSelAllView(isSel: Boolean) {
        // The click handler in initView reads this selected flag and passes its negation to
        // selAll, so the flag must track the real state.
        findViewById<CnoTextView>(R.id.select_all).isSelected = isSel

        // Shows the pick count, for example "删除(2)" after two picks.
        findViewById<CnoTextView>(R.id.delete).text = "删除(" + idsList.size + ")"
        if (isSel) {
            val drawable: Drawable = resources.getDrawable(R.mipmap.favorite_selected)
            findViewById<CnoTextView>(R.id.select_all).setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        } else {
            val drawable: Drawable = resources.getDrawable(R.mipmap.icon_item_nor)
            findViewById<CnoTextView>(R.id.select_all).setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        }
    }

    /***
     * 全选
     */
    private fun selAll(isSel: Boolean) {
        // Sets the selected flag on every loaded row. When selecting, only rows not yet picked are
        // added, so idsList gets no duplicates.
        favoriteAdapter!!.data.forEach {
            it.isSelected = isSel
            if (isSel && !idsList.contains(it)) {
                idsList.add(it)
            }
        }
        // Deselecting empties the whole selection rather than removing rows one by one.
        if (!isSel) {
            idsList.clear()
        }
        favoriteAdapter?.notifyDataSetChanged()
        setSelAllView(isSel)
    }

    /**
     * onEdit and onAccomplish each put the other's label and handler on the top-right button, so
     * it alternates between edit and done.
     */
    private fun onEdit() {
        setRightTitleClick(R.string.edit) {
            isEditor = true
            onAccomplish()
            findViewById<FrameLayout>(R.id.edit_status).visibility = View.VISIBLE
            favoriteAdapter!!.setEditor(true)//调用Adapter的setEditor()方法
        }
    }

    private fun onAccomplish() {
        //设置右上角标题为完成
        setRightTitleClick(R.string.accomplish) {
            // Leaving edit mode hides the bar and clears every pick through selAll(false).
            isEditor = false
            findViewById<FrameLayout>(R.id.edit_status).visibility = View.GONE
            onEdit()
            // 设置右上角标题为编辑
            favoriteAdapter!!.setEditor(false)//调用Adapter的setEditor()方法
            selAll(false)
        }
    }

    /**
     * 请求收藏列表
     */
    fun getCollectList() {
        // The keyed ViewModelProvider call returns the same UserVm on each call. Each call
        // observes a new result, which is either an error message String or a CollectData page.
        ViewModelProvider(this)["UserVm", UserVm::class.java].getCollectPageList(
            pageNo,
            10
        ).observe(this) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                val data = it as CollectData?
                val list = data!!.items
                if (list != null) {
                    // Appends the page, so earlier pages stay and refreshData must clear first.
                    favoriteAdapter!!.addData(list)
                }
                val total = data.total
                // Loading stops once loaded rows reach the server total. With a total of 25, the
                // third page brings itemCount to 25, state becomes false and setNoMoreData(true)
                // ends load-more.
                val num = favoriteAdapter?.itemCount!!
                val state = total > num
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(!state)
                // Passes the server total, not the loaded count, to decide the empty view.
                showEmpty(total!!)
            }
        }
    }

    /**
     * 是否显示为空
     */
    fun showEmpty(total: Int) {
        // With no favourites, the edit button and edit bar are hidden and the empty text is shown.
        // Otherwise only the empty text is hidden and the button shown; the edit bar is left as it
        // was.
        if (total == 0) {
            findViewById<TextView>(R.id.right_title).visibility = View.GONE
            findViewById<CnoTextView>(R.id.tvEmptyView).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.edit_status).visibility = View.GONE
        } else {
            findViewById<CnoTextView>(R.id.tvEmptyView).visibility = View.GONE
            findViewById<TextView>(R.id.right_title).visibility = View.VISIBLE
        }
    }

    /**
     * 移除收藏内容
     */
    private fun removeItem() {
        if (idsList.isNotEmpty()) {
            // Deleted rows are removed from the local list first, and the list is then reloaded
            // from page 1 so later server rows stay in step with the page number.
            favoriteAdapter!!.data.removeAll(idsList)
            idsList.clear()
        }
        findViewById<CnoTextView>(R.id.delete).text = "删除"
        favoriteAdapter!!.notifyDataSetChanged()
        setSelAllView(false)
        // Uses the local row count, so the empty text appears at once when every row was deleted,
        // before page 1 returns.
        showEmpty(favoriteAdapter!!.data.size)
        // Clears the adapter again and requests page 1.
        refreshData()
    }

    /**
     * 删除收藏
     */
    private fun delCollect() {
        // Selected favourite ids are joined with commas. For example, ids 12 and 34 give "12,34".
        // The request is sent even when nothing is selected.
        val replace = StringBuilder()
        // Counts the ids already appended, so a comma goes only between ids.
        var i = 0
        if (idsList.isNotEmpty()) {
            for (bean in idsList) {
                if (i > 0) {
                    replace.append(",")
                }
                replace.append(bean!!.id)
                i++
            }
        }
        ViewModelProvider(this)["UserVm", UserVm::class.java].setCollectBatchDel(
            replace.toString()
        ).observe(this) {
            // Only the literal "success" counts as a delete; any other value is shown as a toast.
            if (it == "success") {
                ToastUtils.showToast("删除成功")
                removeItem()
            } else {
                ToastUtils.showToast(it)
            }
        }
    }

    /**
     * The adapter is created before onEdit and the listeners use it through !!, and the first page
     * is requested last, once the list view is wired.
     */
    override fun initView() {
        setNarTitle(R.string.my_favorite)
        favoriteAdapter = FavoriteAdapter()
        onEdit()
        findViewById<CnoTextView>(R.id.select_all).setOnClickListener {
            selAll(!it.isSelected)
        }

        // The isChecked value is ignored; getHasCollect toggles by membership instead.
        favoriteAdapter?.setListener { isChecked, position ->
            getHasCollect(position)
        }
        favoriteAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (!isEditor) {
                val item = favoriteAdapter!!.getItem(position)
                // A missing row or any non-zero state blocks opening the row.
                if (item == null || item.state != 0) {
                    ToastUtils.showToast("已下架，无法查看")
                } else {
                    // Builds the detail model: articleId fills both newsTypeId and categoryId, and
                    // title fills both title and categoryName.
                    val model = RecommendModel.ItemsDTO()
                    model.newsType = item.newsType
                    model.newsTypeId = item.articleId
                    model.id = item.newsId
                    model.title = item.title
                    model.categoryId = item.articleId
                    model.categoryName = item.title
                    // Picks the screen by newsType. For example, "gov_topic" opens
                    // TopicDetailsActivity with the articleId and "gov_topic", and any unlisted
                    // type falls back to the article screen.
                    when (item.newsType) {
                        //文章
                        "activity", "long_article", "article", "article_video", "character" ->
                            ArticleDetailsActivity.startActivity(
                                this@FavoriteActivity,
                                model
                            )
                        //图集
                        "img" ->
                            ImageDetailsActivity.startActivity(this@FavoriteActivity, model)
                        "h5_list" ->
                            H5DeltailsActivity.startActivity(
                                this@FavoriteActivity,
                                model.newsTypeId
                            )
                        "gov_topic" -> {
                            TopicDetailsActivity.startActivity(
                                this@FavoriteActivity,
                                model.newsTypeId,
                                model.newsType
                            )
                        }
                        "new_topic" -> {
                            TopicDetailsActivity.startActivity(
                                this@FavoriteActivity,
                                model.newsTypeId,
                                model.newsType
                            )
                        }
                        "live_topic" -> {
                            TopicDetailsActivity.startActivity(
                                this@FavoriteActivity,
                                model.newsTypeId,
                                model.newsType
                            )
                        }
                        "live" -> {
                            // Live rows are opened by newsId; model.id!! throws if the row has no
                            // newsId.
                            LiveArticleDetialActivity.startActivity(
                                this@FavoriteActivity,
                                model.id!!,
                                model.newsTypeId,
                                model.newsType
                            )
                        }
                        else ->
                            ArticleDetailsActivity.startActivity(
                                this@FavoriteActivity,
                                model
                            )
                    }
                }
            }
        }
        //删除事件
        findViewById<CnoTextView>(R.id.delete).setOnClickListener {
            // Sends the batch delete for the current picks; the list is reloaded only after the
            // reply is "success".
            delCollect()
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = favoriteAdapter
        // The list view keeps a separate findViewById lookup for the adapter and for the layout
        // manager.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this)
        //禁用下拉刷新
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(false)
        //上拉加载更多
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { layout ->
            run {
                // The load-more spinner is stopped before the request is sent, and pageNo is
                // raised first so getCollectList asks for the next page.
                layout.finishLoadMore()
                pageNo++
                getCollectList()
            }
        }
        //加载收藏数据
        getCollectList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 102 rebuilds the list from page 1; any other code is ignored.
        when (requestCode) {
            102 -> {
                refreshData()
            }
        }
    }
}
