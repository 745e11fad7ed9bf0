/*
 * Loads the list of group tabs the first time the fragment is shown, then builds a tab strip and a
 * ViewPager that holds one IssueNumberListFragment per group. The loaded observer dereferences
 * tabAdapter and vppager, which are only set in initViews. Tab taps and page swipes both clear
 * every item's isSelect, mark the new one and redraw the old and new rows. The shared index field
 * records the current position, so each path can tell when the other has already handled a change.
 */
package com.sollerio.news.main.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseLazyLoadFragment
import com.sollerio.news.R
import com.sollerio.news.newpublish.model.MpGroupTabModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils

class IssueNumberFragment : BaseLazyLoadFragment() {

    /**
     * Position of the selected tab and page; it starts at 0, matching the first group that is
     * marked selected after loading.
     */
    var index = 0
    var tabAdapter: TabAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_issue_number
    }

    private var listTab: RecyclerView? = null
    private var vppager: ViewPager? = null

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        showLoading("加载中")
        ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
            .getMpgroup()
            .observe(viewLifecycleOwner, Observer {
                cancelLoading()
                // A String result is an error message; any other result is the list of groups.
                if (it is String) {
                    ToastUtils.showToast(it)
                } else {
                    val mpGroupTabModel=  it as ArrayList<MpGroupTabModel>
                    // An empty list leaves both the tabs and the pager unset. Otherwise the first
                    // group is preselected to match the pager's starting page 0.
                    if (mpGroupTabModel.size>0){
                        mpGroupTabModel[0].isSelect=true
                        tabAdapter!!.setNewData(mpGroupTabModel)
                        // All page fragments are created up front, and getItem returns these same
                        // instances by position.
                        val list :ArrayList<Fragment>  = ArrayList()
                        for (i in mpGroupTabModel) {
                            list.add(IssueNumberListFragment.newInstance(i.type))
                        }
                        vppager!!.setAdapter(object : FragmentStatePagerAdapter( getChildFragmentManager()) {
                            override fun getItem(position: Int): Fragment {
                                return  list.get(position)
                            }
                            override fun getCount(): Int {
                                return list.size
                            }
                        })
                        // Setting the limit to the page count keeps every page alive. For example,
                        // with 4 groups a limit of 4 exceeds the 3 neighbours any page can have.
                        vppager!!.setOffscreenPageLimit(list.size)
                    }
                }
            })
    }

    /**
     * Reports taps through onclick with the adapter position, and only for unselected tabs, so
     * tapping the current tab does nothing.
     */
    class TabAdapter(var onclick: (Int) -> Unit)   :  BaseQuickAdapter<MpGroupTabModel, BaseViewHolder>(R.layout.item_issue_number_tab_layout)   {
        override fun convert(helper: BaseViewHolder,  item: MpGroupTabModel) {
            helper.setText(R.id.title, item.typeName)
            helper.getView<View>(com.scio.news.R.id.layout).isSelected = item.isSelect
            helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
                if (!item.isSelect) {
                    onclick(helper.adapterPosition)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        listTab = getView()!!.findViewById<RecyclerView>(R.id.listTab)
        vppager = getView()!!.findViewById<ViewPager>(R.id.vppager)
        listTab!!.layoutManager = LinearLayoutManager(getContext())
        // Tapping tab 2 while index is 0 redraws rows 0 and 2, sets index to 2, then moves the
        // pager. The onPageSelected(2) that follows returns early because index already matches.
        tabAdapter = TabAdapter(onclick = {
            for (i in tabAdapter!!.data) {
                i.isSelect = false
            }
            tabAdapter!!.data[it].isSelect = true
            tabAdapter!!.notifyItemChanged(index)
            index = it
            tabAdapter!!.notifyItemChanged(index)
            vppager!!.setCurrentItem(index)
        })

        listTab!!.adapter = tabAdapter

        vppager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                if (position == index) return
                for (i in tabAdapter!!.data) {
                    i.isSelect = false
                }
                tabAdapter!!.data[position].isSelect = true
                // The old row is redrawn before index moves, so its cleared highlight is shown.
                tabAdapter!!.notifyItemChanged(index)
                index = position
                tabAdapter!!.notifyItemChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }
}
