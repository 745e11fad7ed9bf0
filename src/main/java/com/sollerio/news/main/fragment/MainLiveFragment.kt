/*
 * Builds a tabbed screen of news categories and nests it when a category has sub-categories. At
 * the top level the category list comes from a view model shared with the activity; at a nested
 * level it is the children of the category passed in the arguments. initListData makes one page
 * fragment per category, and initFragment links a tab strip and a ViewPager to those pages. It
 * also shows the divider line only when the selected category has no children. initViews must run
 * first, because it creates both navigators that initFragment dereferences.
 */
package com.sollerio.news.main.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import androidx.core.content.ContextCompat

import com.sollerio.basemodule.base.BaseLazyLoadFragment
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.basemodule.widget.ViewPagerFixed
import com.sollerio.basemodule.widgets.ScaleTransitionPagerTitleView
import com.sollerio.news.R
import com.sollerio.news.main.adapter.Style2Adapter
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.fragment.AddressFragment
import com.sollerio.news.newpublish.fragment.DepartmentFragment
import com.sollerio.news.newpublish.fragment.MultistyleFragment
import com.sollerio.news.newpublish.fragment.PublishRecommend2Fragment
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MainLiveFragment : BaseLazyLoadFragment() {
    /**
     * Used only at the top level (index1 == 0) and gets its adapter in initFragment;
     * commonNavigator1 gets a Style2Adapter and is shown at nested levels. Both stay null until
     * initViews.
     */
    var commonNavigator: CommonNavigator? = null
    var commonNavigator1: CommonNavigator? = null
    /**
     * Read from INDEX_TYPE in initViews. 0 means load categories from NewsVm; any other value
     * means build tabs from the TABDATA category's children.
     */
    var index1 = 0

    companion object {
        var INDEX_TYPE = "INDEX_TYPE"
        var TABDATA = "TABDATA"
        /**
         * initListData passes 1 here for nested pages. The bean goes into the Bundle with
         * putSerializable, so NewsCategoryBean must be Serializable.
         */
        fun newInstance(index: Int, d: NewsCategoryBean): MainLiveFragment {
            val args = Bundle()
            args.putInt(INDEX_TYPE, index)
            args.putSerializable(TABDATA, d)
            val fragment = MainLiveFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Tabs and fragments are built in step, in list order, so tab i, page i and
     * newsCategoryList[i] always refer to the same category. The checks run in order, so code
     * decides before children: a "df" category that has children still gets an AddressFragment.
     * Example: [code "df"; two children; layout "1"] gives AddressFragment, nested
     * MainLiveFragment, PublishRecommend2Fragment.
     */
    fun initListData(list: ArrayList<NewsCategoryBean>, index: Int) {
        requireView().findViewById<CnoTextView>(R.id.tvEmpty)
            .visibility = View.GONE
        val mTabs: MutableList<String> = ArrayList()
        val mFragments: MutableList<Fragment> = ArrayList()
        newsCategoryList = list
        for (bean in list) {
            mTabs.add(bean.name)
            if (bean.code == "df") {
                mFragments.add(AddressFragment.newInstance(bean, ""))
            } else if (bean.code == "bm") {
                mFragments.add(DepartmentFragment.newInstance(bean, ""))
            } else if (bean.children != null && bean.children!!.size > 0) {
                // This hides the line as soon as any category has children. initFragment then
                // resets it for the first page and onPageSelected for each later page.
                val view = requireView().findViewById<CnoTextView>(R.id.line)
                view.visibility = View.GONE
                mFragments.add(newInstance(1, bean))
            } else if (bean.layout == "1") {
                mFragments.add(PublishRecommend2Fragment.newInstance(bean, "live"))
            } else {
                mFragments.add(MultistyleFragment.newInstance(bean, "live"))
            }
        }
        initFragment(mTabs, mFragments, index)
    }

    /**
     * NewsVm comes from the activity's ViewModelStore under the key "NewsVm", so every fragment
     * using that key shares one instance. index is passed through unchanged as the starting page.
     */
    fun getCategory(index: Int) {
        val vm = ViewModelProvider(
            requireActivity()
        ).get("NewsVm", NewsVm::class.java)
        // The observer is tied to the fragment's view lifecycle. A String result is
        // treated as an error message: it is toasted and the empty view is shown. Any other
        // non-null result is taken as the category list.
        vm.getParentCode("zglive").observe(viewLifecycleOwner, Observer {
            if (it is String) {
                ToastUtils.showToast(it)
                val rl = requireView().findViewById<CnoTextView>(R.id.tvEmpty)
                rl.visibility = View.VISIBLE
            } else if (it != null) {
                initListData(
                    it as ArrayList<NewsCategoryBean>, index
                )
            }
        })
    }

    /**
     * Set by initListData before initFragment runs. It is read by onPageSelected and by the
     * line-visibility check after setIndex.
     */
    var newsCategoryList: ArrayList<NewsCategoryBean>? = null
    /**
     * index is the page to open first. tabs and fragments must have the same size and order as
     * newsCategoryList.
     */
    private fun initFragment(tabs: List<String>, fragments: List<Fragment>, index: Int) {
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: ScaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(
                    context
                )
                simplePagerTitleView.setPadding(20, 0, 20, 0)
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(requireContext(), R.color.color_999999)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(requireContext(), R.color.color_333333)
                val text = tabs[index]
                // Tab text that RegularUtil does not judge Chinese gets the Georgia typeface;
                // Chinese text keeps the default one.
                if (!RegularUtil.isChineseText(text)) {
                    simplePagerTitleView.typeface =
                        TypefaceUtil.getGeorgiaFont(context)
                }
                simplePagerTitleView.text = text
                simplePagerTitleView.setTextSize(18f)
                // This index is the tab's own position, which shadows the method parameter, so a
                // tap jumps to that tab's page.
                simplePagerTitleView.setOnClickListener {
                    requireView().findViewById<ViewPagerFixed>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator: LinePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY keeps the underline at the fixed lineWidth (16dp converted to
                // pixels) instead of the tab's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ScreenUtil.dp2px(requireContext(), 16f).toFloat()
                indicator.roundRadius = 3f
                indicator.setColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_D21600
                    )
                )
                indicator.yOffset = ScreenUtil.dp2px(requireContext(), 3.0f).toFloat()
                return indicator
            }
        }
        //将CommonNavigator对象和ViewPager关联起来
        val style2Adapter =
            activity?.let { Style2Adapter(it, tabs as ArrayList<String>,requireView().findViewById<ViewPager>(R.id.viewPager)) }
        // This adapter is only displayed in the else branch below. When activity is null,
        // style2Adapter is null and the navigator gets no adapter.
        commonNavigator1!!.adapter = style2Adapter
        // Exactly one of the two indicators is left visible, and the ViewPager is bound to that
        // one.
        if (index1 == 0) {
            val indicator: MagicIndicator = requireView().findViewById(R.id.magicIndicator)
            indicator.navigator = commonNavigator
            requireView().findViewById<MagicIndicator>(R.id.magicIndicator1).visibility =
                View.GONE
            // A single tab opened at page 0 needs no tab strip, so the strip is hidden.
            if (index == 0 && tabs.size == 1) {
                requireView().findViewById<MagicIndicator>(R.id.magicIndicator).visibility =
                    View.GONE
            } else {
                requireView().findViewById<MagicIndicator>(R.id.magicIndicator).visibility =
                    View.VISIBLE
            }
            //将指示器和ViewPager关联起来
            ViewPagerHelper.bind(
                indicator,
                requireView().findViewById<ViewPager>(R.id.viewPager)
            )
        } else {
            requireView().findViewById<MagicIndicator>(R.id.magicIndicator).visibility =
                View.GONE
            requireView().findViewById<MagicIndicator>(R.id.magicIndicator1).visibility =
                View.VISIBLE
            val indicator: MagicIndicator = requireView().findViewById(R.id.magicIndicator1)
            indicator.navigator = commonNavigator1
            //将指示器和ViewPager关联起来
            ViewPagerHelper.bind(
                indicator,
                requireView().findViewById<ViewPager>(R.id.viewPager)
            )
        }
        val viewPager = requireView().findViewById<ViewPagerFixed>(R.id.viewPager)
        // The pager returns the prebuilt fragment instances through the child fragment manager, so
        // pages belong to this fragment.
        viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        requireView().findViewById<ViewPagerFixed>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // position indexes newsCategoryList directly; this relies on the list matching the
                // pages one to one.
                override fun onPageSelected(position: Int) {
                    val category = newsCategoryList!![position]
                    val line = requireView().findViewById<CnoTextView>(R.id.line)
                    var visi = View.VISIBLE
                    if (category.children != null && category.children!!.size > 0) {
                        visi = View.GONE
                    }
                    line.visibility = visi
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        // With the limit equal to the tab count, every page stays alive once created. Five tabs,
        // for example, give a limit of five on each side.
        requireView().findViewById<ViewPagerFixed>(R.id.viewPager)
            .setOffscreenPageLimit(tabs.size)
        // The line is set explicitly after jumping to the start page. onPageSelected does not fire
        // when the start page is already the current item, as with index 0 on a new pager.
        setIndex(index)
        val currentChildren = newsCategoryList?.getOrNull(viewPager.currentItem)?.children
        requireView().findViewById<CnoTextView>(R.id.line).visibility =
            if (currentChildren != null && currentChildren.size > 0) View.GONE else View.VISIBLE
    }

    /**
     * Needs the view to exist, because it calls requireView().
     */
    fun setIndex(index: Int) {
        requireView().findViewById<ViewPagerFixed>(R.id.viewPager)
            .setCurrentItem(index)
    }

    /**
     * The layout must provide viewPager, magicIndicator, magicIndicator1, line and tvEmpty, which
     * are all looked up by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.main_fragment_publish
    }

    /**
     * The order here matters: index1 is read and both navigators are created before any data path
     * can reach initFragment.
     */
    override fun initViews() {
        super.initViews()
        index1 = requireArguments().getInt(INDEX_TYPE, 0)
        commonNavigator1 = CommonNavigator(requireContext())
        commonNavigator1!!.setmLRMargin(ScreenUtil.dp2px(requireContext(), 8f))
        commonNavigator = CommonNavigator(requireContext())
        if (index1 == 0) {
            getCategory(0)
        } else {
            val data = requireArguments().getSerializable(TABDATA) as NewsCategoryBean
            // The nested path makes no request: the parent's children become the tabs, starting at
            // page 0.
            initListData(data.children as ArrayList<NewsCategoryBean>, 0)
        }
    }
}
