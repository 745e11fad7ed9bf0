/*
 * Shows a row of news-category tabs over a ViewPager, with one child page per category. A
 * top-level instance (INDEX_TYPE 0) loads its categories through the activity-scoped NewsVm. A
 * nested instance (INDEX_TYPE 1) builds its tabs from the children of the category it was given.
 * initListData picks a page fragment for each category and hands the titles and pages to
 * initFragment, which wires up one of the two indicators and the pager. For MAIN_TYPE "1", the
 * top-level instance filters categories by a tag list stored as JSON in shared preferences, and it
 * rebuilds its tabs from that list when an IndexChangeEvent arrives.
 */
package com.sollerio.news.main.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.sollerio.basemodule.base.BaseLazyLoadFragment
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widgets.ScaleTransitionPagerTitleView
import com.sollerio.news.R
import com.sollerio.news.event.IndexChangeEvent
import com.sollerio.news.main.activity.MoreLabelActivity
import com.sollerio.news.main.adapter.Style2Adapter
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.fragment.AddressFragment
import com.sollerio.news.newpublish.fragment.DepartmentFragment
import com.sollerio.news.newpublish.fragment.MultistyleFragment
import com.sollerio.news.newpublish.fragment.PublishRecommend2Fragment
import com.sollerio.news.newpublish.fragment.SpokesmanListFragment
import com.sollerio.news.publish.vm.NewsVm
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.main_fragment_publish.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainPublishFragment : BaseLazyLoadFragment() {
    var commonNavigator: CommonNavigator? = null
    var commonNavigator1: CommonNavigator? = null
    /**
     * Nesting level from INDEX_TYPE: 0 loads categories itself, any other value shows the children
     * of TABDATA.
     */
    var index1: Int = 0
    /**
     * MAIN_TYPE as a string; "1" turns on tag filtering, the more-tab button and EventBus
     * registration.
     */
    var type = "0"
    /**
     * Categories in current tab order; the page-change listener reads it by pager position.
     */
    var newsCategoryList: List<NewsCategoryBean>? = null

    companion object {
        var INDEX_TYPE: String = "INDEX_TYPE"
        var MAIN_TYPE: String = "MAIN_TYPE"
        var TABDATA = "TABDATA"
        /**
         * initListData calls this with index 1 to create nested pages; putSerializable requires
         * NewsCategoryBean to be Serializable.
         */
        fun newInstance(index: Int, d: NewsCategoryBean, TAB: String): MainPublishFragment {
            val args = Bundle()
            args.putInt(INDEX_TYPE, index)
            args.putSerializable(TABDATA, d)
            args.putString(MAIN_TYPE, TAB)
            val fragment =
                MainPublishFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.main_fragment_publish
    }


    override fun initViews() {
        super.initViews()
        index1 = requireArguments().getInt(INDEX_TYPE, 0)
        // A missing MAIN_TYPE becomes the string "null" here, so it never equals "1".
        type = requireArguments().getString(MAIN_TYPE).toString()
        // Only a top-level instance of type "1" subscribes; the isRegistered check prevents
        // registering twice if initViews runs again.
        if (type == "1") {
            if (!EventBus.getDefault().isRegistered(this)) {
                if (index1 == 0) {
                    EventBus.getDefault().register(this)
                }
            }
        }

        tv_more_tab.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    MoreLabelActivity::class.java
                )
            )
        }
        // Both navigators are created here because initFragment dereferences both with !!;
        // commonNavigator1 serves nested pages and commonNavigator serves the top level.
        commonNavigator1 = CommonNavigator(requireContext())
        commonNavigator1!!.mLRMargin = ScreenUtil.dp2px(requireContext(), 8F);
        commonNavigator = CommonNavigator(requireContext())
        if (index1 == 0) {
            getCategory(0)
        } else { //二级页
            // Precondition: the passed category's children must be a non-null ArrayList, or the
            // cast throws.
            val d: NewsCategoryBean = requireArguments().getSerializable(TABDATA) as NewsCategoryBean
            initListData(d.children as ArrayList<NewsCategoryBean>, 0)
        }

    }

    /**
     * Matching runs in order: code "speakers_over_the_years_z", "df" or "bm" gets a dedicated
     * page; a category with children gets a nested MainPublishFragment; otherwise layout "1" gets
     * PublishRecommend2Fragment and anything else gets MultistyleFragment. Example: [A code "df",
     * B with 3 children, C layout "1"] gives AddressFragment, a nested page and
     * PublishRecommend2Fragment.
     */
    fun initListData(list: List<NewsCategoryBean>, index: Int) {
        tvEmpty.visibility = View.GONE
        val tabFragments = ArrayList<Fragment>()
        val tabData = ArrayList<String>()
        newsCategoryList = list
        // This local shadows the field and is the raw argument, so it can be null.
        val type = arguments?.getString(MAIN_TYPE)
        for (n in list) {
            tabData.add(n.name)
            if (n.code=="speakers_over_the_years_z"){
                tabFragments.add(SpokesmanListFragment.newInstance(n,""))
            }else if (n.code=="df"){//综合服务
                tabFragments.add(AddressFragment.newInstance(n,""))
            }else if (n.code=="bm"){//部门导航 tab页
                tabFragments.add(DepartmentFragment.newInstance(n,""))
            }else if (n.children != null && n.children!!.isNotEmpty()) {//一级页面
                // initFragment sets line visibility again for the selected page after this loop.
                line.visibility = View.GONE
                //二级分类
                if (type != null) {
                    tabFragments.add(newInstance(1, n, type))
                }
            } else if (type!=null){
                if (n.layout=="1"){//移动端指定条目
                    tabFragments.add(PublishRecommend2Fragment.newInstance(n, type))
                }else{//二级页面
                    tabFragments.add(MultistyleFragment.newInstance(n, type))
                }

            }
        }
        initFragment(tabData, tabFragments, index)

    }

     /**
      * Fetches categories from the NewsVm stored under the key "NewsVm" in the activity's
      * ViewModelStore, so other fragments of that activity share it. The result is either a String
      * error message or a category list.
      */
     fun getCategory(index: Int) {
        val type = requireArguments().getString(MAIN_TYPE)
        val mViewModel =
            ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
        // Observing with viewLifecycleOwner stops callbacks once this fragment's view is
        // destroyed; type!! throws if MAIN_TYPE is missing.
        mViewModel.getParentCodeNew(type!!).observe(
            viewLifecycleOwner
        ) { it ->
            if (it is String) {
                ToastUtils.showToast(it)
                tvEmpty.visibility = View.VISIBLE
                return@observe
            }
            it?.let {
                // This shadows the field, which initListData assigns later.
                val newsCategoryList = it as List<NewsCategoryBean>
                if (this.type == "1") {
                    initFBTtab(newsCategoryList,index)
                } else {
                    initListData(newsCategoryList, index)
                }
            }
        }
    }

    /**
     * With a non-empty stored tag list, fixed categories come first in server order, then
     * non-fixed categories in stored-tag order, matched by id and taken from the server list.
     * Without one, the result is fixed categories plus those whose moreShow is not "1". Example:
     * ds [A fixed, B, C moreShow "1"] with tags [C, B] gives [A, C, B]; with no tags it gives [A,
     * B].
     */
    fun initFBTtab(ds: List<NewsCategoryBean>,index: Int) {
        val json = context?.let { ShareprefManager.getTagJson(it) }
        // 创建Gson对象
        val gson = Gson()

        // 将JSON数据解析为ArrayList<NewsCategoryBean>对象
        val tag: ArrayList<NewsCategoryBean>? =
            gson.fromJson<ArrayList<NewsCategoryBean>>(
                json,
                object : TypeToken<ArrayList<NewsCategoryBean?>?>() {}.type
            )
        val newsCategoryList = ArrayList<NewsCategoryBean>()
        // json!! throws when context was null; Gson returns null for null or empty input, which
        // the tag check covers.
        if (json!!.isNotEmpty() && (tag != null && tag.size > 0)) {
            ds.forEach {
                if (it.isFixed == "1") {  //固定的时候一定显示
                    newsCategoryList.add(it)
                }
            }
            tag.forEach {
                // 已经选择了时候
                val item = getIsExit(ds, it)
                if (it.isFixed != "1" && item != null) {
                    newsCategoryList.add(item)
                }
            }
        } else {
            ds.forEach {
                if (it.isFixed == "1") {  //固定的时候一定显示
                    newsCategoryList.add(it)
                }else {
                    if (it.moreShow != "1") {
                        newsCategoryList.add(it)
                    }
                }
            }
        }
        initListData(newsCategoryList,index)
    }

    /**
     * Linear search by id that skips fixed categories, so fixed ones are not added a second time;
     * it returns the first match or null.
     */
    fun getIsExit(
        ds: List<NewsCategoryBean>,
        d: NewsCategoryBean
    ): NewsCategoryBean? {
        var newsCategoryBean: NewsCategoryBean? = null
        for (n in ds) {
            if (n.id == d.id && n.isFixed != "1") {
                newsCategoryBean = n
                break
            }
        }
        return newsCategoryBean
    }

    private fun initFragment(
        tabData: List<String>,
        tabFragments: List<Fragment>,
        index: Int
    ) {
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabData.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                // Padding values are raw pixels, not dp.
                simplePagerTitleView.setPadding(20, 0, 20, 0)
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(requireContext(), R.color.color_999999)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(requireContext(), R.color.color_333333)
                val pageTitle = tabData[index]
                val isChineseText = RegularUtil.isChineseText(pageTitle)
                // Titles that are not Chinese text get the Georgia typeface.
                if (!isChineseText) {//不是汉字 有可能是数字 英文
                    simplePagerTitleView.typeface = TypefaceUtil.getGeorgiaFont(context)
                }
                simplePagerTitleView.text = pageTitle
                simplePagerTitleView.textSize = 18f
                // Each title view captures its own index and jumps the pager to it.
                simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return simplePagerTitleView
            }

            //线性指示器
            override fun getIndicator(context: Context): IPagerIndicator? {
                val tab = LinePagerIndicator(context)
                tab.mode = LinePagerIndicator.MODE_EXACTLY
                tab.lineWidth = ScreenUtil.dp2px(requireContext(), 16F).toFloat()
                tab.roundRadius = 3F
                tab.setColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_D21600
                    )
                )
                tab.yOffset = ScreenUtil.dp2px(requireContext(), 3F).toFloat()
                return tab
            }
        }
        // The cast holds because initListData always passes an ArrayList; the adapter is null when
        // the fragment is detached.
        commonNavigator1!!.adapter = activity?.let {
            Style2Adapter(
                it,
                tabData as ArrayList<String>,
                viewPager
            )
        }
        // The top level uses magicIndicator and shows the more-tab button only for type "1";
        // nested pages use magicIndicator1 with Style2Adapter.
        if (index1 == 0) {
            magicIndicator.navigator = commonNavigator
            magicIndicator1.visibility = View.GONE
            magicIndicator.visibility = View.VISIBLE
            if (type == "1") {
                tv_more_tab.visibility = View.VISIBLE

            }
            ViewPagerHelper.bind(
                magicIndicator,
                viewPager
            )
        } else {
            magicIndicator.visibility = View.GONE
            magicIndicator1.visibility = View.VISIBLE
            tv_more_tab.visibility = View.GONE
            magicIndicator1.navigator = commonNavigator1
            ViewPagerHelper.bind(magicIndicator1, viewPager)
        }

        // Pages belong to childFragmentManager, and getItem returns the prebuilt instances by
        // position.
        viewPager.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager
        ) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Hides the line when the selected category has children, because that page draws
                // its own tab row.
                line.visibility =
                    if ((newsCategoryList!![position].children?.size ?: 0) > 0) View.GONE else View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Keeps every page alive, so switching tabs never recreates them.
        viewPager.offscreenPageLimit = tabData.size
        setIndex(index)
        // This update runs explicitly because onPageSelected does not fire when the item is
        // unchanged; getOrNull covers an empty list.
        line.visibility =
            if ((newsCategoryList?.getOrNull(viewPager.currentItem)?.children?.size ?: 0) > 0) View.GONE else View.VISIBLE
    }

    fun setIndex(index: Int) {
        viewPager.currentItem = index
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshConvesation(event: IndexChangeEvent) {
        val json = context?.let { ShareprefManager.getTagJson(it) }
        // 创建Gson对象
        val gson = Gson()
        // 将JSON数据解析为ArrayList<NewsCategoryBean>对象
        val tag: ArrayList<NewsCategoryBean> =
            gson.fromJson<ArrayList<NewsCategoryBean>>(
                json,
                object : TypeToken<ArrayList<NewsCategoryBean?>?>() {}.type
            )
        initListData(tag,event.index)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the conditional registration in initViews, so the destroyed view receives no
        // more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
