/*
 * Searches a paged list of country names and returns the one the user taps to the caller through
 * setResult under KEY_COUNTRY. The search key and the clear button both call autoRefresh, whose
 * onRefresh resets pageNo to 1, clears the adapter and runs searchCountry, while onLoadMore
 * advances pageNo and runs it again. searchCountry asks ReporterVm for 20 names of that page for
 * the current text and appends them, so pageNo and the adapter data must change together. A String
 * result is shown as a toast, and an empty page stops further loading.
 */
package com.sollerio.news.newpublish.activity.reporter

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.reporter.adapter.CitizenshipAdapter
import com.sollerio.news.newpublish.activity.reporter.vm.ReporterVm
import com.hyphenate.easeim.common.utils.SoftInputUtils
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.activity_search_citizenship.*

class SearchCitizenshipActivity : CnoBaseActivity(), TextWatcher, TextView.OnEditorActionListener {
    companion object {
        const val KEY_COUNTRY = "country"
        /**
         * Takes an Activity because the answer comes back through startActivityForResult; the
         * caller reads KEY_COUNTRY in onActivityResult for the same code.
         */
        fun startActivity(context: Activity, code: Int) {
            val intent = Intent(context, SearchCitizenshipActivity::class.java)
            context.startActivityForResult(intent, code)
        }
    }

    private var citizenshipAdapter: CitizenshipAdapter? = null
    // Page numbers start at 1; onRefresh resets the value and onLoadMore raises it before each
    // request.
    private var pageNo: Int = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_search_citizenship
    }

    override fun initView() {
        backView.setOnClickListener {
            finish()
        }
        ivClear.setOnClickListener {
            editSearch.setText("")
            // After clearing, the refresh searches with empty text.
            smartRefreshLayout.autoRefresh()
        }
        rcyCitizenship.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        citizenshipAdapter = CitizenshipAdapter()
        rcyCitizenship.adapter = citizenshipAdapter
        // Each item is a country name String, which is returned to the caller before this screen
        // closes.
        citizenshipAdapter?.setOnItemClickListener { adapter, view, position ->
            val country = adapter.getItem(position) as String
            val intent = Intent()
            intent.putExtra(KEY_COUNTRY, country)
            setResult(RESULT_OK, intent)
            finish()
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                // The old rows are cleared before page 1 is fetched so new results are not
                // appended after stale ones.
                citizenshipAdapter?.data?.clear()
                citizenshipAdapter?.notifyDataSetChanged()
                searchCountry()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request, so after pages 1 and 2 have loaded this asks for page
                // 3.
                pageNo += 1
                searchCountry()
            }
        })
        editSearch.setOnEditorActionListener(this)
        editSearch.addTextChangedListener(this)
        // The keyboard opens at start so the user can type at once; searchCountry hides it again.
        SoftInputUtils.showSoftInput(editSearch, this)
    }

    // Both are ended because searchCountry serves refresh and load more alike and does not track
    // which one started it.
    private fun finishRefresh() {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    private fun searchCountry() {
        KeyboardUtils.hideSoftInput(this)
        // The text is read when each request is made, so load more uses whatever is in the box at
        // that moment.
        val search = editSearch.text.toString()
        val vm = ViewModelProvider(this).get("UserVm", ReporterVm::class.java)
        val content = vm.searchCountry(search, pageNo, 20)
        content.observe(this) {
            finishRefresh()
            // A String result is an error message; any other non-null value is cast to
            // List<String> without a check.
            when (it) {
                is String -> {
                    ToastUtils.showToast(it)
                }
                else -> {
                    if (it != null) {
                        val contents = it as List<String>
                        // The adapter receives the query used for this page.
                        citizenshipAdapter!!.setSearchName(search)
                        if (!contents.isNullOrEmpty()) {
                            citizenshipAdapter?.addData(contents)
                        }
                        // An empty page marks the end of the data, so the footer stops offering
                        // more.
                        if (contents.isNullOrEmpty()){
                            smartRefreshLayout.setNoMoreData(true)
                        }
                        // The empty view follows the total row count, not this page: an empty page
                        // 3 after 40 rows keeps the list and hides the empty view.
                        val count = citizenshipAdapter!!.itemCount
                        if (count > 0) {
                            tvEmptyView.visibility = View.GONE
                        } else {
                            tvEmptyView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // The clear icon shows only while the box holds text.
        if (s.isEmpty()) {
            ivClear.visibility = View.GONE
        } else {
            ivClear.visibility = View.VISIBLE
        }
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action starts a refresh and is consumed; other actions return
        // false so default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            smartRefreshLayout.autoRefresh()
            return true
        }
        return false
    }

}
