/*
 * Shows one live broadcast, with a video player on top and a tabbed pager below, filled from a
 * live-info request keyed by the news id, type and type id passed in the launching Intent.
 * getDetail() loads the info and passes the live state and URL to setLiveState(). That method
 * updates the state labels and records whether the source is a live stream. It then either starts
 * playback through startPlay() or, for waiting states, schedules DelayHandler to call liveStatus()
 * after 30 s, which feeds setLiveState() again. videoUrl, isLiveVideo and mLiveState carry state
 * between these steps, and isLiveVideo must be set before startPlay() reads it. Replays add a
 * third tab, and the reminder and feedback actions require a logged-in user.
 */
package com.sollerio.news.main.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider

import com.aliyun.player.IPlayer
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.theme.Theme
import com.aliyun.player.alivcplayerexpand.util.FileUtils
import com.aliyun.player.alivcplayerexpand.view.tipsview.TipsView
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.LiveSts
import com.aliyun.player.source.UrlSource
import com.blankj.utilcode.util.ScreenUtils
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.ConfigManager
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityArticleDetialBinding
import com.sollerio.news.dialog.ShareDialog
import com.sollerio.news.dialog.VideoDialogUtils
import com.sollerio.news.event.LiveGraphiceBroadcastEvent
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.main.adapter.StyleAdapter
import com.sollerio.news.main.fragment.LiveDetialFragment
import com.sollerio.news.main.fragment.LiveGraphicBroadcastFragment
import com.sollerio.news.main.fragment.LiveHistoryFragment
import com.sollerio.news.main.model.LiveStateBean
import com.sollerio.news.notice.vm.NoticeVm
import com.sollerio.news.publish.model.LiveInfoBean
import com.sollerio.news.publish.model.ShareBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.FeedbackActivity
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.GlideUtils
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

import java.util.ArrayList
import java.util.HashMap

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.EventBus

class LiveArticleDetialActivity: CnoBaseActivity() {
    private var dataBinding: ActivityArticleDetialBinding? = null

    /**
     * Updated by getDetail() and by every liveStatus() poll; onRestart() resumes playback only for
     * states 1 and 3.
     */
    private var mLiveState: Int = 0//1 直播中  2 直播已结束 3回放  4未开启
    /**
     * Holds the URL after setLiveState() has passed it through GlideUtils.getUrl(); an empty
     * string makes startPlay() return without playing, which is how state 2 blocks playback.
     */
    private var videoUrl: String? = ""
    private var mTabFragmentAdapter: TabFragmentAdapter? = null
    private var mStyleAdapter: StyleAdapter? = null
    /**
     * Set from the detail response; liveNotice() sends nothing while it is null, and the replay
     * history tab is built from it.
     */
    private var mLiveId: String? = ""  //直播数据信息id
    /**
     * Cached after the first successful share request, so later taps open the dialog without
     * asking the server again.
     */
    private var shardBean: ShareBean? = null
    private var mNewsTypeId = ""  //  直播ID
    /**
     * Read by startPlay() only when it sets a new source, so setLiveState() assigns it before
     * calling startPlay().
     */
    private var isLiveVideo = false // 是否是直播地址，直播使用 LiveSts 方式播放
    /**
     * Set from the detail title; the feedback action in the share dialog opens only when it is
     * non-null.
     */
    private var liveTitle: String? = ""
    /**
     * Created with the activity, so its messages run on the main thread and can update views
     * directly.
     */
    private val mDelayHandler = DelayHandler()
    /**
     * Both are overwritten from the Intent on every getDetail() call and are sent with share and
     * feedback requests.
     */
    var newsId: String = ""
    var newsType: String = ""

