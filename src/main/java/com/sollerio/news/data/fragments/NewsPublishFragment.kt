/*
 * Shows a year-filtered news page with two tabs, an article list and a video list, in a ViewPager
 * driven by a MagicIndicator tab bar. initView first sets up a NumberPicker for years, then builds
 * the tab bar from the publish_new_tabs array and binds it to the pager. Last, it creates the
 * child pages from the category passed through newInstance and installs the pager adapter. Picking
 * a year writes it into the time_selected label and hands it to the current page through
 * selDateInFragment.
 */
package com.sollerio.news.data.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.qqtheme.framework.picker.NumberPicker

import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.utils.getTrimText
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.basemodule.widget.ViewPagerFixed
import com.sollerio.basemodule.widgets.ScaleTransitionPagerTitleView
import com.sollerio.news.R
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newsitems.fragment.NewFragment
import com.sollerio.news.publish.fragment.NewUnscrambleFragment
import com.sollerio.news.publish.fragment.VideoFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class NewsPublishFragment : CnoBaseFragment() {

    companion object{
        /**
         * The category is stored under the key "categoryBean", which initView reads back. Without
         * these arguments, no pages are added.
         */
        fun newInstance(categoryBean: NewsCategoryBean): Fragment{
            val bundle = Bundle()
            val newFragment = NewsPublishFragment()
            bundle.putSerializable("categoryBean", categoryBean)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    private var mStartPicker: NumberPicker? = null //自定义时间选择器

    /**
     * Set by the tab title click listener and synced to the pager's current page; picks which page receives the chosen year.
     */
    private var selTypeIndex:Int = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_publish
    }


    /**
     * Filled once in initView, with the article page first and the video page second, so an
     * entry's index equals its pager position and its tab index.
     */
    val fragments:ArrayList<Fragment> = arrayListOf()

    /**
     * 初始化自定义开始时间选择器
     */
    private fun showStartTimePicker() {
        // Seeds the picker with the year shown in time_selected. The label must hold a plain
        // integer such as "2021", or toInt throws.
        mStartPicker?.setSelectedItem(getTrimText(requireView().findViewById(R.id.time_selected)).toInt())
        // Setting the listener on each open replaces the previous one, so only one handler runs
        // per pick.
        mStartPicker?.setOnOptionPickListener { text ->
            requireView().findViewById<CnoTextView>(R.id.time_selected).text=text
            selDateInFragment(text)
        }
        mStartPicker?.show()
    }
    /**
     * 年份懒加载
     *
     * NewUnscrambleFragment VideoFragment
     */
    fun selDateInFragment(year:String){
        // Reads the page from the pager rather than trusting selTypeIndex, so a page reached by
        // swiping also gets the year.
        selTypeIndex = requireView().findViewById<ViewPagerFixed>(R.id.viewPager).currentItem
        // If the current position has no fragment, the year is dropped.
        if (fragments.size <= selTypeIndex) return
        val fragment = fragments[selTypeIndex]
            when(fragment){
                is NewUnscrambleFragment->{
                    fragment.setSelYearLoadData(year)
                }
                is VideoFragment -> {
                    fragment.setSelYearLoadData(year)
                }
            }
    }
    // viewpager数组
    private fun getTabLabels(): Array<String> {
        return resources.getStringArray(R.array.publish_new_tabs)
    }
    override fun initView(view: View) {
        // 初始化自定义开始时间选择器
        if (mStartPicker == null) {
            mStartPicker = NumberPicker(requireActivity())
        }
        // Both ends are inclusive, and 2021 matches the year the child pages start with below.
        mStartPicker?.setRange(2010, 2021)// 选择数据
        requireView().findViewById<LinearLayout>(R.id.ll_time_selected).setOnClickListener {
            showStartTimePicker()
        }

        val navigator = CommonNavigator(requireContext())
        navigator.setAdjustMode(true)
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return getTabLabels().size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.normalColor = resources.getColor(R.color.color_333333)
                titleView.selectedColor = Color.WHITE
                val tabLabel = getTabLabels()[index]

                // Labels that are not Chinese text get the Georgia typeface; Chinese labels keep
                // the default one.
                if(!RegularUtil.isChineseText(tabLabel)){
                    val type = TypefaceUtil.getGeorgiaFont(context)
                    titleView.setTypeface(type)
                }
                titleView.text = tabLabel
                titleView.textSize = 17f
                // A click only moves the pager; ViewPagerHelper.bind below makes the indicator
                // follow, for swipes as well.
                titleView.setOnClickListener {
                    selTypeIndex = index
                    requireView().findViewById<ViewPagerFixed>(R.id.viewPager).currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.roundRadius = 90f
                indicator.fillColor = ContextCompat.getColor(context, R.color.color_1959C9)
                return indicator
            }
        })
        requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator = navigator
        val indicator: MagicIndicator = requireView().findViewById(R.id.magicIndicator)
        ViewPagerHelper.bind(indicator,requireView().findViewById(R.id.viewPager))

        arguments?.run {
            // A missing key gives null here, and the !! below throws.
            val categoryBean = getSerializable("categoryBean") as NewsCategoryBean?

                val newFragment = NewFragment.newInstance(categoryBean!!,year = "2021",timeType = 1) //文卡
                newFragment?.run {
                    fragments.add(this)
                }
                val newVedio = VideoFragment.newInstance(categoryBean, year = "2021")//视频
                newVedio?.run {
                    fragments.add(newVedio)
                }

                // With two pages, a limit of 2 keeps both alive, so switching tabs does not
                // recreate a page.
                requireView().findViewById<ViewPagerFixed>(R.id.viewPager).offscreenPageLimit=2
                requireView().findViewById<ViewPagerFixed>(R.id.viewPager).adapter = object : FragmentPagerAdapter(childFragmentManager) {
                    override fun getItem(position: Int): Fragment {
                        return fragments[position]
                    }
                    // The count comes from the tab labels, not from fragments, so the label array
                    // must not be longer than fragments, or getItem indexes past its end.
                    override fun getCount(): Int {
                        return getTabLabels().size
                    }
                }
        }

    }

}
