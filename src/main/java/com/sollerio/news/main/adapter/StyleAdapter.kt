/*
 * Supplies the MagicIndicator tab strip with scaling title views and a fixed-width underline for a
 * ViewPager, with one tab per string in tabsList. The navigator calls getCount, getTitleView and
 * getIndicator to build the strip, and addData appends a tab and asks the navigator to rebuild.
 * Title clicks move the pager only when isScoll is true.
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

public class StyleAdapter(
    var activity: FragmentActivity,
    var tabsList: ArrayList<String>,
    var viewPager: ViewPager,
    var isScoll: Boolean,
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return tabsList.size
    }

    /**
     * The navigator calls this once per tab index. Colours come from the activity's resources, and
     * the font is chosen from the title text.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
        colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(
            activity,
            R.color.color_999999
        )
        colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(
            activity,
            R.color.color_333333
        )
        colorTransitionPagerTitleView.textSize = 18f
        val message = tabsList[index]
        // Titles that RegularUtil does not judge to be Chinese get the Georgia typeface, while
        // Chinese titles keep the default typeface.
        if (!RegularUtil.isChineseText(message)) {
            colorTransitionPagerTitleView.typeface =
                TypefaceUtil.getGeorgiaFont(context)
        }
        colorTransitionPagerTitleView.text = message
        colorTransitionPagerTitleView.setOnClickListener {
            // When isScoll is false, tapping a title does nothing and only a swipe changes the
            // page.
            if (isScoll) {
                viewPager.currentItem = index
            }
        }
        colorTransitionPagerTitleView.minScale = 1f
        return colorTransitionPagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at lineWidth (16dp) whatever the title width, and yOffset
        // raises it by 3dp.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = ScreenUtil.dp2px(activity, 16f).toFloat()
        indicator.roundRadius = 3f
        indicator.setColors(ContextCompat.getColor(activity, R.color.color_D21600))
        indicator.yOffset = ScreenUtil.dp2px(activity, 3f).toFloat()
        return indicator
    }

    override fun getTitleWeight(context: Context, index: Int): Float {
        // Every tab returns the same weight, so when the navigator shares width by weight, each
        // tab gets an equal share.
        return 0.5f
    }

    fun addData(text: String) {
        // A duplicate title is ignored. tabsList is the list the caller passed in, so the new tab
        // also appears in the caller's list, and notifyDataSetChanged makes the navigator rebuild
        // its title views.
        if (!tabsList.contains(text)) {
            tabsList.add(text)
            notifyDataSetChanged()
        }
    }
}
