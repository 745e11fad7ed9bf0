/*
 * Supplies a CommonNavigator with one BackgroundTransitionPagerTitleView per tab string and links
 * it to a ViewPager, so clicking a title selects the page at the same index. Titles move between
 * the AFB3BF normal color and the D21600 selected color at size 14. Text that
 * RegularUtil.isChineseText rejects uses the Georgia typeface. The indicator is a
 * WrapPagerIndicator left at library defaults, which wraps a shape around the selected title
 * rather than drawing a line under it.
 */
package com.sollerio.news.main.adapter

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widgets.palette.BackgroundTransitionPagerTitleView
import com.sollerio.news.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

/**
 * 标签标题adapter  切换背景色效果
 */
@Suppress("UNCHECKED_CAST")
class Style2Adapter : CommonNavigatorAdapter {
    var activity: FragmentActivity
    /**
     * Kept by reference; getCount and getTitleView read it each time the navigator asks, so its
     * order must match the pager's pages.
     */
    var tabsList: ArrayList<String>
    var viewPager: ViewPager

    constructor(context: FragmentActivity, tabs: ArrayList<String>, viewPager: ViewPager) {
        this.activity = context
        this.tabsList = tabs
        this.viewPager = viewPager
    }

    override fun getCount(): Int {
        return tabsList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = BackgroundTransitionPagerTitleView(context)
        commonPagerTitleView.normalColor = ContextCompat.getColor(activity, R.color.color_AFB3BF)
        commonPagerTitleView.selectedColor = ContextCompat.getColor(activity, R.color.color_D21600)
        commonPagerTitleView.textSize =14f

        val tabText = tabsList[index]
        val isChinese = RegularUtil.isChineseText(tabText)
        //非中文显示乔治亚字体
        if (!isChinese) {
            commonPagerTitleView.typeface = TypefaceUtil.getGeorgiaFont(context)
        }
        commonPagerTitleView.text = tabText

        // index is captured per title, so each title opens its own page.
        commonPagerTitleView.setOnClickListener {
            viewPager.currentItem = index
        }
        return commonPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        // No color or size is set, so the indicator keeps WrapPagerIndicator's default look.
        return WrapPagerIndicator(context)
    }


    /**
     * 返回对应标题的权重
     * @param index 标题索引
     */
    override fun getTitleWeight(context: Context, index: Int): Float {
        // The same weight for every title, so no tab gets more width than another.
        return 0.5f
    }
}
