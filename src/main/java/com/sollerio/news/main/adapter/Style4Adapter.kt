/*
 * Supplies a CommonNavigator with one scaling title per string in tabsList and a 16dp red
 * underline, linked to a ViewPager. It matches Style1Adapter except that a click moves the pager
 * only while isScoll is true. The navigator gets the tab count from getCount and then builds
 * titles for indexes 0 to count - 1. Text that RegularUtil.isChineseText rejects is drawn in the
 * Georgia typeface.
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
 * 标签标题adapter 点击标题仅在 isScoll 为 true 时切换页面
 */
@Suppress("UNCHECKED_CAST")
class Style4Adapter : CommonNavigatorAdapter {
    var activity: FragmentActivity
    var tabsList: List<String>
    var viewPager: ViewPager
    /**
     * Read when a title is clicked, not when the title is built, so changing it later also changes
     * what titles already created do.
     */
    var isScoll:Boolean=false

    /**
     * isScoll is required here, so each caller decides whether titles respond to clicks.
     */
    constructor(context: FragmentActivity, tabs: List<String>, viewPager: ViewPager,isScoll:Boolean) {
        this.activity = context
        this.tabsList = tabs
        this.viewPager = viewPager
        this.isScoll = isScoll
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
        val isChinese=RegularUtil.isChineseText(tabText)
        //非中文显示乔治亚字体
        if (!isChinese) {
            commonPagerTitleView.typeface = TypefaceUtil.getGeorgiaFont(context)
        }
        commonPagerTitleView.text = tabText
        commonPagerTitleView.setOnClickListener {
            // When isScoll is false, the click does nothing and the pager stays on its current
            // page.
            if (isScoll){
                viewPager.currentItem = index
            }
        }
        return commonPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY fixes the line at lineWidth instead of the title width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = ScreenUtil.dp2px(activity, 16f).toFloat()
        indicator.roundRadius = 3f
        indicator.setColors(ContextCompat.getColor(activity, R.color.color_D21600))
        indicator.yOffset= ScreenUtil.dp2px(activity, 3f).toFloat()
        return indicator
    }


    /**
     * 返回对应标题的权重
     * @param index 标题索引
     */
    override fun getTitleWeight(context: Context, index: Int): Float {
        // Equal weight for every title, so tabs share width evenly where weights apply.
        return 0.5f
    }
}
