/*
 * Supplies the tab strip of a MagicIndicator CommonNavigator bound to a ViewPager: one scaling
 * title per entry in tabsList, plus a short rounded red underline as the indicator. Each title tap
 * sets the pager's current item to that title's index, so tabs and pages share one indexing and
 * tabsList must stay in step with the pager's pages. Titles that RegularUtil does not recognise as
 * Chinese text switch to the Georgia typeface. Colours and dp sizes are resolved against the
 * activity, not against the context the navigator passes in.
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
 * @desc 直播发布会标题
 */
class IssueAdapter(var activity: FragmentActivity,var tabsList: MutableList<String>,var viewPager: ViewPager): CommonNavigatorAdapter() {
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        //根据index建立的Title
        val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
        //设置正常颜色
        scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(activity,R.color.color_999999))
        //设置选中颜色
        scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(activity,R.color.color_333333))
        //设置字体大小
        scaleTransitionPagerTitleView.textSize = 18f
        //设置简单文本
        val tilte: String = tabsList[index]
        // A fresh view is built per call, so a Chinese title never inherits the Georgia font from
        // another tab.
        if (!RegularUtil.isChineseText(tilte)) {
            scaleTransitionPagerTitleView.typeface = TypefaceUtil.getGeorgiaFont(context)
        }
        scaleTransitionPagerTitleView.text = (tilte)
        scaleTransitionPagerTitleView.setOnClickListener {
            // The index is captured when the title is built, so reordering tabsList without
            // rebuilding the titles would send taps to the wrong page.
            viewPager.currentItem = index
        }
        return scaleTransitionPagerTitleView
    }

    override fun getCount(): Int {
        // The navigator builds exactly this many titles.
        return tabsList.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth of 16dp instead of matching the
        // title's width.
        linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
        linePagerIndicator.lineWidth =  ScreenUtil.dp2px(activity,16f).toFloat()
        linePagerIndicator.roundRadius = 3f
        linePagerIndicator.setColors(ContextCompat.getColor(activity,R.color.color_D21600))
        linePagerIndicator.yOffset = ScreenUtil.dp2px(activity,3f).toFloat()
        return linePagerIndicator
    }

    /**
     * Every index gets the same weight, so when the navigator spreads titles by weight they share
     * the width evenly.
     */
    override fun getTitleWeight(context: Context,index: Int): Float {
        return 0.5f
    }
}
