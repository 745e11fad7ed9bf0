/*
 * Shows one video item: a player at the top sized to 16:9 and, below it, the item's HTML article
 * in a web view, loaded by the id passed in the launching intent. initView sets up the player,
 * then the web view and its empty placeholder, then requests the detail; the observer fills in the
 * title, HTML, image list and author, and then starts playback. The activity registers itself as
 * the web view's callback and JavaScript bridge, so image taps in the page reach openImgAlbum,
 * which opens a gallery over the collected image URLs. Lifecycle callbacks pause and resume the
 * player once the detail has arrived, and orientation changes switch between the portrait layout
 * and a fullscreen player.
 */
package com.sollerio.news.newpublish

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aliyun.player.IPlayer
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.theme.Theme
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.source.UrlSource
import com.blankj.utilcode.util.ScreenUtils
import com.sollerio.basemodule.base.CnoBaseActivity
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
import com.sollerio.news.dialog.VideoDialogUtils
import com.sollerio.news.main.model.LiveStripBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.utils.GlideUtils
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * Implements IWebviewCallbacl for page-load events and IWebViewJs for the calls that
 * WebviewInterface forwards from the page.
 */
class VideoArticleDetailsActivity : CnoBaseActivity(), IWebviewCallbacl, IWebViewJs {
    private var x5Webview: X5WebView? = null
    private var isLiveVideo = false
    private var emptyView: TextView? = null
    /**
     * Stays null until the detail observer receives a LiveStripBean; onRestart and onStop check it
     * so the player is only touched after a source could have been set.
     */
    private var liveStripBean: LiveStripBean? = null
    /**
     * Holds the image URLs found in the article HTML; the position passed to openImgAlbum is an
     * index into this list.
     */
    private val imgList = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_video_article_details
    }

    /**
     * Order matters: the player and the web view must exist before the detail request, because the
     * observer changes web view visibility and calls startPlay on the player.
     */
    override fun initView() {
        initAliyunVodPlayerView()
        initWebview()
        liveStriptDetial()
    }

    private fun initWebview() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The bridge object is exposed to page scripts under the name "app", and the activity
        // receives both the web callbacks and the bridge calls.
        x5Webview = X5WebView(this).apply {
            setWebCallback(this@VideoArticleDetailsActivity)
            this.addJavascriptInterface(WebviewInterface(this@VideoArticleDetailsActivity), "app")
        }
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        findViewById<FrameLayout>(R.id.content).addView(x5Webview, layoutParams)

        // Placeholder with a top icon, shown instead of the web view when the detail has no
        // content; it starts hidden.
        emptyView = TextView(this).apply {
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this@VideoArticleDetailsActivity, R.mipmap.icon_live_broacast_empty),
                null,
                null
            )
            this.gravity = Gravity.CENTER
            this.setTextColor(
                ContextCompat.getColor(
                    this@VideoArticleDetailsActivity,
                    R.color.color_333333
                )
            )
            setPadding(0, 0, 0, 0)
            this.text = "暂无数据～"
        }
        val llParamsEmpty = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins of 50dp above and below keep the placeholder away from the player and the
        // footer.
        llParamsEmpty.topMargin = ScreenUtil.dp2px(this, 50f)
        llParamsEmpty.bottomMargin = ScreenUtil.dp2px(this, 50f)
        llParamsEmpty.gravity = Gravity.CENTER
        findViewById<FrameLayout>(R.id.content).addView(emptyView, llParamsEmpty)
        emptyView?.visibility = View.GONE
    }

    override fun onContentTitle(title: String) {
    }

    /**
     * 直播数据详情
     */
    private fun liveStriptDetial() {
        showLoading("正在加载中")
        // A missing extra becomes an empty id, which is still passed to the request.
        val liveStripId = intent.getStringExtra(KEY_LIVE_STRIP_ID) ?: ""
        // The view model is fetched under the fixed key "NewsVm", so repeated lookups in this
        // activity reuse one instance.
        ViewModelProvider(this).get("NewsVm", NewsVm::class.java).liveStripDetail(liveStripId)
            .observe(this, Observer {
                cancelLoading()
                // A String result is treated as an error message: it is shown as a toast and
                // nothing else runs, so playback does not start.
                if (it is String) {
                    ToastUtils.showToast(it)
                    return@Observer
                }
                // A null result only dismisses the loading indicator.
                if (it != null) {
                    liveStripBean = it as LiveStripBean
                    val content = liveStripBean?.content
                    // With empty content the placeholder is shown and the title and author are
                    // left unset, but playback still starts below.
                    if (TextUtils.isEmpty(content)) {
                        x5Webview?.visibility = View.GONE
                        emptyView?.visibility = View.VISIBLE
                    } else {
                        val currentTitle = liveStripBean?.title
                        // The title's language decides the isEnglish flag passed to the HTML size
                        // formatting, using the text size saved in preferences.
                        val isEnglish = !RegularUtil.isChineseText(currentTitle)
                        findViewById<CnoTextView>(R.id.tvTitle).text = currentTitle

                        x5Webview?.visibility = View.VISIBLE
                        emptyView?.visibility = View.GONE
                        val dataFromat = HtmlFromUtils.formatHtmlSize(
                            content,
                            ShareprefManager.getTextSize(this),
                            isEnglish
                        )
                        // The HTML is loaded with a null base URL, so relative links in the
                        // content have no base to resolve against.
                        x5Webview?.loadDataWithBaseURL(null, dataFromat, "text/html", "UTF-8", null)

                        //列出所有的图片资源
                        val returnImageUrlsFromHtml =
                            HtmlFromUtils.returnImageUrlsFromHtml(content!!)
                        if (returnImageUrlsFromHtml?.isNotEmpty() == true) {
                            // URLs are appended in the order returned, which must match the image
                            // positions the page reports through openImgAlbum.
                            imgList.addAll(returnImageUrlsFromHtml.toList())
                        }
                        findViewById<CnoTextView>(R.id.authors).text="责任编辑："+liveStripBean?.author
                    }
                    // Runs in both branches, so a video can play even when the article text is
                    // empty.
                    startPlay()
                }
            })
    }

    override fun onRestart() {
        super.onRestart()
        // Resumes playback on return to the screen, only if the detail was loaded.
        if (liveStripBean != null)
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.start()
    }

    override fun onStop() {
        super.onStop()
        if (liveStripBean != null)
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.pause()
    }

    override fun onDestroy() {
        // The player and web view are released before super.onDestroy, and the field is cleared so
        // later callbacks see null.
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.onDestroy()
        x5Webview?.destroy()
        x5Webview = null
        super.onDestroy()
    }

    private fun startPlay() {
        // Only an empty, non-null result stops here; a null result continues and is assigned to
        // the source.
        val url = GlideUtils.getUrl(liveStripBean?.url)
        if (url?.isEmpty() == true) return
        val videoDialogUtils = VideoDialogUtils.getInstance(this)
        // Pauses whatever VideoDialogUtils is playing so two players do not run at once.
        videoDialogUtils?.onPause()
        val state = findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).playerState
        // A new source is set only when playerState is 0 or 5; in any other state the current
        // source is kept.
        if (state == 0 || state == 5) {
            val urlSource = UrlSource()
            urlSource.uri = url
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setLocalSource(urlSource)
        }

        // Both branches start the player after a 300 ms delay; a player already playing is paused
        // first, so start is called on a paused player.
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).isPlaying) {
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).pause()
            Handler().postDelayed({
                findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).start()
            }, 300)
        } else {
            Handler().postDelayed({
                findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).start()
            }, 300)
        }

    }

    private fun initAliyunVodPlayerView() {
        val lParams = findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).layoutParams
        // Height is derived from the screen width for a 16:9 frame, for example 1080 × 9 / 16 =
        // 607 pixels with integer division.
        lParams.height = ScreenUtils.getScreenWidth() * 9 / 16
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.layoutParams = lParams
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.keepScreenOn = true
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.setTheme(Theme.Blue)
        // Autoplay is off, so playback begins only through startPlay or onRestart.
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.isAutoPlay = false
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.needOnlyFullScreenPlay(false)
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.startNetWatch()
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
        initPlayerConfig()
    }

    /**
     * 初始化AliyunVodPlayerView相关配置信息
     */
    private fun initPlayerConfig() {
        // Decoder, mirror and rotate settings come from the shared GlobalPlayerConfig, so every
        // player set up this way uses the same values.
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType)
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode)
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.setRenderRotate(GlobalPlayerConfig.mRotateMode)
        // The config is read, changed in place and written back; without the setter call below the
        // changes would not reach the player.
        val config = findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.playerConfig
        config?.let {
            it.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration
            it.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration
            it.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration

            it.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime
            it.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout
            it.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize
            it.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
            it.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
            it.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
            it.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
            it.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
        }
        findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.playerConfig = config
    }

    /**
     * Hides the tab bar and scroll area in landscape so only the player remains, and shows them
     * again in portrait.
     */
    private fun showDefaultView(isShow: Boolean) {
        if (isShow) {
            findViewById<FrameLayout>(R.id.tablayout)?.visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.scrollView)?.visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.tablayout)?.visibility = View.GONE
            findViewById<NestedScrollView>(R.id.scrollView)?.visibility = View.GONE
        }
    }

    /**
     * Android calls this only when the activity handles orientation changes itself; otherwise the
     * activity is recreated and this never runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()
    }

    private fun updatePlayerViewMode() {
        // Reads the orientation from the current resources configuration, not from newConfig.
        val orientation = resources.configuration.orientation
        Log.e("test", "orientation : " + orientation)
        // Portrait restores the window flags, the system bars, the other views and the 16:9
        // height.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            showDefaultView(true)
            val lp = findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).layoutParams
            lp.height = ScreenUtils.getScreenWidth() * 9 / 16
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            //设置竖屏时屏幕高度
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.layoutParams = lp
        } else {
            // Landscape makes the window fullscreen, hides the navigation and status bars in
            // sticky immersive mode, and stretches the player to fill the screen.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            showDefaultView(false)
            val lp = findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.layoutParams
            lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView)?.layoutParams = lp
        }
    }
    companion object {
        const val KEY_LIVE_STRIP_ID = "liveStripId"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
         * activity.
         */
        fun startActivity(context: Context, liveStripId: String) {
            val intent =
                Intent(context, VideoArticleDetailsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_LIVE_STRIP_ID, liveStripId)
            context.startActivity(intent)
        }

    }

    /**
     * Wraps every collected URL in a preview item; index selects the image shown first.
     */
    private fun onPreImgView(index: Int){
        val listImg = ArrayList<PreImageThumbViewInfo>()
        imgList.forEachIndexed { i, s ->
            val preImageThumbViewInfo =
                PreImageThumbViewInfo()
            preImageThumbViewInfo.setUrl(s)
            listImg.add(preImageThumbViewInfo)
        }
        // JavaScript bridge calls arrive off the main thread, so the gallery is started on the UI
        // thread.
        runOnUiThread {
            GPreviewBuilder.from(this)
                .setData(listImg)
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
    override fun openAlbum(position: Int, album: Array<out String>?) {
    }

    override fun openImgAlbum(position: Int) {
        onPreImgView(position)
    }

    /**
     * After each page load, click handling is attached to the page's images so taps can reach
     * openImgAlbum.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        HtmlFromUtils.setWebImageClick(view)
    }
}
