/*
 * Supplies a MagicIndicator CommonNavigator with one title view per string in tabsList and a short
 * underline indicator, and links both to a ViewPager. The navigator asks getCount for the number
 * of tabs, calls getTitleView for each index from 0 to count - 1, and calls getIndicator for the
 * indicator. Clicking a title moves the pager to the same index. Titles switch between the 999999
 * normal color and the 333333 selected color. Text that RegularUtil.isChineseText rejects is drawn
 * in the Georgia typeface.
 */
package com.sollerio.news.main.adapter

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widgets.ScaleTransitionPagerTitleView
import com.sollerio.news.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 标签标题adapter
 */
@Suppress("UNCHECKED_CAST")
class Style1Adapter : CommonNavigatorAdapter {
    var activity: FragmentActivity
    /**
     * Held by reference and read live, so entry i must match page i of the pager for a click to
     * open the right page.
     */
    var tabsList: List<String>
    var viewPager: ViewPager

    constructor(context: FragmentActivity, tabs: List<String>, viewPager: ViewPager) {
        this.activity = context
        this.tabsList = tabs
        this.viewPager = viewPager
    }

    override fun getCount(): Int {
        return tabsList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = ScaleTransitionPagerTitleView(context)
        commonPagerTitleView.normalColor = ContextCompat.getColor(activity, R.color.color_999999)
        commonPagerTitleView.selectedColor = ContextCompat.getColor(activity, R.color.color_333333)
        commonPagerTitleView.textSize =18f
        val tabText = tabsList[index]
        val isChinese = RegularUtil.isChineseText(tabText)
        // 非中文显示乔治亚字体
        if (!isChinese) {
            commonPagerTitleView.typeface = TypefaceUtil.getGeorgiaFont(context)
        }
        commonPagerTitleView.text = tabText
        // The lambda captures index, so each title always selects the page at its own position.
        commonPagerTitleView.setOnClickListener {
            viewPager.currentItem = index
        }
        return commonPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth of 16dp, not at the width of the
        // title.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = ScreenUtil.dp2px(activity, 16f).toFloat()
        indicator.roundRadius = 3f
        indicator.setColors(ContextCompat.getColor(activity, R.color.color_D21600))
        indicator.yOffset = ScreenUtil.dp2px(activity, 3f).toFloat()
        return indicator
    }


    /**
     * 返回对应标题的权重
     * @param index 标题索引
     */
    override fun getTitleWeight(context: Context, index: Int): Float {
        // Every title gets the same weight of 0.5, so where the navigator shares width by weight,
        // all tabs get equal space.
        return 0.5f
    }
}
