/*
 * Lists recommendation items for one id and index type, using an activity-scoped NewSVm as the
 * source. newInstance puts both strings into the arguments. initListData reads them back and
 * requests getNewTypeList with the base class's pager. A String result goes to a toast, and
 * anything else, null included, goes to the base list's observer.
 */
package com.sollerio.news.newpublish.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.news.R
import com.sollerio.news.newpublish.adapter.Recommend2Adapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils

class IssueNumFragment : BaseListFragment<RecommendModel.ItemsDTO>() {

    companion object {
        const val ID = "MP_ID"
        const val INDEX_TYPE = "INDEX_TYPE"
        fun newInstance(id: String, type: String): Fragment {
            val fragment = IssueNumFragment()
            val bundle = Bundle()
            bundle.putString(ID, id)
            bundle.putString(INDEX_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The adapter starts with an empty list, empty lambdas and an empty string, so its rows arrive
     * later through the observer.
     */
    override fun getListAdapter(): BaseQuickAdapter<*, *> = Recommend2Adapter(this, ArrayList(),
        { },
        "", { })

    override fun initListData() {
        val indexType = requireArguments().getString(INDEX_TYPE)
        val id = requireArguments().getString(ID)
        // If either argument is missing, nothing is requested and the list stays as it is.
        if (id == null || indexType == null)
            return
        val vm = ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
        // The fragment is the lifecycle owner, so this observer is removed when the fragment
        // is destroyed.
        vm.getNewTypeList(indexType, pager, id).observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                if (o is String) {
                    ToastUtils.showToast(o)
                    close()
                } else {
                    // The nullable cast lets a null result reach the observer instead of throwing.
                    observer.onChanged(o as ArrayList<RecommendModel.ItemsDTO>?)
                }
            }
        })
    }

    override fun getEmptyLayout() = R.layout.empty_publish_layout

    override fun getLayoutId() = R.layout.fragment_issue_num
}
