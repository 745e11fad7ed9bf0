/*
 * Runs a search screen that switches between a keyword and history list and a tabbed pager of five
 * result fragments. Any edit of the search box brings back the list. An IME search action or a
 * tapped hot word calls layoutChenk(true), which saves the keyword, merges the latest history into
 * the list adapter and asks each pager page to refresh. The list data arrives through the
 * activity-scoped SearchVm LiveData set up in initData. The tab index kept by the page listener
 * decides which fragment is told it is the current one.
 */
package com.sollerio.news.main.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.KeyboardUtils
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.widget.CnoEditText
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.main.adapter.SearchAdapter
import com.sollerio.news.main.adapter.Style1Adapter
import com.sollerio.news.main.fragment.SearchFragment
import com.sollerio.news.main.model.SearchKeyWord
import com.sollerio.news.main.vm.SearchVm
import com.hyphenate.easeim.common.utils.ToastUtils
import java.util.Arrays
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class NewSearchActivity : CnoBaseActivity(), TextWatcher {

    var searchAdapter: SearchAdapter? = null
    var commonNavigator: CommonNavigator? = null
    /**
     * Index of the selected result tab, set by onPageSelected. It starts at 0, the pager's first
     * page, and layoutChenk reads it to pick which fragment gets refreshLayout(true).
     */
    var position = 0
    /**
     * Built when the activity object is constructed. On a fresh start the pager hands out these
     * same five instances; after a restore it keeps its own, so page N is asked of the pager.
     */
    val initFragment: List<SearchFragment> = initFragment()

    /**
     * Read fresh from the edit box on each access and trimmed, so leading or trailing spaces are
     * never saved as part of the keyword.
     */
    val keyWord: String
        get() = findViewById<CnoEditText>(R.id.editSearch).text.toString().trim()

    /**
     * Passing true swaps to the result pager and runs a search with the current keyword. Passing
     * false only swaps back to the list and leaves the pager and history untouched.
     */
    fun layoutChenk(isShow: Boolean) {
        if (isShow) {
            findViewById<LinearLayout>(R.id.layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.vpLayout).visibility = View.VISIBLE

            SearchKeyWord.saveData(keyWord)
            KeyboardUtils.hideSoftInput(this)

            // A new SearchVm built directly, not the activity-scoped one from initData, used here
            // only to read the history list.
            val searchVm = SearchVm()
            var historyLis = searchVm.getHistoryLis()

            // An INDEX_TYPE of -1 skips the merge entirely, so the adapter keeps whatever history
            // row it already shows.
            if (historyLis.INDEX_TYPE != -1) {
                // Add the history entry only when the list has none yet
                var notFound = true
                searchAdapter!!.data.forEachIndexed { index, search ->
                    if (search!!.INDEX_TYPE == 2) {
                        search.dataList = historyLis.dataList
                        searchAdapter!!.notifyItemChanged(index)
                        notFound = false
                    }
                }
                if (notFound) {
                    // Inserting at 1 keeps history after the first row. For example, [hot words]
                    // becomes [hot words, history], while an empty list just gets history as row
                    // 0.
                    if (searchAdapter!!.data.size > 0) {
                        searchAdapter!!.data.add(1, historyLis)
                    } else {
                        searchAdapter!!.data.add(historyLis)
                    }
                    searchAdapter!!.notifyDataSetChanged()
                }
            }

            val pager = findViewById<ViewPager>(R.id.vppgaer)
            val pagerAdapter = pager.adapter as FragmentStatePagerAdapter
            // instantiateItem returns the fragment the pager already holds for that index, or
            // builds one through getItem. That way refreshLayout reaches the live page even after
            // a restore, and the startUpdate/finishUpdate pair lets the adapter commit any
            // fragment transaction it opened.
            pagerAdapter.startUpdate(pager)
            initFragment.indices.forEach { index ->
                (pagerAdapter.instantiateItem(pager, index) as SearchFragment)
                    .refreshLayout(index == this.position)
            }
            pagerAdapter.finishUpdate(pager)
        } else {
            findViewById<LinearLayout>(R.id.layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.vpLayout).visibility = View.GONE

        }
    }

    override fun initView() {
        //点击的热词
        var keyHint = intent.getStringExtra("keyHint")
        findViewById<CnoTextView>(R.id.tvCancel).text =
            if (RegularUtil.isChineseText(keyHint)) "取消"
            else "Cancel"
        findViewById<CnoEditText>(R.id.editSearch)?.hint = keyHint
        findViewById<CnoEditText>(R.id.editSearch)?.addTextChangedListener(this)
        findViewById<CnoEditText>(R.id.editSearch)?.isFocusable = true
        findViewById<CnoEditText>(R.id.editSearch)?.isFocusableInTouchMode = true
        findViewById<CnoEditText>(R.id.editSearch)?.requestFocus()

        findViewById<ImageView>(R.id.ivClear)?.setOnClickListener {
            findViewById<CnoEditText>(R.id.editSearch)?.setText("")
            layoutChenk(false)
        }
        findViewById<CnoTextView>(R.id.tvCancel)?.setOnClickListener {
            onBackPressed()
        }

        //点击搜索
        findViewById<CnoEditText>(R.id.editSearch)?.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Search, Go and Done all run the search and consume the event; any other action
                // returns false so the editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    layoutChenk(true)
                    return true
                }
                return false
            }
        })

        commonNavigator = CommonNavigator(this)
        commonNavigator!!.setAdjustMode(true)
        val list = resources.getStringArray(R.array.IssueNumber_tab).toList()
        commonNavigator!!.adapter = Style1Adapter(this, list, findViewById(R.id.vppgaer))
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator

        // With five pages, a limit of 4 keeps every page attached whichever tab is selected, so
        // the refresh loop in layoutChenk finds each one already in place.
        findViewById<ViewPager>(R.id.vppgaer).offscreenPageLimit = 4
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.magicIndicator),
            findViewById<ViewPager>(R.id.vppgaer)
        )


        findViewById<ViewPager>(R.id.vppgaer).adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager) {

                override fun getItem(position: Int): Fragment {
                    return initFragment[position]
                }

                override fun getCount(): Int {
                    return initFragment.size
                }
            }

        findViewById<ViewPager>(R.id.vppgaer).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                this@NewSearchActivity.position = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        findViewById<RecyclerView>(R.id.History).layoutManager = LinearLayoutManager(this)
        searchAdapter = SearchAdapter({
            //热词搜索
            if (!TextUtils.isEmpty(it)) {
                // setText fires afterTextChanged, which hides the results, so the search must run
                // after it for the screen to end on the pager.
                findViewById<CnoEditText>(R.id.editSearch).setText(it)
                layoutChenk(true)
            }
        },
            { searchKeyWord: SearchKeyWord ->
                SearchVm().clearData()
                searchAdapter!!.data.remove(searchKeyWord)
                searchAdapter!!.notifyDataSetChanged()
            })
        findViewById<RecyclerView>(R.id.History).adapter = searchAdapter

        initData()
    }

    /**
     * Tab order follows this list, so index 0 here is tab 0 and is the index compared with
     * position in layoutChenk.
     */
    fun initFragment(): List<SearchFragment> {
        return Arrays.asList(
            SearchFragment.newInstance(""),
            SearchFragment.newInstance("3"),
            SearchFragment.newInstance("1"),
            SearchFragment.newInstance("2"),
            SearchFragment.newInstance("4"),
        )
    }


    fun initData() {
        // The key ties the lookup to one activity-scoped instance that survives configuration
        // changes.
        val searchVm = ViewModelProvider(this).get("SearchVm", SearchVm::class.java)
        searchVm.searchKeyWord.observe(this, Observer {
            // A String payload is shown as a toast. Any other non-null payload is cast to a
            // keyword list and replaces the adapter data, and null is ignored.
            when (it) {
                is String -> ToastUtils.showToast(it)
                else -> if (it != null) searchAdapter!!.setNewData(it as MutableList<SearchKeyWord>)
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main_search_new
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs on every change, including setText calls, so any edit drops back to the list view. The
     * clear icon follows the untrimmed length, so "  " shows it even though keyWord is empty.
     */
    override fun afterTextChanged(s: Editable?) {
        layoutChenk(false)
        if (s.toString().length > 0) {
            findViewById<ImageView>(R.id.ivClear)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivClear)?.visibility = View.GONE
        }
    }

}
