/*
 * Shows a paged list of release notices for one news category, filtered by an address and an
 * optional year, and loads each page through a NewsVm shared with the host activity. The address
 * filter comes from shared preferences, from an AddressMsg event, or is cleared with the "all"
 * button. Each change resets the year and calls refresh.autoRefresh() to reload. initTab and
 * initListData dereference tab with !!, so they need getListAdapter to have set it first.
 */
package com.sollerio.news.newpublish.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.activity.NewMoreYuGao520Activity
import com.sollerio.news.newpublish.activity.SwitchAddressActivity
import com.sollerio.news.newpublish.adapter.Recommend2Adapter
import com.sollerio.news.newpublish.model.AddressMsg
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.fragment_address.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressFragment : BaseListFragment<RecommendModel.ItemsDTO>() {
    companion object {
        const val CATEGORY_DATA = "CATEGORY_DATA"
        const val Index = "Index"
        /**
         * The category is stored as a Serializable and read back in getListAdapter.
         */
        fun newInstance(category: NewsCategoryBean, index: String): Fragment {
            val bundle = Bundle()
            val fragment = AddressFragment()
            bundle.putSerializable(CATEGORY_DATA, category)
            bundle.putString(Index, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_address
    }

    override fun getEmptyLayout(): Int = R.layout.empty_publish_layout
    /**
     * 是否需要刷新数据
     */
    var isRefreshData = false

    var tab: NewsCategoryBean? = null
    var position: Int = 0

    var mpid = ""
    var timeFilter = ""
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // If the CATEGORY_DATA argument is missing, this cast to a non-null type throws.
        tab = arguments?.getSerializable(CATEGORY_DATA) as NewsCategoryBean
        // Clearing addressid makes the first load run with no address filter.
        tab!!.addressid = ""
        timeFilter = tab!!.timeFilter

        return Recommend2Adapter(this, arrayListOf(), {},
            "", {
                // Opens the full notice list for the current addressid, which is empty while "all"
                // is active.
                NewMoreYuGao520Activity.startActivity3(activity as AppCompatActivity, tab!!.addressid)
            })
    }

    var year: String = ""
    override fun initViews() {
        super.initViews()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initTab()
        // For example, on a 2340 px screen at density 3 with an 80 px status bar, the minimum
        // height is 2340 - 600 - 80 = 1660 px.
        recyclerView.minimumHeight=ScreenUtils.getScreenHeight()-SizeUtils.dp2px(200f)-BarUtils.getStatusBarHeight()
        if(timeFilter=="1")
            mCalendarView.visibility=View.VISIBLE
        calendar_p.setOnClickListener {
            // The picker's year goes into the request, and its month text is only displayed; the
            // lambda parameter hides the field, hence the qualified assignment.
            DialogUtils(activity!!).showPickerDialog(  { year, month ->
                this@AddressFragment.year = year
                tv_date.setText(month)
                refresh.autoRefresh()
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUser(event: AddressMsg) {
        // Also makes the next onResume reload, on top of the immediate refresh below.
        isRefreshData = true
        tab?.name=event.address
        tab?.addressid=event.ids
        selectTab.text = event.address
        year = ""
        tv_date.setText("全部年份")
        // isSelected marks the choice that is not active: after an address is picked, selectAll is
        // selected and selectTab is not.
        selectTab.isSelected=false
        selectAll.isSelected=true
        refresh.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The null check skips the reload when the fragment has no view.
        if (isRefreshData && recyclerView != null) {
            isRefreshData = false
            refresh.autoRefresh()
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }


    fun initTab() {
        // The preference holds "name,id", for example "Haidian,110108"; only the name is used
        // here.
        var str = ShareprefManager.getaddress(requireActivity())
        if (str.isNotEmpty()) {
            val s = str.split(",")
            selectTab.text = s[0]
        } else {
            selectTab.text = tab!!.name
        }



        selectTab.isSelected=true
        selectAll.isSelected=false
        selectAll.setOnClickListener {
            // Taps are ignored unless the refresh layout is idle, so a new load never starts
            // during a running one.
            if (refresh.state== RefreshState.None) {
                it.isSelected=false
                selectTab.isSelected=true
                tab?.name=""
                tab?.addressid=""
                year = ""
                tv_date?.setText("全部年份")
                refresh.autoRefresh()
            }

        }
        selectTab.setOnClickListener {
            if (refresh.state== RefreshState.None) {
                it.isSelected=false
                selectAll.isSelected=true
                // Re-read because SwitchAddressActivity may have changed the saved address. An
                // empty value leaves tab's name and id as they were. A value with no comma makes
                // s[1] throw.
                str = ShareprefManager.getaddress(requireActivity())
                if (str.isNotEmpty()) {
                    val s = str.split(",")
                    tab?.name=s[0]
                    tab?.addressid=s[1]

                }
                year = ""
                tv_date.setText("全部年份")
                refresh.autoRefresh()
            }

        }
        selectAddress.setOnClickListener {
            startActivity(Intent(activity, SwitchAddressActivity::class.java))
        }

    }



    override fun initListData() {
        // The "NewsVm" ViewModel is scoped to the activity. Each request asks for 15 items of page
        // pager; an empty year means all years, and "3" is passed as is.
        ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
            .getReleaseNoticeDataNew(
                tab!!.code, pager, 15, tab!!.id,
                tab!!.bannerCategoryId, tab!!.bannerShowCount, year, tab!!.addressid,"",mpid,"3"
            ).observe(this) {
                // On error the result is a message String: loading is closed and the message is
                // toasted. Otherwise the list goes to the base class observer.
                if (it is String) {
                    close()
                    ToastUtils.showToast(it)
                } else {
                    observer.onChanged(it as ArrayList<RecommendModel.ItemsDTO>)
                }
            }
    }
}
