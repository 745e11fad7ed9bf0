/*
 * Shows the user's friends as a sorted, letter-indexed list whose rows can be picked, and mirrors
 * each pick into the shared selection held by IMChatManager. initView registers with EventBus,
 * wires the RecyclerView and adapter, then calls getFriend, which observes the friend list from
 * the activity-scoped IMVm. Each emission rebuilds the rows and then runs initData, getSelUserList
 * and getGroupMembers in that order. initData pulls the shared selection into the rows and
 * getSelUserList pushes the rows' state back, so the map and the adapter agree after every load,
 * click or OrgEvent. Friends already in the current group are then marked as not selectable.
 */
package com.sollerio.news.chat.contact.activity

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.MyFriendAdapter
import com.sollerio.news.chat.contact.manager.IMChatManager
import com.sollerio.news.chat.utils.sortpin.ContactorBean
import com.sollerio.news.chat.utils.sortpin.SortUtil
import com.sollerio.news.event.OrgEvent
import com.sollerio.news.login.model.IMUserBean
import com.sollerio.news.login.vm.IMVm
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.hyphenate.easeim.common.utils.ParseResourceUtil
import com.hyphenate.easeim.common.utils.ToastUtils
import com.hyphenate.easeim.section.group.viewmodels.GroupMemberAuthorityViewModel
import com.hyphenate.easeui.domain.EaseUser

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFriendFragment : CnoBaseFragment() {

    private var pinyinView: FrameLayout? = null
    private var tvPinyin: TextView? = null

    /**
     * Created in initView and null before that, so every use goes through a safe call.
     */
    var myFriendAdapter: MyFriendAdapter? = null
    /**
     * Host callback, invoked on each row click only after the selection has been written to
     * IMChatManager.
     */
    private var onItemSelClickListener: OnItemSelClickListener? = null

    companion object {
        fun newFragment(): MyFriendFragment {
            return MyFriendFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_friend
    }

    override fun initView(view: View) {
        // EventBus refuses a second registration of the same subscriber, hence the check;
        // onDestroyView undoes it, so a recreated view registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val rcy: RecyclerView = requireView().findViewById(R.id.rcyContactor)
        rcy.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        myFriendAdapter = MyFriendAdapter()
        rcy.adapter = myFriendAdapter

        myFriendAdapter?.setOnItemClickListener(object : MyFriendAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Syncing first means the host's onItemSelClick already sees the updated shared
                // selection.
                getSelUserList()
                onItemSelClickListener?.onItemSelClick()
            }
        })

        // pinyinView and tvPinyin form the floating letter header that sortUtil.onScrolled updates
        // while the list scrolls.
        pinyinView = view.findViewById(com.scio.news.R.id.llyt_tin)
        tvPinyin = view.findViewById(R.id.tv_tin_letter)

        requireView().findViewById<RecyclerView>(R.id.rcyContactor)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Runs on every scroll step so the header letter follows the topmost visible
                    // row.
                    sortUtil.onScrolled(
                        requireView().findViewById(R.id.rcyContactor),
                        pinyinView,
                        tvPinyin
                    )
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                }
            })

        getFriend()
    }

    /**
     * Marks friends who are already members of the current group so they cannot be picked; does
     * nothing when IMChatManager holds no group id.
     */
    private fun getGroupMembers() {
        val groupId = IMChatManager.getInstance().getGroupId()
        // 新建群聊时还没有群，不用查群成员
        if (groupId.isNullOrEmpty()) return
        // Activity scope means this view model instance is shared with anything else in the same
        // activity that asks for it.
        val groupMemberAuthorityViewModel =
            ViewModelProvider(requireActivity()).get(GroupMemberAuthorityViewModel::class.java)
        groupMemberAuthorityViewModel.getMembers(groupId)
        // getFriend calls this on every friend emission, and clearing old observers first keeps
        // them from stacking on the shared LiveData.
        groupMemberAuthorityViewModel.memberObservable.removeObservers(this)
        groupMemberAuthorityViewModel.memberObservable.observe(this) { listResponse ->
            ParseResourceUtil.parseResource(listResponse,
                object : OnResourceParseCallback<MutableList<EaseUser>?>() {
                    override fun onSuccess(data: MutableList<EaseUser>?) {
                        //获取原有数据
                        val imUserBeans = myFriendAdapter?.getData()
                        // Compares every member against every row by username versus imAccount; a
                        // member "u1" marks the row whose imAccount is "u1".
                        data?.forEach { easeUser ->
                            Log.e("aa", "username : ${easeUser.username}" + " nick: " + easeUser.nickname)
                            //已经在群里的人员不可再选
                            imUserBeans?.forEach { imUserBean ->
                                if (easeUser.username == imUserBean.imAccount) {
                                    // The flag is only ever set here, never cleared.
                                    imUserBean.isNoCanSel = true
                                }
                            }
                        }

                        myFriendAdapter?.notifyDataSetChanged()
                    }
                })
        }
    }

    /**
     * One instance serves both sortDatas when loading and onScrolled for the header.
     */
    private val sortUtil = SortUtil()
    private fun getFriend() {
        // The "IMVm" key with activity scope returns the same view model for every caller in the
        // activity using that key.
        ViewModelProvider(requireActivity()).get("IMVm", IMVm::class.java)
            .getImFriends()
            .observe(viewLifecycleOwner) { data ->
                when (data) {
                    is String -> {
                        ToastUtils.showToast(data)
                    }

                    is MutableList<*> -> {

                        val imFriends = data as MutableList<IMUserBean>

                        //转ContactorBean
                        if (imFriends.isNotEmpty()) {
                            val contactorBeans = mutableListOf<ContactorBean>()
                            imFriends.forEach {
                                val contactorBean = ContactorBean(it.getUsername())
                                contactorBean.officeId = it.getOfficeId()
                                contactorBean.userId = it.getUserId()
                                contactorBean.officeName = it.getOfficeName()
                                contactorBean.depName = it.getDepName()
                                contactorBean.postName = it.getPostName()
                                contactorBean.picture = it.getPicture()
                                contactorBean.imAccount = it.getImAccount()
                                contactorBeans.add(contactorBean)
                            }
                            if (contactorBeans.isNotEmpty()) {
                                // Sorting happens before the list reaches the adapter, so row 0
                                // carries the first letter used for the header.
                                sortUtil.sortDatas(contactorBeans)
                            }
                            //更新数据
                            myFriendAdapter?.getData()?.clear()
                            myFriendAdapter?.addData(contactorBeans)
                            // requireNotNull throws if the adapter or its data list is null.
                            if (requireNotNull(myFriendAdapter?.getData()?.size) > 0) {
                                pinyinView?.visibility = View.VISIBLE

                                requireView().findViewById<TextView>(R.id.tvEmptyFriend).visibility =
                                    View.GONE
                                tvPinyin?.text = myFriendAdapter?.getItem(0)?.letter
                            } else {
                                pinyinView?.visibility = View.GONE

                                requireView().findViewById<TextView>(R.id.tvEmptyFriend).visibility =
                                    View.VISIBLE
                            }

                        } else {
                            // An empty friend list hides the letter header and shows the empty
                            // label.
                            pinyinView?.visibility = View.GONE

                            requireView().findViewById<TextView>(R.id.tvEmptyFriend).visibility =
                                View.VISIBLE
                        }
                    }
                }

                // These run after every emission, including an error String, so selection sync and
                // group checks happen even when loading failed.
                initData()
                getSelUserList()
                //获取群成员
                getGroupMembers()
            }
    }

    /**
     * Pulls the shared selection (keyed by userId) into the rows; rows whose userId is absent from
     * the map become unselected.
     */
    private fun initData() {
        val selUserKeys = IMChatManager.getInstance().getData()
        //选中的人的从组织树中选中
        myFriendAdapter?.getData()?.forEach {
            it.isSelected = selUserKeys.containsKey(it.userId)
        }
        myFriendAdapter?.notifyDataSetChanged()
    }

    /**
     * Pushes each row's state into IMChatManager by userId. Entries whose userId has no row here
     * are left untouched.
     */
    fun getSelUserList() {
        myFriendAdapter?.getData()?.forEach {
            if (it.isSelected) {
                IMChatManager.getInstance().putData(it.userId, it)
            } else {
                IMChatManager.getInstance().removeData(it.userId)
            }
        }
    }

    fun setOnItemSelClickListener(onItemSelClickListener: OnItemSelClickListener?) {
        this.onItemSelClickListener = onItemSelClickListener
    }

    interface OnItemSelClickListener {
        fun onItemSelClick()
    }

    /**
     * Delivered on the main thread; re-reads the shared selection into the rows, then writes the
     * rows back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrgEvent(orgEvent: OrgEvent) {
        //更新适配器中时选中的状态
        initData()
        getSelUserList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
