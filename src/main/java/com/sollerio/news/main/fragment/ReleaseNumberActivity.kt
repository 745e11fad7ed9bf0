/*
 * Hosts IssueNumberFragment and ReleaseNumberFragment in a ViewPager, under a MagicIndicator tab
 * strip whose titles come from R.array.ReleaseNumber_tab. initView builds the navigator and the
 * pager adapter, then binds them so swipes and tab taps stay in sync. A page listener toggles the
 * line view and keeps the second page behind a UserManager.isLogin() check. Other screens open
 * this activity through the companion startActivity.
 */
package com.sollerio.news.main.fragment

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.sollerio.basemodule.base.BaseLazyLoadFragment
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.main.adapter.Style1Adapter
import com.sollerio.news.utils.UserManager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ReleaseNumberActivity  : CnoBaseActivity(){


    override fun getLayoutId(): Int {
        return R.layout.activity_release_number
    }



    override fun initView() {


        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs evenly across the indicator width rather than letting them
        // scroll.
        commonNavigator.isAdjustMode = true


        // Style1Adapter receives the pager so that tapping a tab can switch pages. The tab count
        // comes from the string array, while the page count is fragments.size, which is 2.
        commonNavigator.adapter = Style1Adapter(this,resources.getStringArray(R.array.ReleaseNumber_tab).toList(),findViewById<ViewPager>(R.id.vppager))
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Both pages are created once here, and getItem returns the same instances whenever the
        // state adapter asks for them again.
        val fragments = listOf<BaseLazyLoadFragment>(IssueNumberFragment(), ReleaseNumberFragment())
        findViewById<ViewPager>(R.id.vppager).adapter = object : FragmentStatePagerAdapter(supportFragmentManager){
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // Binding forwards pager scroll and selection events to the indicator, so the navigator
        // and the adapter must both be set before this call.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator), findViewById<ViewPager>(R.id.vppager))

        findViewById<ViewPager>(R.id.vppager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // For example, selecting page 1 hides the line and returning to page 0 shows it again.
            override fun onPageSelected(position: Int) {
                findViewById<CnoTextView>(R.id.line).visibility =
                    if (position == 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // The second tab needs a logged-in user; otherwise go to login and back to the first tab
                if (position == 1){
                    if (!UserManager.isLogin()){
                        LoginActivity.startActivity(this@ReleaseNumberActivity)
                        // Setting currentItem to 0 fires onPageSelected(0) again, which makes the
                        // line visible and leaves the user on the first page.
                        findViewById<ViewPager>(R.id.vppager).currentItem = 0
                    }

                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
    companion object {
        /**
         * Starts the activity with a plain Intent that carries no extras.
         */
        fun startActivity(activity: AppCompatActivity ){
            activity.startActivity(Intent(activity,ReleaseNumberActivity::class.java))
        }
    }
}
