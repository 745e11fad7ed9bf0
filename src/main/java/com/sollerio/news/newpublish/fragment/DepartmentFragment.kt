/*
 * Shows a paged list of notices for one news category, filtered by a horizontal strip of publisher
 * tabs and, for some tabs, by year. initViews reads the category from the arguments, registers
 * with EventBus and calls initBanner. initBanner builds the tab list, selects one tab, sets mpid
 * and calls refresh.autoRefresh(). initListData sends the current mpid, year and category fields
 * to NewsVm. It passes list results to the base class observer and shows String results as a
 * toast. Tab clicks, the year picker and DepartmentEvenMsg events change mpid, timeFilter or year
 * before refreshing again.
 */
package com.sollerio.news.newpublish.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.activity.MoreMpListActivity
import com.sollerio.news.newpublish.activity.NewMoreYuGao520Activity
import com.sollerio.news.newpublish.adapter.Recommend2Adapter
import com.sollerio.news.newpublish.model.DepartmentEvenMsg
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.utils.GlideUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DepartmentFragment : BaseListFragment<RecommendModel.ItemsDTO?>() {

    /**
     * Set in initViews from the arguments; later code unwraps it with !!, so it must not be read
     * before initViews runs.
     */
    var tab: NewsCategoryBean? = null
    /**
     * Replaced with a new instance on every initBanner call.
     */
    var adapter: Adapter? = null

    override fun isRefresh(): Boolean {
        return false
    }

    /**
     * The last lambda reads mpid when it is clicked, so it opens NewMoreYuGao520Activity for the
     * tab selected at that moment.
     */
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return Recommend2Adapter(this, ArrayList(), {
        }, "") {
            NewMoreYuGao520Activity.startActivity2(activity as AppCompatActivity, mpid)
        }
    }

    /**
     * Index of the selected tab in the adapter data, where 0 is the leading "全部" entry.
     */
    var position = 0

    override fun initViews() {
        super.initViews()
        // The non-null cast throws if the CATEGORY_DATA argument is missing.
        tab = arguments?.getSerializable(CATEGORY_DATA) as NewsCategoryBean
        timeFilter =tab!!.timeFilter
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Example: on a 2000px screen with a 3px/dp density and an 80px status bar, the minimum
        // height is 2000 - 750 - 80 = 1170px.
        recyclerView.minimumHeight =
            ScreenUtils.getScreenHeight() - SizeUtils.dp2px(250f) - BarUtils.getStatusBarHeight()
        // Index 0 preselects the "全部" tab.
        initBanner(0)
        // The calendar row is shown only when timeFilter is exactly "1".
        if (timeFilter.equals("1",false)){
            requireView().findViewById<LinearLayout>(R.id.mCalendarView).visibility=View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.calendar_p).setOnClickListener(View.OnClickListener {
            // The picker stores the chosen year for the next query, shows the month text in
            // tv_date and reloads.
            DialogUtils(activity as FragmentActivity).showPickerDialog { year, month ->
                this.year=year
                requireView().findViewById<CnoTextView>(R.id.tv_date).setText(month)
                refresh.autoRefresh()
            }

        })
    }

    /**
     * An empty mpid is sent as-is to the query and is reset by each DepartmentEvenMsg.
     */
    var mpid = ""
    var timeFilter = ""
    var year=""
    /**
     * Clears mpid, then rebuilds the tabs with event.index selected. If that index is out of
     * range, mpid stays empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadMsgCountEvent(event: DepartmentEvenMsg) {
        mpid = ""
        initBanner(event.index)

    }

    fun initBanner(index: Int) {
        // Saved JSON list of publishers. The t!! below throws when the fragment has no activity.
        val t = activity?.let { ShareprefManager.getMpList(it) }

        val am1 = ArrayList<NewsCategoryBean>()
        val am: ArrayList<NewsCategoryBean?> = ArrayList()
        val mpList = tab!!.mpList
        // With nothing saved, the tabs are the category's entries whose recommend is "1", in
        // category order.
        if (t!!.isEmpty()) {
            for (a in mpList!!) {
                if (a.recommend == "1") {
                    am1.add(a)
                }
            }
        } else {
            // keep the saved order, limited to entries still in the category
            val a1: ArrayList<NewsCategoryBean> =
                Gson().fromJson(t, object : TypeToken<ArrayList<NewsCategoryBean>>() {}.type)
            // Each saved entry is added once for every category entry with the same id, so the
            // saved objects and their order are used.
            for (v in a1) {
                for (a in mpList!!) {
                    if (v.id == a.id) {
                        am1.add(v)
                    }
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_tab).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Clears any selection left on the reused beans.
        for (t in am1) {
            t.isSelect = false
        }
        // Example: publishers A and B give [全部, A, B, ""]. A leading "全部" tab and a trailing
        // nameless tab are wrapped around the real ones.
        val bean = NewsCategoryBean()
        bean.name = "全部"
        bean.isSelect = index == 0
        val bean2 = NewsCategoryBean()
        bean2.name = ""
        am1.add(0, bean)
        am1.add(bean2)
        // Example: with 4 tabs, index 2 selects B and sets mpid to B.id. An index of 4 or more
        // leaves nothing selected.
        if (am1.size > index) {
            am1.get(index).isSelect = true
            position = index
            this.mpid = am1[index].id
        }

        // Taps on the tab that is already selected do nothing.
        adapter = Adapter(tab!!,am1) { position, t ->

            if (this.position != position) {
                for (tab in adapter!!.data) {
                    tab.isSelect = false
                }
                adapter!!.data[position].isSelect = true
                adapter!!.notifyItemChanged(position)
                // Redraws both the new and the old tab so that only the new one shows as selected.
                adapter!!.notifyItemChanged(this.position)
                this.position = position
                mpid = t.id
                // A tab with an empty id uses the category's timeFilter. Any other tab uses its
                // own.
                timeFilter = if (t.id.isEmpty()) this.tab!!.timeFilter else t.timeFilter
                if (timeFilter.equals("1",false)){
                    requireView().findViewById<LinearLayout>(R.id.mCalendarView).visibility=View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.mCalendarView).visibility=View.GONE
                }
                // Switching tabs always resets the year filter to all years.
                year=""
                requireView().findViewById<CnoTextView>(R.id.tv_date).setText("全部年份")
                // The scroll target is two tabs before the selected one.
                requireView().findViewById<RecyclerView>(R.id.rv_tab)
                    .scrollToPosition(this.position - 2)
                refresh.autoRefresh()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_tab)?.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_tab).scrollToPosition(position - 2)
        refresh.autoRefresh()
    }

    override fun initListData() {
        // Uses the "NewsVm" key, so every refresh reuses one ViewModel instance scoped to this
        // fragment.
        val vProvider = ViewModelProvider(this)
        val vm = vProvider.get("NewsVm", NewsVm::class.java)
        val tab = tab!!
        // Asks for 15 items per page at the base class's current pager, filtered by the selected
        // mpid and year.
        vm.getReleaseNoticeDataNew(
            tab.code,
            pager,
            15,
            this.tab!!.id,
            this.tab!!.bannerCategoryId,
            this.tab!!.bannerShowCount,
            year,
            this.tab!!.addressid,
            "",
            mpid,
            "2"
        ).observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // A String result is treated as an error message: loading is closed and the text
                // is shown as a toast.
                if (t is String) {
                    close()
                    ToastUtils.showToast(t)
                } else {
                    // Any other result is cast to the item list and handed to the base list
                    // observer.
                    observer.onChanged(t as java.util.ArrayList<RecommendModel.ItemsDTO?>)

                }
            }
        })

    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_department
    }


    /**
     * Adapter for the tab strip. It shows a different layout for the first row, for named rows and
     * for the nameless trailing row. All three click targets report the clicked position and item
     * through onClick.
     */
    class Adapter(
        var tab: NewsCategoryBean,
        arrayList: MutableList<NewsCategoryBean>,
        var onClick: (Int, NewsCategoryBean) -> Unit,
    ) :
        BaseQuickAdapter<NewsCategoryBean, BaseViewHolder>(
            R.layout.item_department_tab_layout,
            arrayList
        ) {
        override fun convert(helper: BaseViewHolder, item: NewsCategoryBean) {
            // layout2 depends on the row being first, layout3 on a named row that is not first,
            // and layout1 on an empty name.
            helper.setGone(R.id.layout2, helper.adapterPosition == 0)
                .setGone(
                    R.id.layout3,
                    item.name.isNotEmpty() && helper.adapterPosition != 0
                )
                .setGone(R.id.layout1, item.name.isEmpty())
            helper.getView<View>(R.id.layout).isSelected = item.isSelect


            // The first "全部" row gets no avatar or title.
            if (helper.adapterPosition != 0) {
                GlideUtils.loadUrl(mContext, item.avatarUrl, helper.getView(R.id.avatarUrl1))
                helper.setText(R.id.tab_title, item.name)
            }
            helper.getView<View>(R.id.coverView).setOnClickListener {
                onClick.invoke(
                    helper.adapterPosition,
                    item
                )
            }
            helper.getView<View>(R.id.coverView1).setOnClickListener {
                onClick.invoke(
                    helper.adapterPosition,
                    item
                )
            }
            helper.getView<View>(R.id.tab_title).setOnClickListener {
                onClick.invoke(
                    helper.adapterPosition,
                    item
                )
            }
            // The "more" view opens MoreMpListActivity with this adapter's category.
            helper.getView<View>(R.id.more).setOnClickListener {
                MoreMpListActivity.startActivity(
                    mContext as Activity,
                    this.tab
                )
            }
        }

    }

    companion object {
        const val CATEGORY_DATA = "CATEGORY_DATA"
        const val Index = "Index"

        /**
         * Puts the category and the index string into the fragment's arguments; initViews reads
         * the category back.
         */
        fun newInstance(
            category: NewsCategoryBean,
            index: String,
        ): Fragment {
            val newsListFragment = DepartmentFragment()
            val b = Bundle()
            b.putSerializable(CATEGORY_DATA, category)
            b.putString(Index, index)
            newsListFragment.arguments = b
            return newsListFragment
        }
    }
}
