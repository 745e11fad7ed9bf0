/*
 * Builds a live-reminder screen whose tabs depend on the cached user's auth type. Authorised users
 * get a press-conference tab and a live tab; everyone else gets only the live tab. Tab titles feed
 * a CommonNavigator on the MagicIndicator, fragments feed the pager, and ViewPagerHelper ties the
 * two together.
 */
package com.sollerio.news.mine.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.main.adapter.Style1Adapter
import com.sollerio.news.mine.fragment.LiveRemindFFragment
import com.sollerio.news.mine.fragment.ReleaseConferenceFragment
import com.sollerio.news.utils.UserManager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class LiveRemindActivity : CnoBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_live_remind
    }

    override fun initView() {
        setNarTitle(getTitle().toString())
        // A cached user with a non-null isAuthType is required; otherwise !! throws
        // NullPointerException.
        val bean = UserManager.getChaceUserBean()
        val mFragment = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // Titles and fragments are added in matching order, so tab i always labels page i.
        if (bean?.isAuthType!!) {
            titles.add("发布会")
            titles.add("直播")
            mFragment.add(ReleaseConferenceFragment())
            mFragment.add(LiveRemindFFragment())
        } else {
            titles.add("直播")
            mFragment.add(LiveRemindFFragment())
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter =
            Style1Adapter(this, titles, findViewById<View>(R.id.vppager) as ViewPager)
        (findViewById<View>(R.id.magicIndicator) as MagicIndicator).navigator =
            commonNavigator
        (findViewById<View>(R.id.vppager) as ViewPager).adapter = object: FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragment[position]
            }

            override fun getCount(): Int {
                return mFragment.size
            }

        }
        // Binding forwards every pager scroll and selection to the indicator, so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(
            (findViewById<View>(R.id.magicIndicator) as MagicIndicator),
            (findViewById<View>(R.id.vppager) as ViewPager)
        );
    }
}
