/*
 * Loads the news categories from an activity-scoped view model and shows one page per category in
 * a swipeable pager, with a scrolling tab strip above it. When a category list arrives,
 * getNewsCategory builds a title list and a page list that line up by index and hands them to
 * initFragment. initFragment sets up the tab strip, binds it to the pager, installs the pager
 * adapter and adds a page listener. The list is also kept in newsCategoryList so the page listener
 * can check the selected category's children and show or hide the divider.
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
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newsitems.fragment.PhotosFragment
import com.sollerio.news.newsitems.fragment.TranscriptFragment
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NewsFragment : CnoBaseFragment() {

    companion object {
        /**
         * The Bundle is empty, so arguments is non-null but carries no keys.
         */
        fun newInstance(): Fragment {
            val bundle = Bundle()
            val fragment = NewsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_news
    }

    /**
     * Replaced with a new navigator each time initFragment runs.
     */
    var commonNavigator: CommonNavigator? = null
    /**
     * Holds the latest category list; onPageSelected reads it by page position, so entry i must
     * match page i and tab i.
     */
    var newsCategoryList: ArrayList<NewsCategoryBean>? = null
    override fun initView(view: View) {
        getNewsCategory()
    }

    fun getNewsCategory() {
        // Scoped to the activity under the key "NewsVm", so any fragment in the same activity that
        // uses this key gets the same instance.
        val model = ViewModelProvider(requireActivity()).get(
            "NewsVm", NewsVm::class.java
        )
        // The observer is tied to this fragment's view lifecycle, so it is removed when the view
        // is destroyed and added again when the view is recreated.
        model.getParentCode("news")
            .observe(viewLifecycleOwner) { t ->
                // A String result is an error message; otherwise it is the category list
                if (t is String) {
                    ToastUtils.showToast(t)
                    view?.findViewById<CnoTextView>(R.id.tvEmpty)!!.visibility =
                        View.VISIBLE
                } else if (t != null) {
                    view?.findViewById<CnoTextView>(R.id.tvEmpty)!!.visibility = View.GONE
                    // Both lists are filled in one loop, so index i in titles and index i in
                    // fragments describe the same category.
                    var fragments = ArrayList<Fragment>();
                    var titles = ArrayList<String>()
                    // Unchecked cast: any non-null, non-String result is treated as the category
                    // list.
                    t as ArrayList<NewsCategoryBean>
                    newsCategoryList = t
                    for (newsCategoryBean in newsCategoryList!!) {
                        titles.add(newsCategoryBean.name)
                        // Only a category whose code equals "Photos" gets a PhotosFragment; every
                        // other code gets a TranscriptFragment.
                        if (newsCategoryBean.code == "Photos") {
                            fragments.add(
                                PhotosFragment.newInstance(
                                    newsCategoryBean
                                )
                            );
                        } else {
                            fragments.add(
                                TranscriptFragment.newInstance(
                                    newsCategoryBean
                                )
                            );
                        }
                    }
                    // Each new list rebuilds the navigator and the pager adapter from scratch.
                    initFragment(titles, fragments)
                }
            }
    }

    private fun initFragment(
        titles: List<String>, fragments: List<Fragment>
    ) {
        commonNavigator = CommonNavigator(requireContext())
        // Tabs are not stretched to share the width equally, so a long title list scrolls
        // sideways.
        commonNavigator?.setAdjustMode(false)
        commonNavigator?.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(
                    context
                )
                // These padding values are raw pixels, unlike the indicator sizes below, which go
                // through dp2px.
                simplePagerTitleView.setPadding(19, 0, 19, 0)
                simplePagerTitleView.setNormalColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_999999
                    )
                )
                simplePagerTitleView.setSelectedColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_333333
                    )
                )
                val titleStr = titles[index]
                // Georgia is applied only to titles that RegularUtil does not classify as Chinese;
                // Chinese titles keep the default typeface.
                if (!RegularUtil.isChineseText(titleStr)) {
                    simplePagerTitleView.typeface = TypefaceUtil.getGeorgiaFont(context)
                }
                simplePagerTitleView.text = titleStr
                simplePagerTitleView.textSize = 17.0f
                // Tapping a tab moves the pager to that index. The tab highlight follows the pager
                // through ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener {
                    view?.findViewById<ViewPagerFixed>(R.id.viewPager)!!.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed-width line (16dp, set below) whatever the title's
                // width is.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.setLineWidth(
                    ScreenUtil.dp2px(
                        requireContext(),
                        16f
                    ).toFloat()
                )
                linePagerIndicator.roundRadius = 3f
                linePagerIndicator.setColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_D21600
                    )
                )
                linePagerIndicator.yOffset =
                    ScreenUtil.dp2px(
                        requireContext(),
                        3f
                    ).toFloat()
                return linePagerIndicator
            }
        })
        view?.findViewById<MagicIndicator>(R.id.magicIndicator)!!.setNavigator(commonNavigator)
        // Passes pager scroll and selection events to the indicator so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(view?.findViewById<MagicIndicator>(R.id.magicIndicator),
            view?.findViewById<ViewPagerFixed>(R.id.viewPager)
        )
        view?.findViewById<ViewPagerFixed>(R.id.viewPager)!!
            .setAdapter(object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            })
        view?.findViewById<ViewPagerFixed>(R.id.viewPager)!!
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Only selection matters here; scroll progress and scroll state are ignored.
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Hide the divider line when the selected category has sub-categories
                    if ((newsCategoryList?.size!!)> position) {
                        // For example, a category with two child entries hides the line, while a
                        // null or empty child list shows it.
                        if (newsCategoryList?.get(position)?.child != null && newsCategoryList?.get(
                                position
                            )?.child!!.isNotEmpty()
                        ) {
                            view?.findViewById<View>(R.id.rootLineView)!!.visibility =
                                View.GONE
                        } else {
                            view?.findViewById<View>(R.id.rootLineView)!!.visibility =
                                View.VISIBLE
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
    }
}