    /**
     * Builds the screen once: two tabs, the player, the click handlers, then the first detail
     * request.
     */
    override fun initView() {
        setNarTitle("")
        setLeftIconClick(R.mipmap.list_nav_back_icon) {
            finish()
        }

        /**
         *  保持屏幕常亮
         * <p>
         */
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        dataBinding = viewDataBinding as ActivityArticleDetialBinding
        dataBinding?.refreshLayout!!.visibility = View.VISIBLE

        val commonNavigator = CommonNavigator(this)
        // adjustMode spreads the tab titles across the indicator width.
        commonNavigator.adjustMode = true;
        val mDatas: ArrayList<String> = ArrayList()
        mDatas.add("图文播报")
        mDatas.add("直播详情")
        // Titles must line up with the fragment list below: index 0 is the graphic broadcast,
        // index 1 the details; a replay appends a third title and fragment in getDetail().
        mStyleAdapter = dataBinding?.viewpager?.let { StyleAdapter(this, mDatas, it,true) }
        commonNavigator.adapter = mStyleAdapter
        dataBinding?.magicIndicator?.setNavigator(commonNavigator)

        mTabFragmentAdapter = TabFragmentAdapter(
            arrayListOf<Fragment>(
                LiveGraphicBroadcastFragment.newFragment(),
                LiveDetialFragment.newFragment()
            )
        )
        dataBinding?.viewpager?.adapter = mTabFragmentAdapter
        // Keeps both tab fragments in memory instead of recreating them when the user swipes
        // between them.
        dataBinding?.viewpager?.offscreenPageLimit = 2
        
        initAliyunVodPlayerView()
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator)
        // Links indicator and pager, so a swipe moves the highlight and a tap on a title switches
        // the page.
        ViewPagerHelper.bind(magicIndicator, dataBinding?.viewpager)

        dataBinding?.liveTimeRemind?.setOnClickListener {
            // A user who is not logged in is sent to login, and no reminder request goes out.
            if (!UserManager.isLogin()) {
                LoginActivity.startActivity(this)
                return@setOnClickListener
            }

            liveNotice()
        }
        // Opens on the second tab, the live details page.
        dataBinding?.viewpager?.currentItem = 1


        // Must be read before getDetail(), which sends it with the request; DelayHandler later
        // polls the status with the same value.
        mNewsTypeId = intent.getStringExtra(KEY_NEWS_TYPE_ID)
        getDetail()



        // The play overlay starts the player and hides itself; a replay's completion listener in
        // getDetail() shows it again.
        findViewById<ImageView>(R.id.ivPlay).setOnClickListener {
            startPlay()
            it.visibility = View.GONE
            dataBinding?.vodPlayerView?.starPlay()


        }
        setRightImgClick(R.mipmap.icon_live_shard) {

            // The first tap fetches the share data, and later taps reuse the cached shardBean.
            if (shardBean != null) {
                showShardDialog()
            } else {
                ViewModelProvider(this).get(NewsVm::class.java.simpleName, NewsVm::class.java)
                    .articleShare(newsId, mNewsTypeId, newsType).observe(this) {
                        // A String result is an error message to show; any other result is treated
                        // as the ShareBean.
                        if (it is String) {
                            ToastUtils.showToast(it)
                        } else {
                            shardBean = it as ShareBean
                            showShardDialog()

                        }
                    }
            }
        }

        // Tapping refreshLayout reruns the whole detail request, which reapplies the state and can
        // restart the status poll.
        dataBinding?.refreshLayout!!.setOnClickListener {
            ToastUtils.showToast("已刷新")
            getDetail()
        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.e("test", "onSaveInstanceState 1111111 ...... ")
    }

    /**
     * Builds the map the share dialog reads: link, news id, title, description and a logo URL
     * resolved through GlideUtils.getUrl(). The !! calls require shardBean to be set, which both
     * paths in initView() ensure first.
     */
    private fun showShardDialog() {

        val map = HashMap<String, String>()

        map["url"] = shardBean!!.url.toString()
        map["mNewsId"] = newsId
        map["title"] = shardBean!!.title.toString()
        map["desc"] = shardBean!!.describe.toString()
        val url = GlideUtils.getUrl(shardBean!!.logo.toString())
        map["logo"] = url
        ShareDialog.newInstance(map,4,false, object : ShareDialog.OnClickListener {
            override fun onFeedback() {
                // Feedback needs a logged-in user and a known liveTitle; without a title the tap
                // does nothing.
                if (!UserManager.isLogin()) {
                    LoginActivity.startActivity(this@LiveArticleDetialActivity)
                    return
                }
                liveTitle?.let {
                    FeedbackActivity.startActivity(this@LiveArticleDetialActivity, newsId, it)
                }

            }

            override fun onFontSet() {
            }


            override fun onMoment() {

            }

            override fun onConfirm() {
            }

        }).show(supportFragmentManager, "ShareDialog")

    }

