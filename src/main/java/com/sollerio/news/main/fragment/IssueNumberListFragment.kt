/*
 * Shows a paged list of items of one type, each with a name, an avatar and a follow button. The
 * type comes from the fragment arguments set by newInstance, and initListData asks the
 * activity-scoped NewSVm for the current page, passing lists to the base class observer or
 * toasting a String error. A tap on follow, once logged in, calls postFollow; on success the
 * item's flag is flipped in place and a sticky FollowMsg(4) is posted. The fragment listens on
 * EventBus from initViews until onDestroy, and FollowMsg index 5 or 6 makes later resumes refresh
 * the list.
 */
package com.sollerio.news.main.fragment

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.news.R
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.newpublish.activity.IssueNumberActivity
import com.sollerio.news.newpublish.model.FollowMsg
import com.sollerio.news.newpublish.model.MpGroupTabModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.GlideUtils
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IssueNumberListFragment : BaseListFragment<MpGroupTabModel.ScioMpListVOSDTO>() {
    companion object {

        const val KEY_TYPE = "KEY_TYPE"

        /**
         * Stores the list type under KEY_TYPE; if the arguments hold no type, initListData loads
         * nothing.
         */
        fun newInstance(type: String): Fragment {
            val args = Bundle()
            val fragment = IssueNumberListFragment()
            args.putString(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by onChangeMainPublishFragment and read in onResume; once set, every later resume
     * triggers autoRefresh.
     */
    var isFirest = false
    override fun getLayoutId() = R.layout.fragment_issue_number_list
    override fun getEmptyLayout(): Int = R.layout.empty_publish_layout
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // Gets the row position and item; postFollow receives true when the item is currently
        // followed, and the observer is tied to the activity lifecycle.
        return Adapter { i, t ->
            showLoading("加载中")
            ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
                .postFollow(t.id, t.isFollow == "1")
                .observe(requireActivity(), Observer {
                    cancelLoading()
                    if (it == "success") {
                        // Turns "1" into "0" and any other value into "1", so a "0" item becomes
                        // followed and its button is selected on rebind.
                        t.isFollow = if (t.isFollow == "1") "0" else "1"
                        listAdapter.data[i] = t
                        listAdapter.notifyItemChanged(i)
                        // Sticky, so subscribers that register later still receive it; this
                        // fragment ignores index 4.
                        EventBus.getDefault().postSticky(FollowMsg(4))
                    } else {
                        ToastUtils.showToast(it as String)
                    }
                })
        }
    }

    inner class Adapter(var onClick: (i: Int, t: MpGroupTabModel.ScioMpListVOSDTO) -> Unit) :
        BaseQuickAdapter<MpGroupTabModel.ScioMpListVOSDTO, BaseViewHolder>(R.layout.item_issuenumber_layout) {

        override fun convert(helper: BaseViewHolder, item: MpGroupTabModel.ScioMpListVOSDTO) {
            helper.setText(com.scio.news.R.id.name, item.name)
            GlideUtils.loadUrl(
                mContext,
                item.avatarUrl,
                R.mipmap.icon_user_head,
                helper.getView(com.scio.news.R.id.avatarUrl)
            );
            // The selected state shows followed only when isFollow is exactly "1".
            helper.getView<View>(R.id.submit).isSelected = item.isFollow == "1"
            helper.getView<View>(R.id.submit)
                .setOnClickListener {
                    if (UserManager.isLogin().not()) {
                        LoginActivity.startActivity(requireActivity() as AppCompatActivity)
                        return@setOnClickListener
                    }
                    // The position is read at click time, so it matches the row's current place in
                    // the list.
                    onClick.invoke(helper.adapterPosition, item)
                }
            helper.getView<View>(com.scio.news.R.id.layout)
                .setOnClickListener {
                    IssueNumberActivity.startActivity(mContext as AppCompatActivity, item.id)
                }

        }

    }

    override fun initViews() {
        super.initViews()
        // EventBus throws if the same subscriber registers twice, so a repeated initViews must
        // skip registration.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    // Follow changes with index 5 or 6 make the list reload on the next resume
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMainPublishFragment(msg: FollowMsg) {
        when (msg.index) {
            5, 6 -> {
                isFirest = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when the base class has a refresh view.
        if (isFirest && refresh != null) {
            refresh?.autoRefresh()
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun initListData() {
        val type = requireArguments().getString(KEY_TYPE)
        type?.let {
            ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
                .getMpListType(it, pager)
                .observe(
                    requireActivity(), Observer {
                        if (it is String) {
                            ToastUtils.showToast(it)
                        } else {
                            // Any result that is not a String is assumed to be a list of items for
                            // the current page.
                            observer.onChanged(it as ArrayList<MpGroupTabModel.ScioMpListVOSDTO>)
                        }
                    }
                )
        }
    }
}
