/*
 * Shows one news category tab: an auto-scrolling banner of top articles, an optional scrolling
 * notice line, and a stack of category sections, each with a title, a "more" link and an item
 * list. initView sets up the banner and marquee, then loads data from the activity-scoped NewsVm
 * through getRecommendInfo and, only for the "recommend" code, getYuGaoNotifyActicleInfo;
 * pull-to-refresh repeats these calls. Each response is either a String, shown as a toast, or a
 * data object that fills the views. addItemView rebuilds the section container and reads
 * bannerView's data, so the banner content decides whether the first section gets a divider.
 */
package com.sollerio.news.publish.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widgets.marqueeview.MarqueeView
import com.sollerio.news.R
import com.sollerio.news.newsitems.adapter.NewsAdapter
import com.sollerio.news.publish.activity.ActivityPredictionActivity
import com.sollerio.news.publish.activity.MiniVideoActivity
import com.sollerio.news.publish.activity.NewsActivity
import com.sollerio.news.publish.activity.PicIntroduceActivity
import com.sollerio.news.publish.adapter.PicIntroAdapter
import com.sollerio.news.publish.adapter.ViewBindingSampleAdapter
import com.sollerio.news.publish.model.ArticleCategoryBean
import com.sollerio.news.publish.model.ArticleInfoBean
import com.sollerio.news.publish.model.ArticleRecommendBean
import com.sollerio.news.publish.model.ArticleRecommendData
import com.sollerio.news.publish.model.ReleaseNoticeData
import com.sollerio.news.publish.model.TopArticleBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager

class PublishRecommendFragment : CnoBaseFragment() {