    /**
     * 初始化视频播放器
     */
    private fun initAliyunVodPlayerView() {
        // Portrait height is screen width × 9 / 16. For example, a 1080 px wide screen gives 9720
        // / 16 = 607 px after integer division. updatePlayerViewMode() repeats this on rotation
        // back to portrait.
        val layoutParams = dataBinding?.vodPlayerView?.layoutParams
        layoutParams!!.height = ScreenUtils.getScreenWidth() * 9 / 16
        dataBinding?.vodPlayerView?.layoutParams = layoutParams

        dataBinding?.vodPlayerView?.setKeepScreenOn(true)
        dataBinding?.vodPlayerView?.setTheme(Theme.Blue)// 设置皮肤
        // With autoplay off, setting a source does not play it; playback begins through the
        // delayed start() in startPlay().
        dataBinding?.vodPlayerView?.setAutoPlay(false) //设置不自动播放
        dataBinding?.vodPlayerView?.needOnlyFullScreenPlay(false) // 全屏时是否只对视频查看
        dataBinding?.vodPlayerView?.startNetWatch() //开启网络监听
        dataBinding?.vodPlayerView?.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
        // Continue, retry and replay from the tips overlay all call start() on the source already
        // set; the other tip actions do nothing.
        dataBinding?.vodPlayerView?.setOnTipClickListener(object : TipsView.OnTipClickListener {
            override fun onContinuePlay() {
                dataBinding?.vodPlayerView?.start()
            }

            override fun onStopPlay() {

            }

            override fun onRetryPlay(errorCode: Int) {
                dataBinding?.vodPlayerView?.start()
            }

            override fun onReplay() {
                dataBinding?.vodPlayerView?.start()
            }

            override fun onRefreshSts() {
            }

            override fun onWait() {
            }

            override fun onExit() {
            }
        })

    }

    /**
     * Wraps a URL into a LiveSts source whose region, credentials, domain, app and stream come
     * from GlobalPlayerConfig; startPlay() uses it when isLiveVideo is true.
     */
    private fun getLiveSts(mUrlPath: String): LiveSts {
        val mLiveSts = LiveSts()
        mLiveSts.url = mUrlPath
        mLiveSts.region = GlobalPlayerConfig.mRegion
        mLiveSts.setAccessKeyId(GlobalPlayerConfig.mLiveStsAccessKeyId)
        mLiveSts.setAccessKeySecret(GlobalPlayerConfig.mLiveStsAccessKeySecret)
        mLiveSts.securityToken = GlobalPlayerConfig.mLiveStsSecurityToken
        mLiveSts.domain = GlobalPlayerConfig.mLiveStsDomain
        mLiveSts.app = GlobalPlayerConfig.mLiveStsApp
        mLiveSts.stream = GlobalPlayerConfig.mLiveStsStream
        return mLiveSts
    }

    /**
     * 缓存配置初始化
     */
    private fun initCacheConfig() {
        // Forms the cache directory from the app directory plus CACHE_DIR_PATH and stores it back
        // into the global config. It then copies the global cache switch, directory, duration
        // limit and size limit onto the player.
        val cacheConfig = CacheConfig()
        GlobalPlayerConfig.PlayCacheConfig.mDir =
            FileUtils.getDir(this) + GlobalPlayerConfig.CACHE_DIR_PATH
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB
        dataBinding?.vodPlayerView?.setCacheConfig(cacheConfig)
    }

