/*
 * Shows a non-paged list of live-broadcast notices for one index, fetched through the
 * activity-scoped NewSVm and handed to the base list fragment's observer. Build it with
 * newInstance so the index reaches initListData through the arguments bundle.
 */
package com.sollerio.news.mine.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.news.R
import com.sollerio.news.newpublish.adapter.Recommend2Adapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils

class LiveRemindFragment : BaseListFragment<RecommendModel.ItemsDTO>() {

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts with an empty list and no-op callbacks, and rows arrive later through
        // observer.
        return Recommend2Adapter(this, arrayListOf(), {

        }, "", { })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_remind
    }

    override fun initViews() {
        super.initViews()
        setEnableLoadMore(false)
    }

    override fun initListData() {
        val model = ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
        // Reads the value that newInstance stored. Without an arguments bundle requireArguments
        // throws, and a missing key falls back to 0.
        val of = requireArguments().getInt(INDEX, 0)
        model.livebroadcastNotice(of).observe(requireActivity()) {
            // An error comes back as a String, which closes the list and shows the message. Any
            // other value is cast to the item list.
            when (it) {
                is String -> {
                    close()
                    ToastUtils.showToast(it)
                }
                else -> {
                    var temp = it as ArrayList<RecommendModel.ItemsDTO?>?
                    observer.onChanged(temp)
                }
            }
        }
    }

    companion object {
        const val INDEX = "INDEX"
        fun newInstance(index: Int): Fragment {
            val args = Bundle()
            val fragment = LiveRemindFragment()
            args.putInt(INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}
