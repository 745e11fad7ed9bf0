/*
 * Builds a category page: a MagicIndicator tab strip above a ViewPagerFixed that holds one
 * fragment per subcategory. initView reads the NewsCategoryBean passed through newInstance. If the
 * category has children, it makes one tab title and one page for each child; otherwise it hides
 * the strip and divider and shows a single NewFragment for the category itself. The inner
 * NavAdapter supplies the tab views from the collected names, and ViewPagerHelper keeps tab
 * selection and page scrolling in step.
 */
package com.sollerio.news.publish.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widget.ViewPagerFixed
import com.sollerio.basemodule.widgets.palette.BackgroundTransitionPagerTitleView
import com.sollerio.news.R
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newsitems.fragment.NewFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class NationalAgentFragment : CnoBaseFragment() {

    override fun getLayoutId(): Int = R.layout.main_fragment_nation

    companion object {
        fun newInstance(categoryBean: NewsCategoryBean): Fragment {
            val args = Bundle()
            // The bean is stored as a Serializable argument under "categoryBean", the key initView
            // reads back, so NewsCategoryBean must be Serializable.
            args.putSerializable("categoryBean", categoryBean)
            val fragment = NationalAgentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View) {
        val commonNavigator = CommonNavigator(requireContext())
        // Left and right margins of 8dp, converted to pixels for the screen density.
        commonNavigator.setmLRMargin(ScreenUtil.dp2px(requireContext(),8f))
        val adapter = NavAdapter()
        commonNavigator.adapter = adapter
        // Filled in the same loop and order as navList, so tab i always matches page i.
        val fragments = ArrayList<Fragment>()
        arguments?.let {
            val navList = ArrayList<String>()

            val categoryBean = it.getSerializable("categoryBean") as NewsCategoryBean

            val child = categoryBean.child

            //二级赛道
            if (child != null) {
                for (subChild in child!!) {

                    val subCode = subChild.code

                    navList.add(subChild.name)

                    // The code "Regular_briefing" gets a PublishRecommendFragment instead of the
                    // general NewFragment list.
                    if (subCode == "Regular_briefing") {
                        fragments.add(PublishRecommendFragment.newInstance("Regular_briefing"))
                    } else {
                        fragments.add(NewFragment.newInstance(subChild, "", 1))
                    }
                }
                requireView().findViewById<View>(R.id.lineView).visibility = View.VISIBLE
                //对于没有navigator的情况，里面的getCount()获取到的是0，就不会走getTitleView了
                adapter.addItemData(navList)

            } else { //无二级赛道
                requireView().findViewById<MagicIndicator>(R.id.magicIndicator).visibility = View.GONE
                requireView().findViewById<View>(R.id.lineView).visibility = View.GONE
                // If newInstance returns null, fragments stays empty and the pager shows no page.
                val fragment = NewFragment.newInstance(categoryBean, "", 1)
                fragment?.let {

                    fragments.add(fragment)
                }
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator)
            .setNavigator(commonNavigator)
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.magicIndicator),
            requireView().findViewById<ViewPagerFixed>(R.id.viewPager)
        )
        // Returns the prebuilt fragments by position through childFragmentManager. The count is
        // zero when the fragment was created without arguments.
        requireView().findViewById<ViewPagerFixed>(R.id.viewPager).adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }
    }

    inner class NavAdapter : CommonNavigatorAdapter() {
        /**
         * Tab titles in page order. getCount reads its size, so an empty list gives the indicator
         * no tabs.
         */
        val dataList = ArrayList<String>()
        override fun getCount(): Int {
            return dataList.size
        }
        override fun getTitleWeight(context: Context, index: Int): Float {
            return 0.5f
        }
        /**
         * Builds the title view for tab index. It takes its normal and selected colors from color
         * resources, uses 14 text size, and on click moves the pager to the same index.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val pagerIndicator =
                BackgroundTransitionPagerTitleView(context)
            pagerIndicator.normalColor = ContextCompat.getColor(
                requireContext(),
                R.color.color_AFB3BF
            )
            pagerIndicator.selectedColor = ContextCompat.getColor(requireContext(),R.color.color_D21600)
            pagerIndicator.setTextSize(14f)
            val title = dataList[index]
            // There is no else branch, so titles that RegularUtil does not treat as Chinese get
            // Georgia, and the rest keep the view's default typeface.
            if (!RegularUtil.isChineseText(title)) {
                pagerIndicator.typeface = TypefaceUtil.getGeorgiaFont(context)
            }
            pagerIndicator.text = title
            pagerIndicator.setOnClickListener {
                requireView().findViewById<ViewPagerFixed>(R.id.viewPager).setCurrentItem(
                    index
                )
            }
            return pagerIndicator
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return WrapPagerIndicator(context)
        }

        /**
         * Appends instead of replacing, then notifyDataSetChanged makes the navigator rebuild its
         * tabs from the new count.
         */
        fun addItemData(data: ArrayList<String>) {
            dataList.addAll(data)
            notifyDataSetChanged()
        }
    }

}