    /**
     * 播放器配置初始化
     */
    private fun initPlayerConfig() {
        // 设置硬解码
        dataBinding?.vodPlayerView?.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType)
        // 显示区域镜像
        dataBinding?.vodPlayerView?.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode)
        // 画面旋转方式
        dataBinding?.vodPlayerView?.setRenderRotate(GlobalPlayerConfig.mRotateMode)
        // Reads the player's current config and overwrites the buffer, delay, timeout, probe,
        // referrer, proxy, retry, SEI and clear-on-stop values from GlobalPlayerConfig.PlayConfig.
        // It then writes the config back, so any field not listed keeps its current value.
        val playerConfig = dataBinding?.vodPlayerView?.playerConfig
        if (playerConfig != null) {
            playerConfig.mStartBufferDuration =
                GlobalPlayerConfig.PlayConfig.mStartBufferDuration
            playerConfig.mHighBufferDuration =
                GlobalPlayerConfig.PlayConfig.mHighBufferDuration
            playerConfig.mMaxBufferDuration =
                GlobalPlayerConfig.PlayConfig.mMaxBufferDuration
            playerConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime
            playerConfig.mNetworkTimeout =
                GlobalPlayerConfig.PlayConfig.mNetworkTimeout
            playerConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize
            playerConfig.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
            playerConfig.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
            playerConfig.mNetworkRetryCount =
                GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
            playerConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
            playerConfig.mClearFrameWhenStop =
                GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
        }
        dataBinding?.vodPlayerView?.setPlayerConfig(playerConfig)
    }

    private fun startPlay() {
        // Only an empty string returns early; a null videoUrl passes this check.
        if (videoUrl?.length == 0) {
            return
        }

        // Pauses whatever VideoDialogUtils is playing before this player starts.
        VideoDialogUtils.getInstance(this)?.onPause()

        // A new source is set only in player states 0 and 5; in any other state the player keeps
        // its current source and is just started again.
        val state = dataBinding?.vodPlayerView?.playerState
        if (state == 0 || state == 5) {
            if (isLiveVideo) {
                val sts = videoUrl?.let { getLiveSts(it) }
                dataBinding?.vodPlayerView?.setLiveStsDataSource(sts)
            } else {
                val source = UrlSource()
                source.uri = videoUrl
                dataBinding?.vodPlayerView?.setLocalSource(source)
            }
        }

        // Both branches call start() after 300 ms; a player that is already playing is paused
        // first, so the call restarts it.
        if (dataBinding?.vodPlayerView!!.isPlaying) {
            dataBinding?.vodPlayerView?.pause()
            // Each call posts on a new Handler tied to the calling thread's looper, not on
            // mDelayHandler.
            Handler().postDelayed({
                dataBinding?.vodPlayerView?.start()
            }, 300)
        } else {
            Handler().postDelayed({
                dataBinding?.vodPlayerView?.start()
            }, 300)

        }

    }
    /**
     * Returning to the activity resumes playback only in states 1 (live) and 3 (replay), since
     * onStop() paused it.
     */
    override fun onRestart() {
        super.onRestart()
        Log.e("test", "直播 onRestart  。。。 ")
        if (mLiveState == 1 || mLiveState == 3) {
            startPlay()
        }

    }

    override fun onPause() {

        super.onPause()
        Log.e("test", "直播 onPause  。。。 ")
        // Pausing in onPause() as well as onStop() stops playback as soon as the activity loses
        // focus.
        dataBinding?.vodPlayerView?.pause()

    }

    override fun onStop() {
        super.onStop()
        Log.e("test", "直播 onStop  。。。 ")

        dataBinding?.vodPlayerView?.pause()

    }

    override fun onDestroy() {
        Log.e("test", "直播 onDestroy  。。。 ")


        // Releases the player, then drops pending poll messages so liveStatus() cannot run after
        // destruction; removeCallbacksAndMessages(null) clears every message and callback on
        // mDelayHandler.
        dataBinding?.vodPlayerView?.onDestroy()
        mDelayHandler.removeMessages(DELAY_TIME_CODE)
        mDelayHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Android calls this only for changes the activity declares it handles; for any other change
     * the activity is recreated and initView() runs again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()
    }

    /**
     * Shows or hides toolbar, indicator and pager together, so in landscape the player can take
     * the whole screen.
     */
    private fun showDefaultView(isShow: Boolean) {
        val i = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
        dataBinding?.toolbarView?.visibility = i
        dataBinding?.magicIndicator?.visibility = i
        dataBinding?.viewpager?.visibility = i
    }

    //修改播放区域宽高
    private fun updatePlayerViewMode() {
        // Any orientation other than portrait takes the fullscreen branch.
        val orientation = resources.configuration.orientation
        Log.e("test", "orientation : $orientation")
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            dataBinding?.vodPlayerView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

            showDefaultView(true)
            val layoutParams = dataBinding?.vodPlayerView?.layoutParams
            layoutParams?.height =  ScreenUtils.getScreenWidth()*9/16
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            dataBinding?.vodPlayerView?.layoutParams = layoutParams
        } else {
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // The immersive sticky flags hide the status and navigation bars; a swipe shows them
            // only for a moment.
            dataBinding?.vodPlayerView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            showDefaultView(false)
            val layoutParams = dataBinding?.vodPlayerView?.layoutParams
            // The player fills the window while the other views are gone.
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            dataBinding?.vodPlayerView?.layoutParams = layoutParams
        }

    }

    private fun getDetail() {
        // Re-reads the ids from the Intent on each call, overwriting the public fields.
        newsId = intent.getStringExtra(KEY_NEWSID)
        newsType = intent.getStringExtra(KEY_NEWS_TYPE)


        showLoading("正在加载中")
        ViewModelProvider(this).get(NewsVm::class.java.simpleName, NewsVm::class.java)
            .liveInfo(newsId, mNewsTypeId, newsType).observe(this) {
                // The loading dialog closes on any result, errors included; a null result changes
                // nothing else.
                cancelLoading()
                if (it is String) {
                    ToastUtils.showToast(it)
                } else if (it != null) {
                    val any: LiveInfoBean = it as LiveInfoBean
                    mLiveId = any.id
                    val url = ConfigManager.getInstance().appConfigBean?.configVOS?.oss_url
                    // The cover URL is the configured oss_url prefix followed by the imageCover
                    // path.
                    val coverUrl = "$url${any.imageCover}"
                    val liveState = any.liveState
                    mLiveState = liveState
                    // Only a live broadcast (state 1) plays liveUrl; every other state uses
                    // videoUrl. A null liveUrl skips setLiveState() and the state views stay
                    // unchanged.
                    if (liveState == 1) { //0预约中/ 3回放  /1直播中2, 已结束 4 即将开始
                        any.liveUrl?.let { setLiveState(liveState, it) }
                        // For a live stream, the player's control text view is hidden.
                        dataBinding?.vodPlayerView?.mControlView!!.hideTextView()
                    } else {
                        // In the scheduled state 0, tvState shows the start time formatted by
                        // DateTimeUtils.getDateMDHM(), falling back to preStartTime when startTime
                        // is empty.
                        if (liveState == 0) {
                            val startTime = any.startTime
                            dataBinding?.tvState!!.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(startTime)) {
                                dataBinding?.tvState?.text =
                                    startTime?.let { time -> DateTimeUtils.getDateMDHM(time.toString()) }
                            } else {
                                val plantime1 = any.preStartTime
                                dataBinding?.tvState?.text =
                                    plantime1?.let { time -> DateTimeUtils.getDateMDHM(time.toString()) }
                            }
                            dataBinding?.tvState1?.text = "直播"
                        }
                        // States other than 1 pass videoUrl, or "" when it is null; setLiveState()
                        // then clears it for state 2 and starts polling for states 0 and 4.
                        setLiveState(liveState, any.videoUrl ?: "")
                        //回放
                        if (liveState == 3) {
                            // When a replay finishes, the player is reset and the play overlay
                            // reappears so the user can watch again.
                            dataBinding?.vodPlayerView?.setOnCompletionListener {
                                dataBinding?.vodPlayerView?.InitializationStatus()
                                findViewById<ImageView>(R.id.ivPlay).visibility =
                                    View.VISIBLE//回放结束
                            }
                            // A replay gets a third tab. On refresh, TabFragmentAdapter.addData()
                            // ignores a second LiveHistoryFragment, and offscreenPageLimit 3 keeps
                            // all three pages in memory.
                            mStyleAdapter?.addData("答记者问")
                            mLiveId?.let { mLiveId1 ->
                                mTabFragmentAdapter?.addData(
                                    LiveHistoryFragment.newFragment(
                                        mLiveId1
                                    )
                                )
                            }
                            dataBinding?.viewpager?.offscreenPageLimit = 3
                        }
                    }
                    // The reminder button reflects whether the user has already set a reminder for
                    // this live broadcast.
                    showRemideView(any.isRemind)

                    dataBinding?.vodPlayerView?.setCoverUri(coverUrl)
                    // Posts the whole LiveInfoBean on the default EventBus so its subscribers can
                    // render the details.
                    EventBus.getDefault().post(any)

                    liveTitle = any.title
                    // The broadcast event goes out only with a non-null title; it carries the
                    // state as text, the article id, the title, 0L and false.
                    liveTitle?.let { its ->
                        EventBus.getDefault().post(
                            LiveGraphiceBroadcastEvent(
                                liveState.toString(),
                                any.articleId.toString(),
                                its,
                                0L,
                                false
                            )
                        )
                    }

                }
            }
    }

    //1直播 2结束 3回放 4即将开始
    private fun setLiveState(liveState: Int, url: String) {
        // Every state first replaces videoUrl with the resolved URL; a state outside 0–4 does
        // nothing more.
        videoUrl = GlideUtils.getUrl(url)
        when (liveState) {
            // Scheduled state: shows the reminder button and time labels and marks the source as
            // not live.
            0 -> {
                dataBinding?.liveTimeRemind?.visibility = View.VISIBLE

                dataBinding?.tvState?.visibility = View.VISIBLE
                dataBinding?.tvState1?.visibility = View.VISIBLE
                isLiveVideo = false

                // State 0 schedules one liveStatus() check after DELAY_TIME_LEN (30 s). That check
                // calls setLiveState() again, so while the state stays 0 it polls every 30 s. It
                // stops once the state is neither 0 nor 4, which polls the same way.
                mDelayHandler.removeMessages(DELAY_TIME_CODE)
                mDelayHandler.sendEmptyMessageDelayed(DELAY_TIME_CODE, DELAY_TIME_LEN.toLong())
            }
            1 -> {
                //直播中
                dataBinding?.liveTimeRemind?.visibility = View.GONE
                dataBinding?.tvStateFlag?.visibility = View.GONE

                dataBinding?.tvState?.visibility = View.GONE
                dataBinding?.tvState1?.visibility = View.GONE
                // isLiveVideo is set before startPlay(), so the stream is wrapped by getLiveSts()
                // rather than UrlSource.
                isLiveVideo = true
                startPlay()
            }
            2 -> {
                dataBinding?.liveTimeRemind?.visibility = View.GONE
                dataBinding?.tvStateFlag?.visibility = View.GONE
                dataBinding?.tvState?.visibility = View.GONE
                dataBinding?.tvState1?.visibility = View.VISIBLE
                dataBinding?.tvState1?.text = "已结束"
                // Emptying videoUrl makes any later startPlay() return at once, for example from
                // onRestart(); no poll is scheduled in this state.
                videoUrl = ""
                isLiveVideo = false
            }
            3 -> {
                dataBinding?.liveTimeRemind?.visibility = View.GONE
                dataBinding?.tvState?.visibility = View.GONE

                // In replay, the flag is hidden while its text and gray background are still set;
                // no poll is scheduled.
                dataBinding?.tvStateFlag?.visibility = View.GONE
                dataBinding?.tvStateFlag?.text = "回放"
                dataBinding?.tvState1?.text = "回放"
                isLiveVideo = false
                dataBinding?.tvStateFlag?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_999999))
                startPlay()
            }
            4 -> {
                dataBinding?.liveTimeRemind?.visibility = View.GONE
                dataBinding?.tvStateFlag?.visibility = View.GONE
                dataBinding?.tvState?.visibility = View.GONE
                dataBinding?.tvState1?.visibility = View.VISIBLE
                dataBinding?.tvState1?.text = "即将直播"
                // State 4 only marks the next source as a live stream; playback waits until a poll
                // reports state 1, polled as in state 0.
                isLiveVideo = true
                mDelayHandler.removeMessages(DELAY_TIME_CODE)
                mDelayHandler.sendEmptyMessageDelayed(DELAY_TIME_CODE, DELAY_TIME_LEN.toLong())
            }
        }
    }

    /**
     * Asks for the current state by newsTypeId; an error result only shows a toast and schedules
     * no further poll.
     */
    private fun liveStatus(newsTypeId: String) {
        ViewModelProvider(this)
            .get(NewsVm::class.java.simpleName, NewsVm::class.java)
            .getLiveStatus(newsTypeId)
            .observe(this) {
                if (it is String) {
                    ToastUtils.showToast(it)
                } else if (it != null) {
                    val bean = it as LiveStateBean
                    val liveState = bean.liveState
                    mLiveState = liveState
                    // In state 1 the raw liveUrl replaces videoUrl, and setLiveState() then
                    // resolves it through GlideUtils.getUrl(). In other states, the already
                    // resolved videoUrl is resolved again.
                    if (liveState == 1) {
                        val url1 = bean.liveUrl
                        if (videoUrl != url1) {
                            videoUrl = url1
                        }
                    }
                    // If videoUrl is null, as in state 1 with a null liveUrl, setLiveState() is
                    // skipped and no further poll is scheduled, though mLiveState is already
                    // updated.
                    videoUrl?.let { url -> setLiveState(liveState, url) }
                }
            }

    }

    /**
     * Registers a reminder for mLiveId with ids read from the Intent; nothing is sent until
     * getDetail() has set mLiveId.
     */
    private fun liveNotice() {
        val newsId = intent.getStringExtra(KEY_NEWSID)
        val newsType = intent.getStringExtra(KEY_NEWS_TYPE)

        showLoading("正在设置提醒中")
        mLiveId?.let { liveId ->
            ViewModelProvider(this).get("noticeVm", NoticeVm::class.java).liveInfoNotice(
                liveId,
                newsId,
                newsType
            ).observe(this) {
                cancelLoading()
                // Only the exact string "success" counts; any other result is cast to a String and
                // shown as a toast.
                if (it == "success") {
                    var time: String? = null
                    time = ConfigManager.getInstance()?.appConfigBean?.configVOS?.live_notice_hour
                    // The lead-time toast appears only when the config has a live_notice_hour; the
                    // value is formatted by DateTimeUtils.setTimeHm() and shown for 2500 ms.
                    if (!TextUtils.isEmpty(time)){
                        com.hyphenate.easeim.common.utils.ToastUtils.showToast("开播前${DateTimeUtils.setTimeHm(time)}将通过手机通知栏提醒",2500)
                    }

                    // Switches the button to its set state, which disables it so the same reminder
                    // is not requested twice.
                    showRemideView(true)
                } else {
                    ToastUtils.showToast(it as String)
                }
            }
        }
    }

    /**
     * Set: light background, blue text and a disabled button. Not set: red background, white text
     * and an enabled button.
     */
    private fun showRemideView(isShow: Boolean) {
        if (isShow) {
            dataBinding?.tvLiveTimeRemind?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this, R.mipmap.icon_has_set_remind
                ), null, null, null
            )
            dataBinding?.liveTimeRemind?.setBackgroundColor(
                ContextCompat.getColor(this, R.color.color_EAF2FF)
            )
            dataBinding?.tvLiveTimeRemind?.text = "已设置提醒"
            dataBinding?.tvLiveTimeRemind?.setTextColor((ContextCompat.getColor(this, R.color.color_2478FF)))
            dataBinding?.liveTimeRemind?.isEnabled = false
        } else {
            dataBinding?.tvLiveTimeRemind?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this, R.mipmap.icon_live_time
                ), null, null, null
            )
            dataBinding?.liveTimeRemind?.setBackgroundColor(
                ContextCompat.getColor(this, R.color.color_D21600)
            )
            dataBinding?.tvLiveTimeRemind?.setTextColor(Color.WHITE)
            dataBinding?.tvLiveTimeRemind?.text = "直播提醒"
            dataBinding?.liveTimeRemind?.isEnabled = true
        }
    }

    /**
     * Every message runs one status poll whatever its what value; setLiveState() schedules the
     * next one when the state still calls for it.
     */
    inner class DelayHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg);
            Log.e("test", "DelayHandler  定时 .... ")
            liveStatus(mNewsTypeId)
        }
    }

    /**
     * FragmentPagerAdapter takes fragments by position from list. Tabs are only appended, and
     * addData skips a fragment whose class is already in the list (a refresh makes a new one).
     */
    inner class TabFragmentAdapter(val list: ArrayList<Fragment>) :
        FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int = list.size
        override fun getItem(position: Int): Fragment {
            return list[position]
        }

        fun addData(fragment: Fragment) {
            if (list.none { it.javaClass == fragment.javaClass }) {
                list.add(fragment)
                notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_article_detial

    companion object {
        const val KEY_NEWSID = "newsId"
        const val KEY_NEWS_TYPE = "newsType"
        const val KEY_NEWS_TYPE_ID = "newsTypeId"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a non-activity Context, such
         * as the application context.
         */
        fun startActivity(context: Context, newsId: String, newsTypeId: String, newsType: String) {
            val intent = Intent(context, LiveArticleDetialActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_NEWSID, newsId)
            intent.putExtra(KEY_NEWS_TYPE_ID, newsTypeId)
            intent.putExtra(KEY_NEWS_TYPE, newsType)
            context.startActivity(intent)

        }

        /**
         * The poll message's what value lets setLiveState() remove a pending poll before
         * scheduling a new one; DELAY_TIME_LEN is in milliseconds, so 30 * 1000 = 30 000 ms = 30
         * s.
         */
        const val DELAY_TIME_CODE = 1000
        const val DELAY_TIME_LEN = 30 * 1000
    }
}
