/*
 * Supplies the tab strip for a MagicIndicator CommonNavigator, with one title view per string in
 * tabArray and a single underline indicator. Each title tap sets the supplied ViewPager's current
 * item, so the tab order must match the pager's page order. The context the navigator passes in is
 * used to resolve colours and dp sizes, and the non-null assertions throw if it is null.
 */
package com.sollerio.news.main.adapter

import android.content.Context
import androidx.core.content.ContextCompat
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

class NavCommonNavigatorAdapter(val tabArray: List<String>, val viewpager: ViewPager) : CommonNavigatorAdapter() {
    override fun getCount(): Int = tabArray.size
    /**
     * Builds a fresh title view for each index, so tabArray[index] must exist for every index
     * below getCount().
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
        val label = tabArray[index]
        // normalColor is used for unselected tabs and selectedColor for the current one; the view
        // itself handles the transition between them while the pager scrolls.
        scaleTransitionPagerTitleView.normalColor = context?.let { ContextCompat.getColor(it, R.color.color_999999) }!!
        // Only labels that RegularUtil does not classify as Chinese get the TypefaceUtil Georgia
        // font; Chinese labels keep the default typeface.
        if (!RegularUtil.isChineseText(label)) {
            scaleTransitionPagerTitleView.setTypeface(TypefaceUtil.getGeorgiaFont(context))
        }
        scaleTransitionPagerTitleView.selectedColor = context?.let { ContextCompat.getColor(it, R.color.color_333333) }!!
        scaleTransitionPagerTitleView.text = label
        scaleTransitionPagerTitleView.textSize = 15f
        // Captures this tab's index, so tapping the third tab (index 2) moves the pager to page 2.
        scaleTransitionPagerTitleView.setOnClickListener { viewpager.currentItem = index }
        return scaleTransitionPagerTitleView
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY makes the line a fixed 16dp wide instead of matching the title width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = context?.let {  ScreenUtil.dp2px(it, 16f).toFloat() }!!
        indicator.roundRadius = 3f
        indicator.setColors(context?.let { ContextCompat.getColor(it, R.color.color_D21600) })
        indicator.yOffset = context?.let { ScreenUtil.dp2px(it, 3f).toFloat() }
        return indicator
    }
}
