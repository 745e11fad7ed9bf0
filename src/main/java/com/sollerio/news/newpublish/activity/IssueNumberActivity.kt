/*
 * Shows a detail screen for one publisher whose id arrives in the intent. It loads an
 * MPDetailsModel through NewSVm, builds one tab and one fragment per news type, and binds the
 * ViewPager to the MagicIndicator. It then fills the header and the follow button. The fields id,
 * data and isFollow are shared by initView, Click and showFollow. A FollowMsg with index 4 or 5
 * reruns initView, and the EventBus registration made there is released in onDestroy.
 */
package com.sollerio.news.newpublish.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.android.liuzhuang.rcimageview.CircleImageView
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.main.adapter.Style3Adapter
import com.sollerio.news.newpublish.fragment.IssueNumFragment
import com.sollerio.news.newpublish.fragment.SpokesmanNewsFragment
import com.sollerio.news.newpublish.model.FollowMsg
import com.sollerio.news.newpublish.model.MPDetailsModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.GlideUtils
import com.gyf.immersionbar.ImmersionBar
import com.hyphenate.easeim.common.utils.ToastUtils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IssueNumberActivity : BaseDetailsActivity() {
    var data: MPDetailsModel? = null
    var id = ""
    var commonNavigator: CommonNavigator? = null

    /**
     * Runs on the main thread because initView touches views. Only indexes 4 and 5 reload the
     * details and rebuild the tabs and pager adapter; every other index is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMainPublishFragment(event: FollowMsg) {
        when (event.index) {
            4, 5 -> initView()
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false)
                .barColor(R.color.white)
                .init()
        // initView can run again from the event handler, and EventBus throws if the same
        // subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // DATA and INDEX are set by startActivity. INDEX chooses the starting tab and defaults to
        // 0.
        id = intent.getStringExtra(DATA)
        val index = intent.getIntExtra(INDEX, 0)
        commonNavigator = CommonNavigator(this)
        // Links the indicator to the pager's page changes so the selected tab follows swipes.
        ViewPagerHelper
                .bind(findViewById(R.id.magicIndicator), findViewById(R.id.vppager))
        showLoading("加载中...")
        // Using a named key returns the same ViewModel instance when initView runs again.
        val vm = ViewModelProvider(this).get("NewSVm", NewSVm::class.java)
        // The result is either a String error message or an MPDetailsModel. The loading dialog is
        // closed in both cases.
        vm.getMPDetails(id!!).observe(this) {
            cancelLoading()
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                data = it as MPDetailsModel
                val titls = ArrayList<String>()
                val fragments = ArrayList<Fragment>()
                // Each news type adds one title and one fragment at the same position, which keeps
                // tab labels aligned with pages. Type "fyr" gets a SpokesmanNewsFragment that
                // takes only the id; any other type gets an IssueNumFragment that takes the id and
                // the type.
                data!!.mpNewsTypes.forEach {
                    if (it.type == "fyr") {
                        titls.add(it.typeName)
                        fragments.add(SpokesmanNewsFragment.newInstance(id))
                    } else {
                        titls.add(it.typeName)
                        fragments.add(IssueNumFragment.newInstance(id, it.type))
                    }

                }
                // Tabs share the width only when there are fewer than six. For example, 5 types
                // fill the bar evenly, while 6 types fall back to the navigator's non-adjust
                // layout.
                commonNavigator!!.isAdjustMode = titls.size < 6
                commonNavigator!!.adapter = Style3Adapter(this, titls, findViewById(R.id.vppager))
                findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
                val pager = findViewById<ViewPager>(R.id.vppager)
                // The adapter serves the fragments built above, indexed by pager position.
                pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
                    override fun getItem(position: Int): Fragment {
                        return fragments[position];
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }
                }
                findViewById<ViewPager>(R.id.vppager).setCurrentItem(index)
                GlideUtils.loadUrl(this, data!!.avatarUrl, findViewById<CircleImageView>(R.id.avatarUrl))
                findViewById<CnoTextView>(R.id.name).setText(data!!.name)
                val summary = data?.summary
                findViewById<CnoTextView>(R.id.summary).setText(summary)
                // When the summary is null or empty, the name is centred vertically in its
                // RelativeLayout.
                if (TextUtils.isEmpty(summary)) {
                    val layoutParams =
                        findViewById<CnoTextView>(R.id.name).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                    findViewById<CnoTextView>(R.id.name).layoutParams = layoutParams
                }
                // The publisher counts as followed only when the string is exactly "1". The Follow
                // view's selected state and its label follow this value.
                isFollow = data!!.isFollow.equals("1")
                findViewById<LinearLayout>(R.id.Follow).isSelected = isFollow
                findViewById<CnoTextView>(R.id.tv_isFollow).text = if (isFollow) "已订阅" else "订阅"
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_issue_number
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Click reads this value and showFollow writes it, so both stay in step with the button.
     */
    var isFollow: Boolean = false
    /**
     * Handles clicks only for the Follow view and passes the current follow state to Follow.
     */
    fun Click(view: View) {
        when (view) {
            findViewById<LinearLayout>(R.id.Follow) -> {
                Follow(id, isFollow)
            }

        }
    }

    /**
     * Updates the field and the same two views that initView sets, so the button matches the new
     * state.
     */
    override fun showFollow(b: Boolean) {
        super.showFollow(b)
        isFollow = b
        findViewById<LinearLayout>(R.id.Follow).isSelected = isFollow
        findViewById<CnoTextView>(R.id.tv_isFollow).text = if (isFollow) "已订阅" else "订阅"
    }

    companion object {
        /**
         * These are the extra keys written by both startActivity overloads and read in initView.
         */
        var DATA = "DATA"
        var INDEX = "INDEX"
        /**
         * This overload always opens on the first tab.
         */
        fun startActivity(activity: AppCompatActivity, id: String) {
            val intent = Intent(activity, IssueNumberActivity::class.java)
            intent.putExtra(DATA, id)
            intent.putExtra(INDEX, 0)
            activity.startActivity(intent)
        }

        fun startActivity(activity: AppCompatActivity, id: String, index: Int) {
            val intent = Intent(activity, IssueNumberActivity::class.java)
            intent.putExtra(DATA, id)
            intent.putExtra(INDEX, index)
            activity.startActivity(intent)
        }
    }

    override fun isRefreshDetails(): Int {
        return 6
    }
}
