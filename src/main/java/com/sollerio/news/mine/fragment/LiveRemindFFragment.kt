/*
 * Hosts two LiveRemindFragment pages, created with 0 and 1, in a ViewPager under a MagicIndicator
 * tab strip whose titles come from the LiveRemind_tab string array. ViewPagerHelper.bind links the
 * indicator to the pager so tab selection and page scrolling stay in step.
 */
package com.sollerio.news.mine.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.sollerio.basemodule.base.BaseLazyLoadFragment
import com.sollerio.news.R
import com.sollerio.news.main.adapter.Style1Adapter

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class LiveRemindFFragment : BaseLazyLoadFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_remind_f
    }

    override fun initViews() {
        super.initViews()
        val commonNavigator = CommonNavigator(activity)
        // Adjust mode spreads the tabs evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        // If the fragment has no activity, the navigator gets no adapter.
        commonNavigator.adapter = activity?.let {
            val array = resources.getStringArray(R.array.LiveRemind_tab)
            val list = array.toList()
            Style1Adapter(
                it, list,
                view?.findViewById<ViewPager?>(R.id.vppager)!!
            )
        }
        view?.findViewById<MagicIndicator?>(R.id.magicIndicator)!!.run { setNavigator(commonNavigator) }
        val fragments = listOf(
            LiveRemindFragment.newInstance(0),
            LiveRemindFragment.newInstance(1)
        )

        // The page count comes from the fragments list (two pages), so the tab array needs two
        // titles to match.
        view?.findViewById<ViewPager?>(R.id.vppager)!!.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount() = fragments.size
            }
        ViewPagerHelper.bind(view?.findViewById<MagicIndicator?>(R.id.magicIndicator) , view?.findViewById<ViewPager?>(R.id.vppager))
    }

}
