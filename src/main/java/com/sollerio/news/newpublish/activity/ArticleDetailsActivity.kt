/*
 * Shows one news article: it loads the article by the id, type id and type passed in the IDS
 * extra, then fills the header, body, like and follow views and the bottom bar. Loading starts in
 * initView, which asks NewSVm for the details and hands a successful result to settingData. The
 * base class then reports attachments to showMenu, which can start inline Aliyun video and show
 * the audio buttons. Click sends taps to base-class actions, and showLike, showFollow and
 * starState redraw the views when those actions come back. Lifecycle callbacks and configuration
 * changes pause, resume, resize or destroy the player.
 */
package com.sollerio.news.newpublish.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import com.aliyun.player.IPlayer
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.theme.Theme
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.source.LiveSts
import com.aliyun.player.source.UrlSource
import com.blankj.utilcode.util.ScreenUtils
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.dialog.VideoDialogUtils
import com.sollerio.news.newpublish.model.ArticleDetailsModel
import com.sollerio.news.newpublish.model.FollowMsg
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.notice.model.AnnexBean
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.GlideUtils
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类的介绍：文章详情页面
 */
class ArticleDetailsActivity : BaseDetailsActivity() {
    /**
     * Null until the first successful load. Click branches for follow, avatar, like and share
     * dereference it with !!, so they assume the article has loaded.
     */
    var data: ArticleDetailsModel? = null
    /**
     * Used only to post the delayed reveal of the bottom bar in settingData.
     */
    var handler: Handler? = Handler()
    /**
     * Local like state. showLike toggles it and compares it with the server's isIsLike to choose
     * the count to display.
     */
    var isLike = false
    var isFollow = false
    /**
     * Picks the live-stream source in startPlay. No shown code sets it, so startPlay takes the
     * UrlSource branch.
     */
    private var isLiveVideo = false
    /**
     * Holds the last argument passed to showDefaultView. onBackPressed ignores back presses while
     * it is true.
     */
    var isShowViedo = false
    /**
     * Set by initvideo when the article has a video attachment. onRestart, onStop and onDestroy
     * touch the player only when it is non-null.
     */
    var video: AnnexBean? = null
    /**
     * EventBus delivers FollowMsg on the main thread, because the handler rebuilds views.
     * Registration happens in initView and removal in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMainPublishFragment(event: FollowMsg) {
        // Index 4 or 6 reloads the whole article through initView. Every other index is ignored.
        when (event.index) {
            4 -> initView()
            6 -> initView()
            else -> {}
        }
    }
    /**
     * Runs on first show and again from the refresh button and from FollowMsg events, so each step
     * must tolerate repeating.
     */
    public override fun initView() {
        // Expects the ItemsDTO that both companion startActivity overloads put under IDS.
        mIntentData = intent.getSerializableExtra(IDS) as RecommendModel.ItemsDTO
        // The isRegistered guard stops a second registration when initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Fetches only when the id is non-empty. Otherwise the page stays blank and shows no
        // loading dialog.
        if (null != mIntentData && null != mIntentData!!.id && mIntentData!!.id.length != 0) {
            initWebView(findViewById<View>(R.id.content) as LinearLayout)
            showLoading("加载中...")
            // 获取ViewModelProvider
            ViewModelProvider(this).get("NewSVm", NewSVm::class.java).getArticleDetails(
                mIntentData!!.id,
                mIntentData!!.newsTypeId,
                mIntentData!!.newsType
            ).observe(this) { t: Any ->
//                    网络请求
                if (t is String) { //失败
                    // A String result means failure. The loading dialog is closed before the error
                    // is shown.
                    cancelLoading()
                    // The network error view appears only for this exact message. Any other
                    // failure text only shows a toast.
                    if ("网络请求失败，请检查网络" == t) findViewById<View>(R.id.net_error).visibility = View.VISIBLE
                    ToastUtils.showToast(t)
                } else { //成功
                    // On success the error view is hidden and the content scroll view is shown
                    // before the views are filled.
                    findViewById<View>(R.id.net_error).visibility = View.GONE
                    findViewById<View>(R.id.scroll_view).visibility = View.VISIBLE
                    // settingData assigns the data field first, so the following
                    // isArticleCollected call can dereference data!! safely.
                    settingData(t as ArticleDetailsModel)
                    // 获取文章状态
                    isArticleCollected(data!!.id, data!!.newsId)
                }
            }
        }
    }

