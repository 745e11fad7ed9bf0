/*
 * Hosts a two-page information submission screen. The tab titles come from the InfoSubmission_tab
 * string array, and each page is an InfoSubmissionFragment created with index 0 or 1. initView
 * builds the fragments, attaches a navigator driven by Style1Adapter to the MagicIndicator, and
 * binds it to the pager with id vppgaer.
 */
package com.sollerio.news.main.fragment

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.main.adapter.Style1Adapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 信息提交
 */
class InfoSubmissionActivity : CnoBaseActivity() {
    companion object{
        fun startActivity(context: Context){
            val intent =Intent(context,InfoSubmissionActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity be called with a non-Activity context,
            // such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_info_submission
    }

    var commonNavigator: CommonNavigator? = null
    override fun initView() {
        setNarTitle(title.toString())
        commonNavigator = CommonNavigator(this)
        val list: List<Fragment> = initFragment()
        // Adjust mode splits the strip's width among the tabs.
        commonNavigator!!.isAdjustMode = true
        val titles = this.resources.getStringArray(R.array.InfoSubmission_tab).toList()
        val viewPager = findViewById<ViewPager>(R.id.vppgaer)
        val navigatorAdapter = Style1Adapter(this, titles, viewPager)
        commonNavigator!!.adapter = navigatorAdapter
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // This keeps the indicator in step with pager swipes. Tab i is expected to match fragment
        // i, so the string array and initFragment need the same order.
        ViewPagerHelper.bind(findViewById(R.id.magicIndicator), findViewById(R.id.vppgaer))

        findViewById<ViewPager>(R.id.vppgaer).adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager
        ) {
            override fun getItem(position: Int): Fragment {
                return list[position]
            }

            override fun getCount(): Int {
                return list.size
            }
        }
        // There are only two pages, so a limit of 2 keeps both fragments alive and switching tabs
        // never destroys a page's state.
        findViewById<ViewPager>(R.id.vppgaer).offscreenPageLimit = 2
    }

    fun initFragment():List<InfoSubmissionFragment> {
       return listOf(InfoSubmissionFragment.newInstance(0),InfoSubmissionFragment.newInstance(1))
    }
}
