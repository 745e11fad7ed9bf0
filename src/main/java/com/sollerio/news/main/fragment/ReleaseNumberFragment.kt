/*
 * Shows posts from accounts the user follows, with a horizontal strip of those accounts above the
 * list. Login is checked before each load, and when signed out the loading state is closed and
 * nothing is fetched. List loads are debounced: initListData clears any pending message and posts
 * one 500 ms later, and its handler calls getMPFollowNews to fetch the current pager page and pass
 * it to the base list's observer. A FollowMsg event reruns freshData, and the EventBus
 * registration made in initViews is dropped in onDestroyView along with pending handler messages.
 */
package com.sollerio.news.main.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.basemodule.utils.LogUtils
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.IssueNumberActivity
import com.sollerio.news.newpublish.adapter.Recommend2Adapter
import com.sollerio.news.newpublish.model.FollowListModel
import com.sollerio.news.newpublish.model.FollowMsg
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.GlideUtils
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReleaseNumberFragment : BaseListFragment<RecommendModel.ItemsDTO>() {
    /**
     * Created in initViews, so initListData posts nothing if it runs before then.
     */
    private var delayHandler: DelayHandler? = null
    /**
     * Backs the horizontal account strip; getFollowList empties it and then refills it.
     */
    var followedAccountAdapter: FollowedAccountAdapter? = null
    var isFirest = false
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // Starts empty; rows arrive through the base class observer in getMPFollowNews.
        return Recommend2Adapter(this, ArrayList(), {
        }, "", {})
    }

    override fun initViews() {
        super.initViews()
        // EventBus throws if the same subscriber registers twice, so a repeated initViews call
        // must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        this.delayHandler = DelayHandler()
        requireView().findViewById<RecyclerView>(R.id.tabList).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        followedAccountAdapter = FollowedAccountAdapter()
        requireView().findViewById<RecyclerView>(R.id.tabList).adapter = followedAccountAdapter
        freshData()
    }

    private fun getFollowList() {
        // Empties the strip before the request so old accounts are not shown while the new list
        // loads.
        followedAccountAdapter?.data?.clear()
        followedAccountAdapter?.notifyDataSetChanged()
        // The view model is fetched by key and scoped to the activity, and its observer follows
        // the activity's lifecycle, not this fragment's view.
        ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
            .getFollowList().observe(requireActivity(),
                Observer<Any> { any ->
                    cancelLoading()
                    // The LiveData emits either a String, shown as an error toast, or the account
                    // list.
                    if (any is String) {
                        ToastUtils.showToast(any)
                    } else {
                        var value = any as ArrayList<FollowListModel>
                        followedAccountAdapter!!.setNewData(value)
                    }
                })
    }

    /**
     * Runs on the main thread because it touches views; any FollowMsg reloads both the strip and
     * the news list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMainPublishFragment(event: FollowMsg) {
        isFirest = true
        freshData()
    }

    private fun freshData() {
        if (!UserManager.isLogin()) {
            LogUtils.e("test", "未登录 ... ")
            close()
            return
        }

        getFollowList()
        // Once the strip request is made, this starts a pull refresh of the news list.
        refresh.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun removeDelayHandler() {
        if (this.delayHandler != null) {
            // Together these clear every pending message and callback, so at most one delayed load
            // stays queued.
            this.delayHandler!!.removeMessages(1)
            this.delayHandler!!.removeCallbacksAndMessages(null)
        }
    }

    override fun initListData() {
        removeDelayHandler()
        // For example, calls at 0 ms and 300 ms leave only the second message, so a single fetch
        // runs at about 800 ms.
        delayHandler?.sendEmptyMessageDelayed(1, 500)
    }

    private fun getMPFollowNews() {
        if (!UserManager.isLogin()) {
            close()
            LogUtils.e("test", "未登录 ... ")
            return
        }

        // pager is the base class page index, sent as a string.
        ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java).getMPFollowNews(
            pager.toString()
        ).observe(
            requireActivity(), Observer<Any> { any ->
                if (any is String) {
                    close()
                    ToastUtils.showToast(any)
                } else {
                    var value = any as ArrayList<RecommendModel.ItemsDTO>
                    // Passes the page to the base list's observer, the shared path for
                    // BaseListFragment results.
                    observer.onChanged(value)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending messages are dropped here so no fetch starts after the view is gone.
        removeDelayHandler()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_release_number
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    /**
     * The no-argument Handler binds to the Looper of the creating thread, which is the main thread
     * in initViews.
     */
    inner class DelayHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            getMPFollowNews()
        }
    }

    /**
     * Each row shows an account's name and avatar, and a tap opens IssueNumberActivity with that
     * account's id. This needs mContext to be an AppCompatActivity.
     */
    class FollowedAccountAdapter : BaseQuickAdapter<FollowListModel, BaseViewHolder>(R.layout.item_tab_layout) {
        override fun convert(helper: BaseViewHolder, item: FollowListModel?) {
            helper.setText(R.id.title, item!!.name)
            GlideUtils.loadUrl(
                mContext, item!!.avatarUrl,
                R.mipmap.icon_user_head, helper.getView<ImageView>(R.id.image)
            )
            helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
                IssueNumberActivity.startActivity(
                    mContext as AppCompatActivity,
                    item!!.id
                )
            }
        }
    }
}
