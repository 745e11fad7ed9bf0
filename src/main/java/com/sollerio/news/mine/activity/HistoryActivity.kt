/*
 * Shows two history pages, browse history and push history, in a pager with a MagicIndicator tab
 * strip whose scroll callbacks are forwarded by hand only while isScoll is true. The current page
 * index in position decides which fragment the right title button acts on, and the second right
 * button always clears browse records. A HistoryEvent posted on EventBus shows or hides both
 * buttons, so the activity registers in initView and unregisters in onDestroy. setRightTitle keeps
 * the button text, the adapter flag, the local flag and the pager's swipe lock in step.
 */
package com.sollerio.news.mine.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.event.HistoryEvent
import com.sollerio.news.main.adapter.Style4Adapter
import com.sollerio.news.mine.fragment.BrowseHistoryFragment
import com.sollerio.news.mine.fragment.PushHistoryFragment
import com.sollerio.news.view.NoScrollViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
* 历史记录
* */
class HistoryActivity : CnoBaseActivity() {
    /**
     * Tab adapter for the indicator; its isScoll flag is set only through setRightTitle.
     */
    var style4Adapter: Style4Adapter? = null
    var commonNavigator: CommonNavigator? = null
    var right_title: TextView? = null
    /**
     * Clear-all button; its visibility also decides whether right_title may show after a page
     * change.
     */
    private var tvRightView2: TextView? = null
    /**
     * Selected page index, written in onPageSelected; 0 means the browse page and 1 the push page.
     */
    var position = 0
    /**
     * When false, the pager is locked via setNoScroll(true) and no pager callback reaches the
     * indicator.
     */
    var isScoll = true
    override fun initView() {
        setNarTitle("历史")
        right_title = findViewById(R.id.right_title)
        tvRightView2 = findViewById(R.id.tvRightView2)
        tvRightView2?.visibility = View.VISIBLE
        tvRightView2?.text = "一键清空"
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        commonNavigator = CommonNavigator(this)
        commonNavigator!!.setAdjustMode(true)
        // The add order fixes the page indexes that position is compared against: browse is 0,
        // push is 1.
        val fragmentList: MutableList<Fragment> = ArrayList()
        val browseHistoryFragment = BrowseHistoryFragment()
        val pushHistoryFragment = PushHistoryFragment()
        fragmentList.add(browseHistoryFragment)
        fragmentList.add(pushHistoryFragment)
        style4Adapter = Style4Adapter(
            this,
            resources.getStringArray(R.array.History_tab).toList(),
            findViewById(R.id.vppgaer), true
        )
        commonNavigator!!.setAdapter(style4Adapter)
        findViewById<MagicIndicator>(R.id.magicIndicator).setNavigator(commonNavigator)
        val rightTitle = resources.getString(R.string.edit)
        // Must run after style4Adapter and right_title are assigned, because setRightTitle
        // dereferences both with !!. Passing true leaves swiping unlocked at start.
        setRightTitle(rightTitle, true)
        findViewById<NoScrollViewPager>(R.id.vppgaer).adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            }
        findViewById<NoScrollViewPager>(R.id.vppgaer).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Callbacks are forwarded by hand instead of through a helper binding, so the
                // indicator can be frozen while isScoll is false.
                if (isScoll) {
                    findViewById<MagicIndicator>(R.id.magicIndicator).onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }
            }

            override fun onPageSelected(position: Int) {
                this@HistoryActivity.position = position
                if (isScoll) {
                    findViewById<MagicIndicator>(R.id.magicIndicator).onPageSelected(
                        position
                    )
                }
                // right_title shows only on page 0 while the clear button is visible. For example,
                // moving to page 1 hides it, and returning to page 0 after an empty-browse event
                // keeps it hidden.
                right_title!!.visibility = if (this@HistoryActivity.position == 0 && tvRightView2?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (isScoll) {
                    findViewById<MagicIndicator>(R.id.magicIndicator).onPageScrollStateChanged(state)
                }
            }
        })

        // Sends the menu click to the fragment at the current index; position 1 goes to the push
        // fragment.
        right_title!!.setOnClickListener {
            if (position == 0) {
                browseHistoryFragment.onClickMenu()
            } else {
                pushHistoryFragment.onClickMenu()
            }
        }
        // Always clears browse records, whichever page is showing.
        tvRightView2?.setOnClickListener {
            browseHistoryFragment.cleaRnewsBrowseRecord()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_history
    }

    /**
     * isScoll false both locks swiping and stops indicator updates; true reverses both.
     */
    fun setRightTitle(title: String, isScoll: Boolean) {
        style4Adapter!!.isScoll = isScoll
        right_title!!.text = title
        this.isScoll = isScoll
        findViewById<NoScrollViewPager>(R.id.vppgaer).setNoScroll(!isScoll)
    }

    /**
     * Runs on the main thread because it changes view visibility. It shows or hides both buttons
     * without checking the current page, so right_title can appear on page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onHistoryEvent(event: HistoryEvent) {
        if (event.isBrowseEmpty) {
            tvRightView2?.visibility = View.GONE
            right_title?.visibility = View.GONE
        } else {
            tvRightView2?.visibility = View.VISIBLE
            right_title?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
