/*
 * Runs a keyword search over articles and shows the results in a paged list. A search key,
 * pull-to-refresh or load-more ends in search(), which reads the current text and asks SearchVm
 * for page pageNo with 20 rows. refreshData resets pageNo to 1 and clears the list before a new
 * search, while load-more raises pageNo and appends. Each result is either a String, shown as a
 * toast, or an ArticlesBean whose items are appended to the list.
 */
package com.sollerio.news.main.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityMainSearchBinding
import com.sollerio.news.main.vm.SearchVm
import com.sollerio.news.newsitems.adapter.NewsAdapter
import com.sollerio.news.publish.model.ArticleInfoBean
import com.sollerio.news.publish.model.ArticlesBean
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SearchActivity : CnoBaseActivity(), TextWatcher {
    var dataBinding: ActivityMainSearchBinding? = null
    var adapter: NewsAdapter? = null
    /**
     * A 1-based page index sent to getArticleSearch; refreshData sets it back to 1 and load-more
     * raises it by one.
     */
    var pageNo: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_main_search
    }

    override fun initView() {
        // The cast assumes the layout from getLayoutId inflates ActivityMainSearchBinding.
        dataBinding = viewDataBinding as ActivityMainSearchBinding
        val hint = intent.getStringExtra(KEY_HINT)
        dataBinding?.editSearch?.hint = hint
        // Registering this activity as the TextWatcher lets afterTextChanged show or hide ivClear.
        dataBinding?.editSearch?.addTextChangedListener(this)
        dataBinding?.editSearch?.isFocusable = true
        dataBinding?.editSearch?.isFocusableInTouchMode = true
        dataBinding?.editSearch?.requestFocus()
        dataBinding?.rcyContent?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = NewsAdapter()
        dataBinding?.rcyContent?.adapter = adapter
        // The cast assumes every row holds an ArticleInfoBean; the last argument passed on is an
        // empty string.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val info = adapter.getItem(position) as ArticleInfoBean
            ActicleWebviewActivity.startActivityShowShare(
                this,
                info.id,
                info.url,
                info.title,
                info.imageCover,
                ""
            )
        }
        // The list is emptied just before the size check, so this branch shows the empty view.
        dataBinding?.ivClear?.setOnClickListener {
            dataBinding?.editSearch?.setText("")
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            if (adapter?.data?.size == 0) {
                dataBinding?.tvEmptyView?.visibility = View.VISIBLE
            } else {
                dataBinding?.tvEmptyView?.visibility = View.GONE
            }
        }
        dataBinding?.tvCancel?.setOnClickListener {
            onBackPressed()
        }

        // The search, done and go keys each start a fresh search from page 1 and consume the
        // event; any other action returns false, so default handling goes on.
        dataBinding?.editSearch?.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH ||
                i == EditorInfo.IME_ACTION_DONE ||
                i == EditorInfo.IME_ACTION_GO
            ) {
                refreshData()
                return@setOnEditorActionListener true
            }

            false
        }
        dataBinding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The footer is closed at once rather than when the results arrive.
                refreshLayout.finishLoadMore()
                // The page is raised before the call so the next page is requested; it stays
                // raised even if that request returns an error.
                pageNo += 1
                search()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh()
                refreshData()
            }

        })
    }

    /**
     * The page is reset and the old rows are cleared before search(), so the appended results
     * replace them instead of following them.
     */
    fun refreshData() {
        pageNo = 1
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        search()
    }

    fun search() {
        // The text is read on every call, so load-more uses whatever is in the field now, even if
        // it changed after the first page.
        val keyWords = dataBinding?.editSearch?.text.toString()
        // Under the key "SearchVm" the provider returns the same view model each time, and each
        // call adds another observer to the LiveData that getArticleSearch returns.
        ViewModelProvider(this).get("SearchVm", SearchVm::class.java)
            .getArticleSearch(keyWords, pageNo, 20)
            .observe(this, Observer {
                if (it is String) {
                    ToastUtils.showToast(it)
                } else if (it != null) {
                    val data = it as ArticlesBean
                    if (data.items != null) {
                        adapter?.addData(data.items!!)
                    }

                    // If total is 45, two pages give 40 rows, so more remains; after a third page
                    // itemCount reaches 45, and the footer stops offering more.
                    val hasMore = data.total > adapter?.itemCount!!
                    dataBinding?.smartRefreshLayout?.setNoMoreData(!hasMore)
                    // The empty view follows the server's total, not the number of rows held.
                    if (data.total == 0) {
                        dataBinding?.tvEmptyView?.visibility = View.VISIBLE
                    } else {
                        dataBinding?.tvEmptyView?.visibility = View.GONE
                    }

                }

            })
    }

    /**
     * The clear icon shows only while the field has text.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().length > 0) {
            dataBinding?.ivClear?.visibility = View.VISIBLE
        } else {
            dataBinding?.ivClear?.visibility = View.GONE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {
        /**
         * The extra key under which the hint travels; initView reads it back into the field's
         * hint.
         */
        const val KEY_HINT = "keyHint"
        /**
         * Starts NewSearchActivity from the given activity, with keywordHint stored under
         * KEY_HINT.
         */
        fun startActivity(activity: AppCompatActivity, keywordHint: String) {
            val intent = Intent(activity, NewSearchActivity::class.java)
            intent.putExtra(KEY_HINT, keywordHint)
            activity.startActivity(intent)
        }
    }
}