    /**
     * 设置数据
     *
     * @param d 详情实体
     */
    fun settingData(d: ArticleDetailsModel) {
        // initMenu gets the model before the data field is updated.
        initMenu(d)
        data = d
        GlideUtils.loadUrl(this, d.mpListVO.avatarUrl, findViewById<View>(R.id.avatarUrl) as ImageView)
        findViewById<CnoTextView>(R.id.source).text = "来源：" + d.source
        findViewById<CnoTextView>(R.id.authors).text = "责任编辑：" + d.authors
        // An empty authors value collapses its row (GONE). An empty source only hides its text
        // (INVISIBLE) and keeps the space.
        findViewById<View>(R.id.authors).visibility = if (TextUtils.isEmpty(d.authors)) View.GONE else View.VISIBLE
        findViewById<View>(R.id.source).visibility = if (TextUtils.isEmpty(d.source)) View.INVISIBLE else View.VISIBLE
        findViewById<CnoTextView>(R.id.hits).text = d.hits.toString() + " 阅读"
        val title = d.title
        // isChinese is true when RegularUtil.isChineseText returns false. That branch sets the
        // Georgia bold title font and the English-style date. Otherwise the date uses the
        // year-month-day format.
        val isChinese = !RegularUtil.isChineseText(title)
        if (isChinese) { //英文
            findViewById<CnoTextView>(R.id.tv_title).typeface = TypefaceUtil.getGeorgiaBoldFont(this)
            findViewById<CnoTextView>(R.id.publishDate).text = DateTimeUtils.getEnDate(d.publishDate)
        } else { //中文
            findViewById<CnoTextView>(R.id.publishDate).text = DateTimeUtils.getDateYMD(d.publishDate)
        }
        findViewById<CnoTextView>(R.id.tv_title).text = title
        // The same flag is passed to loadUrl together with the HTML body.
        loadUrl(d.content, isChinese)
        // The server sends follow status as a string. Only "1" counts as followed.
        isFollow = d.mpListVO.isFollow.equals("1")
        isLike = d.isIsLike
        findViewById<View>(R.id.likeCount).isSelected = isLike
        findViewById<CnoTextView>(R.id.likeCount).text = d.likeCount.toString() + " 点赞"
        findViewById<LinearLayout>(R.id.Follow).isSelected = isFollow
        findViewById<CnoTextView>(R.id.tv_isFollow).text = if (isFollow) "已订阅" else "订阅"
        // When showOfficeName is "1", the label shows mpListVO.name, or officeName if name is
        // empty. Any other value clears the label, which hides the cover and Follow views below.
        if (d.showOfficeName.equals("1")) findViewById<CnoTextView>(R.id.officeName).text = if (!TextUtils.isEmpty(d.mpListVO.name)) d.mpListVO.name else d.officeName else findViewById<CnoTextView>(R.id.officeName).text =
            ""
        // The avatar cover and Follow button appear only if the office label has text and both
        // avatarUrl and name are non-empty. Example: label "X" with an empty avatarUrl hides both
        // views.
        if (findViewById<CnoTextView>(R.id.officeName).text.toString().length > 0)
        {
            findViewById<View>(R.id.officeName).visibility = View.VISIBLE
            if (d.mpListVO.avatarUrl.length > 0 && d.mpListVO.name.length > 0) {
                findViewById<View>(R.id.coverView).visibility = View.VISIBLE
                findViewById<View>(R.id.Follow).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.coverView).visibility = View.GONE
                findViewById<View>(R.id.Follow).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.coverView).visibility = View.GONE
            findViewById<View>(R.id.Follow).visibility = View.GONE
        }
        // 延迟显示底部操作栏
        handler!!.postDelayed({ findViewById<View>(R.id.buttom_layout).visibility = View.VISIBLE }, 500)
    }

    /**
     * The base class passes attachments already split into image, audio (listener), video and file
     * lists.
     */
    override fun showMenu(
        image: ArrayList<AnnexBean?>, listener: ArrayList<AnnexBean?>,
        video: ArrayList<AnnexBean?>, file: ArrayList<AnnexBean?>
    ) {
        super.showMenu(image, listener, video, file)
        if (video.isNotEmpty()) {
            // Only the first video attachment is played inline. The shared dialog player is paused
            // so the two players do not overlap.
            initvideo(video[0]!!)
            val instance = VideoDialogUtils.getInstance(this)
            instance!!.onPause()
        }

        //播放音频
        if (listener.isNotEmpty()) {
            // The audio buttons appear only when at least one audio attachment exists. Both menu
            // layouts are shown in every case.
            findViewById<View>(R.id.listen).visibility = View.VISIBLE
            findViewById<View>(R.id.listen1).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.menuLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.menuLayout1).visibility = View.VISIBLE
    }

    /**
     * The player view is configured before the source is set, then playback starts at once.
     */
    private fun initvideo(annex: AnnexBean) {
        initAliyunVodPlayerView()
        video = annex
        findViewById<View>(R.id.tablayout1).visibility = View.GONE
        findViewById<View>(R.id.tablayout).visibility = View.VISIBLE
        findViewById<View>(R.id.layout).visibility = View.VISIBLE
        // When playback completes, the player view calls its InitializationStatus method.
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setOnCompletionListener {
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).InitializationStatus()
        }
        startPlay()
    }

    /**
     * Every clickable view in the layout routes here. Each tap is matched against the view
     * identity by id, and paired ids such as menu/menu1 share one action.
     */
    fun Click(v: View) {
        if (v === findViewById<View>(R.id.Follow)) {
            Follow(data!!.mpListVO.id, isFollow)
        } else if (v === findViewById<View>(R.id.refresh)) {
            initView()
        } else if (v === findViewById<View>(R.id.avatarUrl)) {
            starMpActivity(data!!.mpListVO.id)
        } else if (v === findViewById<View>(R.id.likeCount)) {
            like(data!!.newsId)
        } else if (v === findViewById<View>(R.id.menu) || v === findViewById<View>(R.id.menu1)) {
            showShardDialog(data, webview)
        } else if (v === findViewById<View>(R.id.iv_back1)) {
            // The back icon first steps back through WebView history and finishes the activity
            // only when there is no history left.
            if (webview != null && webview!!.canGoBack()) {
                webview?.goBack()
            } else {
                finish()
            }
        } else if (v === findViewById<View>(R.id.listen) || v === findViewById<View>(R.id.listen1)) {
            // Plays the first audio attachment in the dialog. Inline video is paused first.
            if (mlistener.size > 0) {
                if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).pause()
                val annexBean = mlistener[0]!!
                // Copies the article's id, type and type id onto the attachment so the dialog
                // knows which article the audio belongs to.
                annexBean.mNewsId = mIntentData!!.id
                annexBean.mNewsType = mIntentData!!.newsType
                annexBean.mNewsTypeId = mIntentData!!.newsTypeId
                val instance = VideoDialogUtils.getInstance(this)
                instance!!.initVideoDialog(
                    annexBean,
                    { showLoading("加载中") },
                    { cancelLoading() })
            }
        } else if (v === findViewById<View>(R.id.serch) || v === findViewById<View>(R.id.serch1)) {
            starSearch()
        } else if (v === findViewById<View>(R.id.ivPlay)) {
            // Hides the cover image and play icon before starting inline playback.
            if (null != findViewById<View>(R.id.ivCover)) findViewById<View>(R.id.ivCover).visibility = View.GONE
            if (null != findViewById<View>(R.id.ivPlay)) findViewById<View>(R.id.ivPlay).visibility = View.GONE
            startPlay()
        } else if (v === findViewById<View>(R.id.star) || v === findViewById<View>(R.id.star1)) {
            // Collect uses the ids from the launch intent, not from the loaded data.
            getArticleCollected(mIntentData!!.id, mIntentData!!.newsTypeId, mIntentData!!.newsType)
        }
    }

    /**
     * Called after the collect state changes. Both star buttons mirror ivCollectView from the base
     * class.
     */
    override fun starState() {
        findViewById<View>(R.id.star).isSelected = ivCollectView
        findViewById<View>(R.id.star1).isSelected = ivCollectView
    }

    /**
     * Updates the local flag so the next Follow tap sends the current state.
     */
    override fun showFollow(isFollow: Boolean) {
        super.showFollow(isFollow)
        this.isFollow = isFollow
        findViewById<View>(R.id.Follow).isSelected = isFollow
        findViewById<CnoTextView>(R.id.tv_isFollow).text = if (isFollow) "已订阅" else "订阅"
    }

    /**
     * When not logged in, the count shows likeCount + 1 and isLike is set to true, without a toast
     * or button selection.
     */
    override fun showLike() {
        if (!UserManager.isLogin()) {
            isLike = true
            findViewById<CnoTextView>(R.id.likeCount).text =
                (data!!.likeCount.toInt() + 1).toString() + " " + "点赞"
            return
        }
        // When logged in, each call toggles isLike, and the shown count is derived from the server
        // count. Example: the server count is 10 and already liked. Toggling off shows 9 and
        // toggling on shows 10. If not liked by the server, toggling on shows 11.
        isLike = !isLike
        if (isLike) {
            ToastUtils.showToast("已点赞", 3000)
        } else {
            ToastUtils.showToast("已取消点赞", 3000)
        }
        findViewById<View>(R.id.likeCount).isSelected = isLike
        if (data!!.isIsLike) {
            if (isLike) {
                findViewById<CnoTextView>(R.id.likeCount).text = data!!.likeCount.toString() + " " + "点赞"
            } else {
                findViewById<CnoTextView>(R.id.likeCount).text =
                    (data!!.likeCount.toInt() - 1).toString() + " " + "点赞"
            }
            return
        }
        if (isLike) {
            findViewById<CnoTextView>(R.id.likeCount).text =
                (data!!.likeCount.toInt() + 1).toString() + " " + "点赞"
        } else {
            findViewById<CnoTextView>(R.id.likeCount).text = data!!.likeCount.toString() + " " + "点赞"
        }
    }

    override fun getText():Boolean
        = true
    /**
     * The layout must contain every id this class looks up with findViewById.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_article_details
    }

    override fun isRefreshDetails():Int
        {
            return 5
        }

    /**
     * Resumes inline video on return to the activity, but only if a video was set up.
     */
    override fun onRestart() {
        super.onRestart()
        if (video != null && findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).start()
    }

    /**
     * Pauses inline video when the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        if (video != null && findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).pause()
    }

    override fun onDestroy() {
        // The player is destroyed while the view still exists, before super.onDestroy. EventBus is
        // unregistered afterwards.
        if (video != null && findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).onDestroy()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /* ----Aliyun创建播放器----*/
    private fun startPlay() {
        // The shared dialog player is paused before inline playback, whether or not a new source
        // is set.
        val instance = VideoDialogUtils.getInstance(this)
        instance!!.onPause()
        // A source is set only when playerState returns 0. In any other state, start() continues
        // with the current source.
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).playerState == 0) {
            if (isLiveVideo) {
                // 如果是直播的地址，那么设置livesource.
                var sts: LiveSts? = null
                // Without a fileUrl, setLiveStsDataSource receives null.
                if (video!!.fileUrl != null) {
                    sts = getLiveSts(video!!.fileUrl!!)
                }
                if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setLiveStsDataSource(
                    sts
                )
            } else {
                // 1. 创建UrlSource对象
                val urlSource = UrlSource()
                // 2. 设置视频播放的地址
                urlSource.uri = video!!.fileUrl
                // 3.1. 通过AliyunVodPlayerView的setLocalSource(UrlSource)设置urlSource进去。开始加载视频。
                if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setLocalSource(
                    urlSource
                )
            }
        }
        // 6. 开始播放
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).start()
    }

    /**
     * Sets up the player view in the portrait layout. It is called from initvideo before
     * startPlay.
     */
    private fun initAliyunVodPlayerView() {
        // 9 * 16
        val rLayoutParams = if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) == null)
            null else
            findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).layoutParams
        // The height is the screen width scaled to 16:9 with integer division. Example: width 1080
        // gives 1080 * 9 / 16 = 607.
        rLayoutParams!!.height = ScreenUtils.getScreenWidth() * 9 / 16
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).layoutParams =
            rLayoutParams
        //保持屏幕常亮
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setKeepScreenOn(true)
        // 设置主题为蓝色。
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setTheme(Theme.Blue)
        // 关闭自动播放
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setAutoPlay(false)
        // Inline playback is allowed, not just full-screen playback.
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).needOnlyFullScreenPlay(
            false
        )
        // 开始监听网络状态
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).startNetWatch()
        // 设置画面缩放方式为等比适配
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setScaleMode(
            IPlayer.ScaleMode.SCALE_ASPECT_FIT
        )
        // Applies the decoder, render and buffer settings after the view options above.
        initPlayerConfig()
    }

    /**
     * 直播验证信息
     */
    private fun getLiveSts(mUrlPath: String): LiveSts {
        // Builds the live source from the given URL plus region, keys, token, domain, app and
        // stream values stored in GlobalPlayerConfig.
        val liveSts = LiveSts()
        liveSts.url = mUrlPath
        liveSts.region = GlobalPlayerConfig.mRegion
        liveSts.accessKeyId = GlobalPlayerConfig.mLiveStsAccessKeyId
        liveSts.accessKeySecret = GlobalPlayerConfig.mLiveStsAccessKeySecret
        liveSts.securityToken = GlobalPlayerConfig.mLiveStsSecurityToken
        liveSts.domain = GlobalPlayerConfig.mLiveStsDomain
        liveSts.app = GlobalPlayerConfig.mLiveStsApp
        liveSts.stream = GlobalPlayerConfig.mLiveStsStream
        return liveSts
    }

    /**
     * 初始化播放器预设配置
     */
    private fun initPlayerConfig() {
        // The hardware decoding, mirror and rotation settings are copied from GlobalPlayerConfig.
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setEnableHardwareDecoder(
            GlobalPlayerConfig.mEnableHardDecodeType
        )
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setRenderMirrorMode(
            GlobalPlayerConfig.mMirrorMode
        )
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setRenderRotate(
            GlobalPlayerConfig.mRotateMode
        )
        // encrypted media source， url source reset config
        val playerConfig =
            if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) == null) null else findViewById<AliyunVodPlayerView>(
                R.id.vodPlayerView
            ).playerConfig
        // The config object is read from the player, changed in place, and written back with
        // setPlayerConfig. Changes take effect only through that final setter. Int values from
        // PlayConfig are widened to Long where the fields need it.
        playerConfig?.mStartBufferDuration =
            GlobalPlayerConfig.PlayConfig.mStartBufferDuration.toLong()
        playerConfig?.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration.toLong()
        playerConfig?.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration.toLong()
        playerConfig?.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime.toLong()
        playerConfig?.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout
        playerConfig?.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize.toLong()
        playerConfig?.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
        playerConfig?.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
        playerConfig?.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
        playerConfig?.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
        playerConfig?.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
        if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).setPlayerConfig(
            playerConfig
        )
    }

    /**
     * 屏幕发生变化，比如全屏非全屏
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Called on rotation because the activity handles configuration changes itself. The player
        // layout is then rebuilt for the new orientation.
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()
    }

    /**
     * 设置另外两者view的显示隐藏
     * @param isShow boolean，true：显示，false：隐藏
     */
    private fun showDefaultView(isShow: Boolean) {
        // Portrait passes true and landscape passes false, so this flag follows the last
        // orientation handled.
        isShowViedo = isShow
        if (isShow) {
            if (null != findViewById<View>(R.id.tablayout)) findViewById<View>(R.id.tablayout).visibility = View.VISIBLE
            if (null != findViewById<View>(R.id.scroll_view)) findViewById<View>(R.id.scroll_view).visibility = View.VISIBLE
        } else {
            if (null != findViewById<View>(R.id.tablayout)) findViewById<View>(R.id.tablayout).visibility = View.GONE
            if (null != findViewById<View>(R.id.scroll_view)) findViewById<View>(R.id.scroll_view).visibility = View.GONE
        }
    }

    /**
     * Ignores back presses while isShowViedo is true. Otherwise the activity finishes as usual.
     */
    override fun onBackPressed() {
        if (isShowViedo) {
            return
        }
        super.onBackPressed()
    }

    /**
     * 切换屏幕模式
     */
    private fun updatePlayerViewMode() {
        val orientation = this.resources.configuration.orientation
        Log.e("test", "orientation : $orientation")
        // Portrait leaves full-screen mode, shows the tab and scroll views again, and restores the
        // 16:9 player height at full width.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).systemUiVisibility =
                View.SYSTEM_UI_FLAG_VISIBLE
            showDefaultView(true)
            val rl = findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).layoutParams
            rl.height = ScreenUtils.getScreenWidth() * 9 / 16
            rl.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).layoutParams =
                rl
        } else {
            // Landscape sets the window to full screen with sticky immersive flags, hides the
            // other views, and lets the player fill both dimensions.
            this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            showDefaultView(false)
            val rl =
                if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) == null) null else findViewById<AliyunVodPlayerView>(
                    R.id.vodPlayerView
                ).layoutParams
            rl?.height = ViewGroup.LayoutParams.MATCH_PARENT
            rl?.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (findViewById<AliyunVodPlayerView>(R.id.vodPlayerView) != null) findViewById<AliyunVodPlayerView>(R.id.vodPlayerView).layoutParams =
                rl
        }
    }

    /**
     * IDS is the extra key read by initView.
     */
    companion object {
        var IDS = "IDS"

        /**
         * Starts the page from an item that is already built. FLAG_ACTIVITY_NEW_TASK allows a
         * non-Activity Context to start it.
         */
        fun startActivity(
            activity: Context,
            ids: RecommendModel.ItemsDTO
        ) {
            val intent = Intent(activity, ArticleDetailsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(IDS, ids)
            activity.startActivity(intent)
        }


         /**
          * Builds an item with only id, newsTypeId and newsType filled in, which are the three
          * fields initView and the audio and collect actions read.
          */
         fun startActivity(
            activity: Context,
            id:String,
            newsTypeId:String,
            newsType:String
        ) {
            val data=RecommendModel.ItemsDTO()
            data.id=id
            data.newsTypeId=newsTypeId
            data.newsType=newsType
            val intent = Intent(activity, ArticleDetailsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(IDS, data)
            activity.startActivity(intent)
        }
    }
}
