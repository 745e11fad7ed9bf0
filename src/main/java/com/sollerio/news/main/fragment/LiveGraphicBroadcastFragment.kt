/*
 * Shows a live text-and-picture broadcast as HTML in a WebView, or a placeholder text when there
 * is nothing to show. A load starts in liveGraphiceBroadcast, which is reached from an EventBus
 * event, the manual refresh button or a finished countdown. It fetches through an activity-scoped
 * NewsVm and switches the WebView, the placeholder and the bottom bar. The 1/2/5 minute buttons
 * drive the singleton CountDownManager, whose completion reloads and re-arms the timer. initView
 * must run before any load, because loads use the WebView, the placeholder and requireView().
 */
package com.sollerio.news.main.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.common.previewpicture.PreImageThumbViewInfo
import com.sollerio.basemodule.common.webview.IWebViewJs
import com.sollerio.basemodule.common.webview.IWebviewCallbacl
import com.sollerio.basemodule.common.webview.WebviewInterface
import com.sollerio.basemodule.common.webview.X5WebView
import com.sollerio.basemodule.utils.HtmlFromUtils
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ScreenUtil
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.basemodule.widgets.preview.previewlibrary.GPreviewBuilder
import com.sollerio.news.R
import com.sollerio.news.event.LiveGraphiceBroadcastEvent
import com.sollerio.news.publish.model.LiveBroadcastBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.utils.CountDownManager
import com.hyphenate.easeim.common.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveGraphicBroadcastFragment : CnoBaseFragment(), IWebviewCallbacl, IWebViewJs {
    /**
     * Each message scrolls the WebView to height, adds 30 and re-posts itself after 1000 ms, until
     * isWebScrollBottom() reports the end.
     */
    private val mDelayHandler = DelayHandler()
    /**
     * Image URLs of the last shown HTML, in page order; the index passed to openImgAlbum points
     * into this list.
     */
    private val imgList: ArrayList<String> = ArrayList<String>()
    private var x5Webview: X5WebView? = null
    /**
     * Scroll offset used by DelayHandler; reset to 0 on manual refresh and on each non-String
     * result so scrolling starts again from the top.
     */
    private var height = 0

    /**
     * Remembered from the last liveGraphiceBroadcast call so the refresh button and the countdown
     * can repeat it; while null, both do nothing.
     */
    private var mArtId: String? = null
    private var mTitle: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_graphic_broadcast
    }

    private var emptyView: TextView? = null
    /**
     * "0" hides the bottom bar and suppresses content; any other value shows the bottom bar.
     */
    var liveState = "0"
    override fun initView(rootView: View) {
        // The guard avoids EventBus rejecting a second registration of the same subscriber;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The WebView is built in code and added to contentView with wrap_content height; the
        // bridge object is exposed to page scripts under the name "app".
        x5Webview = X5WebView(requireContext())
        x5Webview!!.setWebCallback(this)
        x5Webview!!.addJavascriptInterface(WebviewInterface(this), "app")
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        requireView().findViewById<FrameLayout>(R.id.contentView).addView(x5Webview, params)

        // Placeholder with its icon above the text, added to the same container and kept hidden
        // until a load yields nothing to show.
        emptyView = TextView(requireContext())
        emptyView!!.setCompoundDrawablesWithIntrinsicBounds(null,
            ContextCompat.getDrawable(requireContext(), R.mipmap.icon_live_broacast_empty),null,null)
        emptyView!!.gravity = Gravity.CENTER
        emptyView!!.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_333333))
        emptyView!!.setPadding(0,0,0,0)
        emptyView!!.text = "暂无图文直播～"
        val params2 = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params2.topMargin = ScreenUtil.dp2px(requireContext(), 50F)
        params2.bottomMargin = ScreenUtil.dp2px(requireContext(), 50F)
        params2.gravity = Gravity.CENTER
        requireView().findViewById<FrameLayout>(R.id.contentView).addView(emptyView,params2)
        emptyView!!.visibility = View.GONE

        requireView().findViewById<CnoTextView>(R.id.tvOneMin).setOnClickListener {
            setDefaultStatus(0)
        }
        requireView().findViewById<CnoTextView>(R.id.tvTwoMin).setOnClickListener {
            setDefaultStatus(1)
        }
        requireView().findViewById<CnoTextView>(R.id.tvFiveMin).setOnClickListener {
            setDefaultStatus(2)
        }
        // Passes time 0 so the load does not re-arm a countdown, and passes true so the "已刷新"
        // toast appears; a running countdown is left as it is.
        requireView().findViewById<CnoTextView>(R.id.tvManualRefresh).setOnClickListener {
            height = 0
            mArtId?.let { artId ->
                mTitle?.let { title ->
                    liveGraphiceBroadcast(liveState, artId, title, 0, true)
                }
            }
        }
    }

    /**
     * Maps 0/1/2 to 60/120/300 for the 1/2/5 minute buttons and toggles the tapped one. Tapping a
     * selected button deselects it and stops the countdown; otherwise it selects it and restarts
     * the timer. The other two buttons are always cleared, so at most one stays selected. Example:
     * 2 min selected, tap 5 min, timeRefresh(300) drops the old countdown, then tvTwoMin is
     * cleared. Other values change nothing.
     */
    private fun setDefaultStatus(state:Int){
        when(state){
            0 -> {
               val isCloseAuto =  requireView().findViewById<CnoTextView>(R.id.tvOneMin).isSelected
               requireView().findViewById<CnoTextView>(R.id.tvOneMin).isSelected = !isCloseAuto
                ToastUtils.showToast(if(!isCloseAuto) "已设置1分钟自动刷新" else "已取消自动刷新")
                if(!isCloseAuto){
                    timeRefresh(60,true)
                }else{
                    if(CountDownManager.getInstance().isCountdowning){
                        CountDownManager.getInstance().destory()
                    }
                }
                requireView().findViewById<CnoTextView>(R.id.tvTwoMin).isSelected = false
                requireView().findViewById<CnoTextView>(R.id.tvFiveMin).isSelected = false
            }
            1 -> {
                val isCloseAuto =  requireView().findViewById<CnoTextView>(R.id.tvTwoMin).isSelected
                requireView().findViewById<CnoTextView>(R.id.tvTwoMin).isSelected = !isCloseAuto
                ToastUtils.showToast(if(!isCloseAuto) "已设置2分钟自动刷新" else "已取消自动刷新")
                if(!isCloseAuto){
                    timeRefresh(120,true)
                }else{
                    if(CountDownManager.getInstance().isCountdowning){
                        CountDownManager.getInstance().destory()
                    }
                }
                requireView().findViewById<CnoTextView>(R.id.tvFiveMin).isSelected = false
                requireView().findViewById<CnoTextView>(R.id.tvOneMin).isSelected = false
            }
            2 -> {
                val isCloseAuto =  requireView().findViewById<CnoTextView>(R.id.tvFiveMin).isSelected
                requireView().findViewById<CnoTextView>(R.id.tvFiveMin).isSelected = !isCloseAuto
                ToastUtils.showToast(if(!isCloseAuto) "已设置5分钟自动刷新" else "已取消自动刷新")
                if(!isCloseAuto){
                    timeRefresh(300,true)
                }else{
                    if(CountDownManager.getInstance().isCountdowning){
                        CountDownManager.getInstance().destory()
                    }
                }
                requireView().findViewById<CnoTextView>(R.id.tvTwoMin).isSelected = false
                requireView().findViewById<CnoTextView>(R.id.tvOneMin).isSelected = false
            }
        }
    }


    /**
     * Any running countdown is destroyed before the callback is replaced, so only one timer is
     * active. On completion it reloads with the same time. That load calls timeRefresh again when
     * time > 0, which forms the repeating cycle.
     */
    private fun timeRefresh(time: Long, isTimeRefresh: Boolean){
        if(CountDownManager.getInstance().isCountdowning){
            CountDownManager.getInstance().destory()
        }
        CountDownManager.getInstance().setCallback(object : CountDownManager.Callback{
            override fun onNext(aLong: Long?) {
            }

            override fun onComplete() {
                // Skips the reload when no article id has been stored yet or it is empty.
                if(!TextUtils.isEmpty(mArtId)){
                    mArtId?.let { artId ->
                        mTitle?.let { title ->
                            liveGraphiceBroadcast(liveState, artId, title, time, isTimeRefresh)
                        }
                    }
                }
            }

        })
        CountDownManager.getInstance().startCountDown(time)
    }


    /**
     * Stores the arguments for later refreshes and observes NewsVm's result for artId with this
     * fragment as lifecycle owner. A String result counts as "no data". Any other non-null value
     * is read as LiveBroadcastBean.
     */
    fun liveGraphiceBroadcast(
        liveState: String,
        artId: String,
        title: String,
        time: Long,
        isTimeRefresh: Boolean
    ){
        this.liveState = liveState
        this.mArtId = artId
        this.mTitle = title
        val viewModel = ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
        viewModel.liveGraphicBroadcast(artId).observe(this) {
            // Shown for every timer or manual load, even when the result turns out empty.
            if(isTimeRefresh){
                ToastUtils.showToast("已刷新")
            }
            // With no data, the bottom bar still shows unless liveState is "0"; the placeholder is
            // shown either way.
            if(it is String){
               x5Webview?.visibility = View.GONE
               if(liveState != "0"){
                   requireView().findViewById<ConstraintLayout>(R.id.bottomView).visibility = View.VISIBLE
                   emptyView?.visibility = View.VISIBLE
               }else{
                   requireView().findViewById<ConstraintLayout>(R.id.bottomView).visibility = View.GONE
                   emptyView?.visibility = View.VISIBLE
               }
            }else if(it != null){
                height = 0
                val data = it as LiveBroadcastBean
               val isChineseText = RegularUtil.isChineseText(title)
               val content = data.content
                // Content is shown only when it is non-empty and liveState is not "0". It is sized
                // by the saved text-size preference and loaded with a null base URL.
                if(!TextUtils.isEmpty(content) && liveState != "0") {
                    requireView().findViewById<ConstraintLayout>(R.id.bottomView).visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE
                    x5Webview?.visibility = View.VISIBLE
                    x5Webview?.loadDataWithBaseURL(
                        null, HtmlFromUtils.formatHtmlSize(
                            content, ShareprefManager.getTextSize(
                                requireContext()
                            ), !isChineseText
                        ), "text/html", "UTF-8", null
                    )

                    val urlList =
                        HtmlFromUtils.returnImageUrlsFromHtml(content)
                    // Cleared before refilling so an image index never points at an image from
                    // earlier content.
                    imgList.clear()
                    if (urlList != null && urlList.isNotEmpty()) {
                        imgList.addAll(urlList)
                    }
                }else{
                    // Reached for empty content or for liveState "0": only the placeholder remains
                    // visible.
                    x5Webview?.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.bottomView).visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                }

              // Re-arming happens only in this branch, so a String result ends the auto-refresh
              // cycle. Example: timer set to 120, load returns a bean, and a new 120 countdown
              // starts.
              if(time > 0 && isTimeRefresh){
                  timeRefresh(time,isTimeRefresh)
              }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown is a shared singleton, so stopping it here ends auto-refresh. The WebView
        // is then destroyed and the field cleared.
        CountDownManager.getInstance().destory()
        mDelayHandler?.removeCallbacksAndMessages(null)
        mDelayHandler?.removeMessages(1)
        x5Webview?.destroy()
        x5Webview = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        fun newFragment(): LiveGraphicBroadcastFragment {
            return LiveGraphicBroadcastFragment()
        }
    }

    /**
     * Rebuilds the preview list from imgList in order and opens the previewer at index. It starts
     * on the UI thread whatever thread the call comes from.
     */
    private fun onPreImgView(index:Int){
        val thumbList: MutableList<PreImageThumbViewInfo> = ArrayList()
        for ((i, url) in imgList.withIndex()) {
            val preImageInfo = PreImageThumbViewInfo()
            preImageInfo.url =url
            thumbList!!.add(preImageInfo)
        }
        requireActivity().runOnUiThread {
            GPreviewBuilder.from(this)
                .setData(thumbList)
                .setCurrentIndex(index)
                .setSingleFling(false)
                .setDrag(false)
                .isDisableDrag(false)
                .setIsScale(true)
                .setShowDownload(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()
        }
    }

    override fun openImgAlbum(index: Int) {
        onPreImgView(index)
    }

    override fun onContentTitle(title: String) {

    }

    /**
     * Runs after each page load so image click handling is attached to the freshly loaded HTML.
     */
    override fun onPageFinished(webview: WebView?, url: String?) {
        HtmlFromUtils.setWebImageClick(webview)
    }

    override fun openAlbum(index: Int, urlList: Array<out String>?) {
    }

    /**
     * Compares the visible bottom edge (measuredHeight + scrollY) with the scaled content height,
     * allowing 10 px of slack. Example: scale 2 and contentHeight 1000 give 2000; measuredHeight
     * 800 and scrollY 1195 give 1995, which is at least 1990, so it returns true.
     */
    fun isWebScrollBottom(): Boolean {
        //1 缩放比例 2 高度
       val contentHeight = Math.floor(x5Webview?.scale?.times(x5Webview?.contentHeight!!)!!.toDouble())
       val webHeight = (x5Webview?.measuredHeight!! + x5Webview?.scrollY!!).toDouble()
        return webHeight >= contentHeight - 10
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.e("test","LiveGraphicBroadcastFragment onSaveInstanceState 1111 ..... ")
    }

    /**
     * Delivered on the main thread, where view changes and LiveData observation are allowed; all
     * event fields are passed on unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveGraphiceBroadcastEvent(liveGraphiceBroadcastEvent: LiveGraphiceBroadcastEvent){
        liveGraphiceBroadcast(liveGraphiceBroadcastEvent.liveState,
            liveGraphiceBroadcastEvent.artId,
            liveGraphiceBroadcastEvent.title,
            liveGraphiceBroadcastEvent.time,
            liveGraphiceBroadcastEvent.isTimeRefresh
        )
    }

    inner class DelayHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Scrolling stops once the bottom is reached, because no further message is posted.
            if(!isWebScrollBottom()){
                x5Webview?.scrollTo(0, height)
                height += 30
                mDelayHandler?.sendEmptyMessageDelayed(1, 1000)
            }
        }
    }
}
