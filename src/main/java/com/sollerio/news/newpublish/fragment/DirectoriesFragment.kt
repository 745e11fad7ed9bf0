/*
 * Shows a spokesman directory as a list without load-more, fed by an activity-scoped NewsMoreVm.
 * newInstance stores the id and office type in the arguments, and getListAdapter copies them into
 * fields. initListData passes those fields to getSpokesmanDirectory and sends the result either to
 * a toast or to the base list's observer.
 */
package com.sollerio.news.newpublish.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.news.R
import com.sollerio.news.newpublish.adapter.DirectoriesAdapter
import com.sollerio.news.newpublish.model.SpokesmanModel
import com.sollerio.news.publish.vm.NewsMoreVm
import com.hyphenate.easeim.common.utils.ToastUtils

/*
@description: 发言人目录
 */
class DirectoriesFragment : BaseListFragment<SpokesmanModel>() {

    companion object {
        const val IDS = "IDS"
        const val OFFICETYPE = "OFFICETYPE"
        /**
         * Both values go in as strings. The id is stored with putSerializable, but a String stored
         * that way is still read back by getString in getListAdapter.
         */
        fun newInstance(id: String, officeType: String): Fragment {
            val fragment = DirectoriesFragment()
            val bundle = Bundle()
            bundle.putSerializable(IDS, id)
            bundle.putString(OFFICETYPE, officeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    var id = ""
    var officeType = ""

    override fun initViews() {
        super.initViews()
        setEnableLoadMore(false)
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The fields are filled here, so initListData sends the argument values only when the base
        // class builds the adapter before it loads data.
        id = arguments?.getString(IDS).toString()
        officeType = arguments?.getString(OFFICETYPE).toString()
        return DirectoriesAdapter()
    }

    override fun initListData() {
        val vm = ViewModelProvider(requireActivity()).get("NewsVm", NewsMoreVm::class.java)
        // A String result is an error message; anything else is the list
        vm.getSpokesmanDirectory(id, officeType).observe(this) { o ->
            if (o is String) {
                close()
                ToastUtils.showToast(o)
            } else {
                observer.onChanged(o as ArrayList<SpokesmanModel>)
            }
        }
    }

    override fun getEmptyLayout() = R.layout.empty_publish_layout

    override fun getLayoutId() = R.layout.fragment_directories
}
