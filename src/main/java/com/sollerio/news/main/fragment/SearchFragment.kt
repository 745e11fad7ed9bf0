/*
 * Shows one tab of search results inside NewSearchActivity, with the tab's type string taken from
 * the arguments set by newInstance. initListData reads the activity's keyWord and asks the
 * activity-scoped SearchVm for the current pager page of 20 articles of that type. A refresh
 * requested while the tab is hidden is deferred. refreshLayout, or an empty keyword, sets
 * isRefreshMsg, and setUserVisibleHint clears the list and refreshes once the tab becomes visible.
 */
package com.sollerio.news.main.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.news.R
import com.sollerio.news.main.activity.NewSearchActivity
import com.sollerio.news.main.vm.SearchVm
import com.sollerio.news.newpublish.adapter.Recommend4Adapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.hyphenate.easeim.common.utils.ToastUtils

class SearchFragment : BaseListFragment<RecommendModel.ItemsDTO>() {

    /**
     * Set in onAttach; the cast there throws if the host is not a NewSearchActivity.
     */
    var a: NewSearchActivity? = null
    override fun isRefresh(): Boolean {
        // Pull refresh is enabled only when a non-empty INDEX_TYPE argument was supplied.
        return !TextUtils.isEmpty(requireArguments().getString(INDEX_TYPE))
    }

    fun refreshLayout(isRefresh: Boolean) {
        if (listAdapter != null) {
            listAdapter.setNewData(ArrayList<RecommendModel.ItemsDTO>())
        }
        // With isRefresh true and the layout ready, it reloads now. Otherwise it only marks the
        // tab, so refreshLayout(false) on a hidden tab causes a reload once
        // setUserVisibleHint(true) arrives.
        if (refresh != null && isRefresh) {
            refresh.autoRefresh()
        } else {
            isRefreshMsg = true
        }
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return Recommend4Adapter(ArrayList(), "图说")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    var isVisibleToUser = false
    var isRefreshMsg = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        a = context as NewSearchActivity?
    }

    override fun initListData() {
        val activity: NewSearchActivity = a as NewSearchActivity
        // With no keyword an empty list is delivered and the tab is marked, so a later keyword
        // loads when the tab is shown.
        if (TextUtils.isEmpty(activity.keyWord)) {
            isRefreshMsg = true
            observer.onChanged(ArrayList())
            close()
            return
        }
        // Without a type argument no request is made.
        val type = requireArguments().getString(INDEX_TYPE) ?: return
        ViewModelProvider(requireActivity()).get("SearchVm", SearchVm::class.java)
            .getArticleSearch(a!!.keyWord, type, pager, 20).observe(requireActivity(), Observer {
                if (it is String) {
                    ToastUtils.showToast(it)
                    close()
                } else {
                    if (it != null) {
                        val adapter4: Recommend4Adapter =
                            listAdapter as Recommend4Adapter
                        // The adapter gets the current keyword before the rows are delivered.
                        adapter4.tag = a!!.keyWord
                        observer.onChanged(it as ArrayList<RecommendModel.ItemsDTO>)
                    }
                }
            })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            if (isRefreshMsg) {
                // A refresh was requested while this page was not shown
                if (refresh != null) {
                    listAdapter.setNewData(ArrayList<RecommendModel.ItemsDTO>())
                    refresh.autoRefresh()
                    isRefreshMsg = false
                }
            }
        }
    }

    companion object {
        /**
         * Argument key under which newInstance stores the tab's type string.
         */
        var INDEX_TYPE: String = "INDEX_TYPE"
        fun newInstance(index: String): SearchFragment {
            val args = Bundle()
            args.putString(INDEX_TYPE, index.toString())
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
