/*
 * Lists spokespeople for one id as a paged list in which each row shows introduction, username and
 * avatar, and a tap opens SpokesmanNewsActivity for that person. newInstance stores the id under
 * "MP_ID". initListData reads it and, only when it is present, requests the current page from the
 * activity-scoped NewSVm. An error string becomes a toast, and a list goes to the base class
 * observer.
 */
package com.sollerio.news.newpublish.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.SpokesmanNewsActivity
import com.sollerio.news.newpublish.model.SpokesmanListModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.GlideUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class SpokesmanNewsFragment : BaseListFragment<SpokesmanListModel>() {
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return Adapter()
    }

    /**
     * Single-layout adapter; every row uses item_spokesman_layout.
     */
    class Adapter : BaseQuickAdapter<SpokesmanListModel, BaseViewHolder>(R.layout.item_spokesman_layout) {
        override fun convert(helper: BaseViewHolder, item: SpokesmanListModel) {
            helper.setText(R.id.introduction, item.introduction)
                .setText(R.id.username, item.username)
            // The avatar is loaded from item.avatar through GlideUtils into the avatar view.
            GlideUtils.loadUrl(mContext, item.avatar, helper.getView(R.id.avatar))
            // The cast throws if the adapter's context is not a FragmentActivity.
            helper.getView<View>(R.id.layout).setOnClickListener { v -> SpokesmanNewsActivity.newInstance(mContext as FragmentActivity, item) }
        }
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_spokesman_news
    }

    override fun initListData() {
        val mMPId = requireArguments().getString(ID)
        // When the argument is missing, no request is made and close() is never called.
        if (mMPId != null) {
            // The ViewModel is scoped to the host activity under the key "NewSVm"; the
            // observation is bound to this fragment's lifecycle.
            ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
                .getSpokesmanList(mMPId, pager)
                .observe(this, Observer { t ->
                    if (t is String) {
                        ToastUtils.showToast(t)
                        // close() is reached only in this error branch; a successful page goes
                        // straight to the observer.
                        close()
                    } else {
                        observer.onChanged(t as ArrayList<SpokesmanListModel>)
                    }
                })
        }
    }

    companion object {
        /**
         * The constant is named ID but its stored key is "MP_ID"; newInstance and initListData
         * both go through this constant.
         */
        const val ID = "MP_ID"

        fun newInstance(id: String): Fragment {
            val args = Bundle()
            val fragment = SpokesmanNewsFragment()
            args.putString(ID, id)
            fragment.setArguments(args)
            return fragment
        }
    }
}
