/*
 * Shows the industry data section as a tab strip over a pager, with one child page for each
 * category that the activity-scoped NewsVm returns for the code "data". initView starts the load.
 * When the observed result is a category list, getDataCategory stores it in newsCategoryList and
 * builds parallel lists of titles and fragments, and initFragment wires both into the
 * MagicIndicator and the ViewPager. A String result is shown instead as a toast plus the empty
 * view. When a page is selected, the stored list decides whether the rootLineView divider is
 * shown.
 */
package com.sollerio.news.main.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.basemodule.widget.ViewPagerFixed
import com.sollerio.basemodule.widgets.ScaleTransitionPagerTitleView
import com.sollerio.news.R
import com.sollerio.news.data.fragments.NewsPublishFragment
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newsitems.fragment.NewDataFragment
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * data数据
 */
class DataFragment : CnoBaseFragment() {
    companion object {
        /**
         * The Bundle stays empty, and this fragment reads no arguments from it.
         */
        fun newInstance(): Fragment {
            val b = Bundle()
            val f = DataFragment()
            f.arguments = b
            return f
        }
    }

    /**
     * This stays null until the first category list arrives. onPageSelected indexes it by page
     * position, so it has to stay in the same order as the pages.
     */
    var newsCategoryList: ArrayList<NewsCategoryBean>? = null

    override fun initView(view: View) {
        getDataCategory()
    }

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_news
    }

    /**
     *
     * @Description 行业数据分类（data）
     *
     */
    fun getDataCategory() {
        // The ViewModel is scoped to the activity under the key "NewsVm". The observer is tied to
        // this fragment's view lifecycle, so it is removed when the view is destroyed.
        ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
            .getParentCode("data").observe(viewLifecycleOwner) {
                // The observed value is either an error message (a String) or the category list.
                // Any value that is not a String is cast to ArrayList<NewsCategoryBean>.
                if (it is String) {
                    ToastUtils.showToast(it)
                    this@DataFragment.view!!.findViewById<CnoTextView>(R.id.tvEmpty).visibility =
                        View.VISIBLE
                } else {
                    this@DataFragment.view!!.findViewById<CnoTextView>(R.id.tvEmpty).visibility =
                        View.GONE
                    // Titles and fragments are filled in the same loop, so tab i and page i always
                    // belong to the same category. The title clicks and ViewPagerHelper depend on
                    // that match.
                    val mFragments: ArrayList<Fragment> = ArrayList()
                    val strTabs: ArrayList<String> = ArrayList()
                    it as ArrayList<NewsCategoryBean>
                    // The list is stored before initFragment adds the page listener that reads it.
                    newsCategoryList = it
                    for (item in it) {
                        strTabs.add(item.name)
                        // Only the press release category gets a NewsPublishFragment, and every
                        // other category gets a NewDataFragment.
                        if (item.code == "Press_release_activities") {
                            mFragments.add(NewsPublishFragment.newInstance(item))
                        } else {
                            mFragments.add(NewDataFragment.newInstance(item, "", 1))
                        }
                    }
                    // Each new emission builds a fresh navigator and a fresh pager adapter from
                    // scratch.
                    initFragment(strTabs, mFragments)
                }
            }
    }

    /**
     *Description 初始化fragment
     */
    private fun initFragment(tabs: List<String>, fragments: List<Fragment>) {
        val commonNavigator =
            CommonNavigator(requireContext())
        // With adjust mode off, each title keeps its own width instead of sharing the strip's
        // width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                // The padding is in raw pixels (19px on each side), not dp.
                colorTransitionPagerTitleView.setPadding(19, 0, 19, 0)
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_999999
                    )
                colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.color_333333
                )
                val message = tabs[index]
                //设置字体
                if (!RegularUtil.isChineseText(message)) {
                    colorTransitionPagerTitleView.typeface =
                        TypefaceUtil.getGeorgiaFont(context)
                }
                colorTransitionPagerTitleView.text = message
                colorTransitionPagerTitleView.textSize = 17f
                colorTransitionPagerTitleView.setOnClickListener {
                    // Each click looks up the pager through the fragment's view and jumps to this
                    // title's index.
                    this@DataFragment.view!!.findViewById<ViewPagerFixed>(R.id.viewPager)
                        .setCurrentItem(
                            index
                        )
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The underline is a fixed 16dp line with a 3dp yOffset, coloured from
                // R.color.color_D21600, and it does not depend on the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ScreenUtil.dp2px(requireContext(), 16f).toFloat()
                indicator.roundRadius = 3f
                indicator.setColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_D21600
                    )
                )
                indicator.yOffset = ScreenUtil.dp2px(requireContext(), 3f).toFloat()
                return indicator
            }
        }
        // The navigator is attached before ViewPagerHelper.bind. The bind forwards the pager's
        // scroll and selection events to the indicator, so the underline follows swipes.
        view!!.findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        ViewPagerHelper.bind(
            view?.findViewById<MagicIndicator>(R.id.magicIndicator),
            view?.findViewById<ViewPager>(R.id.viewPager)
        )
        // childFragmentManager is used because the pages are nested inside this fragment. getItem
        // hands back the instances built in getDataCategory and does not create new ones.
        val adapter: FragmentStatePagerAdapter = object :
            FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        view!!.findViewById<ViewPagerFixed>(R.id.viewPager).adapter = adapter

        view!!.findViewById<ViewPagerFixed>(R.id.viewPager)
            .addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                // Only page selection matters here, and the scroll callbacks above are left empty.
                override fun onPageSelected(position: Int) {
                    // This guards against a position past the end of newsCategoryList. For
                    // example, with 3 categories, position 3 would be skipped.
                    if (newsCategoryList!!.size > position) {
                        val child = newsCategoryList?.get(position)?.child
                        // A category that has children hides rootLineView, and a null or empty
                        // child list shows it. For example, a category with child = [] shows the
                        // line.
                        if (!child.isNullOrEmpty()) {
                            view!!.findViewById<View>(R.id.rootLineView).visibility = View.GONE
                        } else {
                            view!!.findViewById<View>(R.id.rootLineView).visibility = View.VISIBLE
                        }
                    }
                }
            })
    }
}