    /**
     * Built in initView; getRecommendInfo fills it with top articles, and addItemView reads its
     * data to decide the first section's divider.
     */
    private var bannerView:BannerViewPager<TopArticleBean>?=null
    /**
     * Written only by the notice loader and read by the marquee click handler, which indexes it by
     * the clicked position.
     */
    private var listNotic :List<ArticleInfoBean>?=null
    override fun initView(view: View) {
        val adapter = ViewBindingSampleAdapter(requireContext())
        bannerView = getView()?.findViewById<BannerViewPager<TopArticleBean>>(R.id.banner_view)
        bannerView?.let {
            it.setIndicatorStyle(4)
            it.setIndicatorSlideMode(4)
                .setIndicatorSliderRadius(it.resources.getDimensionPixelOffset(R.dimen.dp_4),
                    it.resources.getDimensionPixelOffset(R.dimen.dp_5))
                .setLifecycleRegistry(lifecycle)
                .setAdapter(adapter)
                .setInterval(5000)
                .setIndicatorGravity(4)
                .setIndicatorSliderColor(Color.parseColor("#e8e8e8"), Color.parseColor("#FF3232"))
                .setIndicatorSliderWidth(
                    ScreenUtil.dp2px(requireContext(), 4f),
                    ScreenUtil.dp2px(requireContext(), 14f)
                )
                .setIndicatorHeight(ScreenUtil.dp2px(requireContext(), 4f))
                .setIndicatorMargin(
                    0,
                    0,
                    ScreenUtil.dp2px(requireContext(), 20f),
                    0
                )
        }
        bannerView?.removeDefaultPageTransformer()
        (getView()?.findViewById<View>(R.id.view_flipper) as MarqueeView).setOnItemClickListener(MarqueeView.OnItemClickListener{ position, textView ->
            val bean = listNotic?.get(position)
            // Opens the web page for the notice at the clicked marquee position, passing its id,
            // url, title and cover image, with an empty string as the last argument.
            ActicleWebviewActivity.startActivityShowShare(activity as AppCompatActivity,bean!!.id,bean.url,bean.title,bean.imageCover,"")
        })

        // With no arguments bundle this is null and neither loader runs; "recommend" is used only
        // when the bundle lacks the key, and newInstance always sets it.
        val categoryCode = arguments?.getString(CATEGORY_CODE,"recommend")
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // The refresh indicator is closed at once, before any response arrives, so it does not
            // wait for the reload to finish.
            it.finishRefresh()
            // The marquee is stopped before the reload; the notice loader restarts it with
            // startWithList when new notices arrive.
            requireView().findViewById<MarqueeView>(R.id.view_flipper).stopFlipping()
            categoryCode?.let{
                getRecommendInfo(it)
            }
            // Notices are reloaded only on the "recommend" tab; other category codes never show
            // the notice line from this code.
            if ("recommend" == categoryCode){
                getYuGaoNotifyActicleInfo()
            }
        }
        categoryCode?.let {
            getRecommendInfo(it)
            if ("recommend" == categoryCode){
                getYuGaoNotifyActicleInfo()
            }

        }
    }

    fun getRecommendInfo(cateGoryCode:String){
        // The ViewModel is fetched from the activity under the key "NewsVm", so every tab of this
        // fragment shares one instance. The observer is bound to this fragment's view lifecycle.
        ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java).
        getRecommendInfo(cateGoryCode).observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // The LiveData carries Any: a String is treated as a message for the user, and
                // anything else is cast to ArticleRecommendData.
                when(it){
                    is String->{
                        ToastUtils.showToast(it)
                    }
                    else ->{
                        val data = it as ArticleRecommendData
                        val topArticles = data.topArticles
                        // The banner is recreated only for a non-empty list, so an empty response
                        // leaves the pages already shown.
                        if (!topArticles!!.isEmpty()){
                            bannerView!!.create(topArticles)
                        }
                        if (data.articleRecommends != null) {
                            val articleRecommends = data.articleRecommends as List<ArticleRecommendBean>
                            if (!articleRecommends.isEmpty()) {
                                // Sections are rebuilt only when the list has items; an empty or
                                // null list keeps the sections from the previous load.
                                addItemView(articleRecommends)
                            }
                        }
                    }
                }
            })
    }

    fun getYuGaoNotifyActicleInfo() {
        // Requests release notices with the arguments 1 and 50. This observer is bound to the
        // fragment's own lifecycle, not to viewLifecycleOwner as in getRecommendInfo.
        ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java).getReleaseNoticeData(1,50).observe(this,object:androidx.lifecycle.Observer<Any>{
            override fun onChanged(t: Any?) {
                when(t){
                    is String->{
                        ToastUtils.showToast(t)
                    }
                    else -> {
                        if (t != null) {
                            val nowReleaseNotices = (t as ReleaseNoticeData).nowReleaseNotices
                            // Stored only when non-null, so a null list keeps the entries behind
                            // the titles still shown. The marquee click handler indexes this
                            // list, so a clicked position maps to the title built from the same
                            // entry.
                            listNotic = nowReleaseNotices ?: listNotic
                            if (nowReleaseNotices != null) {
                                // An empty list hides both the notice row and its divider line; a
                                // null list leaves their visibility as it was.
                                if (!nowReleaseNotices.isEmpty()) {
                                    val marqueeTextList = arrayListOf<String>()
                                    nowReleaseNotices.forEach {
                                        marqueeTextList.add(it.title)
                                    }
                                    requireView().findViewById<MarqueeView>(R.id.view_flipper).startWithList(marqueeTextList)
                                    requireView().findViewById<View>(R.id.notifylineView).visibility = View.VISIBLE
                                    requireView().findViewById<LinearLayout>(R.id.noticView).visibility = View.VISIBLE
                                } else {
                                    requireView().findViewById<View>(R.id.notifylineView).visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.noticView).visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        })

    }

    fun addItemView(dataList:List<ArticleRecommendBean>){
        // Clearing first makes each load replace the sections instead of appending to those from
        // the last load.
        requireView().findViewById<LinearLayout>(R.id.newsContentView).removeAllViews()
        dataList?.forEachIndexed { index, articleRecommendBean ->
            val view = layoutInflater.inflate(R.layout.recommend_title_view,null)
            val lineView = view.findViewById<View>(com.scio.news.R.id.lineView)
            // No divider above the first section when the banner is empty
            if (bannerView?.data!!.isEmpty()&& index==0) {
                lineView.visibility = View.GONE
            }else{
                lineView.visibility = View.VISIBLE
                // The 10dp top margin is set on the shared container, not on the inflated section,
                // so it is the same no matter how many sections take this branch.
                val topLayoutParam = requireView().findViewById<LinearLayout>(R.id.newsContentView).layoutParams
                        as LinearLayout.LayoutParams
                context?.let { topLayoutParam.setMargins(0, ScreenUtil.dp2px(it,10f),0,0) }
            }
            val tvTitle =  view.findViewById<TextView>(com.scio.news.R.id.tvTitle)
            val tvMore = view.findViewById<TextView>(R.id.tvMore)
            val recyclerView = view.findViewById<RecyclerView>(com.scio.news.R.id.rcyView)
            val categoryCode = articleRecommendBean.categoryCode
            // Vertical is the default; the "Illustration" branch swaps in a horizontal manager.
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val title = articleRecommendBean.categoryName
            // Titles that RegularUtil.isChineseText does not accept get the Georgia typeface;
            // Chinese titles keep the default font.
            if (!RegularUtil.isChineseText(title)){
                tvTitle.typeface = TypefaceUtil.getGeorgiaFont(context)
            }
            // The category code chooses the adapter and where "more" leads. "Illustration" and
            // "Micro_video" sections are always added, while any other code is added only when it
            // has articles. For example, codes Illustration, a code with an empty article list,
            // then Micro_video give two sections.
            when(categoryCode){
                "Illustration"->{
                    tvTitle.setText(title)
                    recyclerView.layoutManager=
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    var adapter = PicIntroAdapter()
                    articleRecommendBean?.articleCategories?.let {
                        adapter.addData(it)
                    }
                    recyclerView.adapter = adapter
                    adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                            // The clicked item is read from the adapter's data by position and
                            // cast to ArticleCategoryBean; its numeric id is passed on as a
                            // string.
                            val bean = adapter!!.data.get(position) as ArticleCategoryBean
                            com.sollerio.news.setting.activity.ActicleWebviewActivity.startActivityShowShare(activity as AppCompatActivity,bean.id.toString(),bean.url,bean.title,bean.imageCover,"")
                        }
                    })

                    tvMore.setOnClickListener {
                        // Opens the full illustration list for this category, passing its
                        // categoryId as a string and the pic_says string resource.
                        PicIntroduceActivity.startActivity(activity as AppCompatActivity,articleRecommendBean.categoryId.toString(),R.string.pic_says)
                    }
                    requireView().findViewById<LinearLayout>(R.id.newsContentView).addView(view)
                }
                "Micro_video"->{
                    tvTitle.setText(title)
                    val dataList = articleRecommendBean.articleCategories
                    var adapter = NewsAdapter()
                    recyclerView.adapter = adapter
                    adapter.setOnItemClickListener { adapter, view, position ->
                        val bean = adapter.getItem(position) as ArticleCategoryBean
                        com.sollerio.news.setting.activity.ActicleWebviewActivity.startActivityShowShare(activity as AppCompatActivity,bean.id.toString(),bean.url,bean.title,bean.imageCover,"")
                    }
                    dataList?.let{
                        adapter.addData(it)
                    }
                    tvMore.setOnClickListener {
                        // Opens the full mini-video list for this category, passing its categoryId
                        // as a string and the minivideo string resource.
                        MiniVideoActivity.startActivity(activity as AppCompatActivity,articleRecommendBean.categoryId.toString(),R.string.minivideo)
                    }
                    requireView().findViewById<LinearLayout>(R.id.newsContentView).addView(view)
                }
                else->{
                    articleRecommendBean?.let{
                        // Unlike the two named codes, a section with a null or empty article list
                        // is skipped entirely, so no title or "more" link is shown for it.
                        if (!it.articleCategories.isNullOrEmpty()){
                            tvTitle.setText(title)
                            var adapter = NewsAdapter()
                            recyclerView.adapter = adapter
                            articleRecommendBean?.articleCategories?.let {
                                adapter.addData(it)
                            }
                            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                    val bean = adapter!!.data.get(position) as ArticleCategoryBean
                                    com.sollerio.news.setting.activity.ActicleWebviewActivity.startActivityShowShare(activity as AppCompatActivity,bean.id.toString(),bean.url,bean.title,bean.imageCover,"")
                                }
                            })

                            tvMore.setOnClickListener {
                                // "Event_announcement" sections open ActivityPredictionActivity;
                                // every other code opens NewsActivity. Both receive the categoryId
                                // as a string and the section title.
                                if (categoryCode == "Event_announcement"){
                                    ActivityPredictionActivity.startActivity(
                                        activity as AppCompatActivity,
                                        articleRecommendBean.categoryId.toString(),
                                        title
                                    )
                                }else {
                                    NewsActivity.startActivity(
                                        activity as AppCompatActivity,
                                        articleRecommendBean.categoryId.toString(),
                                        title
                                    )
                                }
                            }
                            requireView().findViewById<LinearLayout>(R.id.newsContentView).addView(view)
                        }
                    }
                }



        }
        }
    }


    companion object {
        const val CATEGORY_CODE = "categoryCode"
        /**
         * Stores the code under CATEGORY_CODE, the key initView reads to choose what to load.
         */
        fun newInstance(categoryCode:String):Fragment{
            val bundle = Bundle()
            val fm = PublishRecommendFragment()
            bundle.putString(CATEGORY_CODE,categoryCode)
            fm.arguments = bundle
            return fm
        }
    }

    /**
     * Names the layout resource for the base fragment; initView and the loaders look up views by
     * id in this fragment's view, such as banner_view, view_flipper, newsContentView and
     * smartRefreshLayout.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend
    }
}
