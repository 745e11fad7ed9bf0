/*
 * Shows one training theme: it fetches the theme's detail by the id passed in the intent, fills
 * the header text and two lists of its videos, and plays the selected video in an embedded player
 * view. A horizontal strip and a vertical slide-in list share one click flow. That flow logs a
 * view for the video being left, makes the clicked video current, then stops, reloads and restarts
 * the player. selVideo is the single place that updates the title, date, cover, play source and
 * selection flags, and it also logs a view for the new video. curVideo is the shared state that
 * lifecycle callbacks check before resuming or pausing, and rotation switches the player between a
 * 16:9 box and full screen.
 */
package com.sollerio.news.mine.activity

import android.app.Activity
import android.content.res.Configuration
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.player.IPlayer
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.theme.Theme
import com.aliyun.player.source.UrlSource
import com.blankj.utilcode.util.ScreenUtils
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.LogUtils
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.news.R
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.mine.adapter.TrainVideoAdapter
import com.sollerio.news.mine.model.TrainDetialBean
import com.sollerio.news.mine.model.VideoBean
import com.sollerio.news.mine.vm.TrainVm
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.GlideUtils
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_training_detial.*

class TrainingDetialActivity : CnoBaseActivity() {

    companion object {
        const val KEY_CODE = 1000
        const val KEY_THEME_ID = "themeId"

        /**
         * Callers pass the theme id, stored under KEY_THEME_ID and read back by getDetialInfo.
         */
        fun startActivity(activity: Activity, themeId: String) {
            val intent = Intent(activity, TrainingDetialActivity::class.java)
            intent.putExtra(KEY_THEME_ID, themeId)
            activity.startActivity(intent)
        }
    }

    // Adapter for the horizontal strip; selVideo resets the isSel and isView flags on its items.
    private var trainVideoAdapter: TrainVideoAdapter? = null
    // Adapter for the vertical list revealed by the enter animation; it is filled from the same
    // videos list as the strip.
    private var trainVideoVerticalAdapter: TrainVideoAdapter? = null
    // Video loaded in the player; null until the detail response supplies one, and initPlaySource
    // reads its URL.
    private var curVideo: VideoBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_training_detial
    }

    override fun initView() {
        rcyIssues.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        trainVideoAdapter = TrainVideoAdapter(R.layout.train_video_list_item)
        rcyIssues.adapter = trainVideoAdapter
        // The video being left is logged before curVideo is replaced, so its id is sent with the
        // player's current position; selVideo then logs the newly chosen video.
        trainVideoAdapter?.setOnItemClickListener { adapter, view, position ->
            curVideo?.id?.let { savePLayLog(it) }
            curVideo = adapter.getItem(position) as VideoBean
            videoListSel(curVideo!!)
        }

        rcyVideoList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        trainVideoVerticalAdapter = TrainVideoAdapter(R.layout.train_video_vertical_list_item)
        rcyVideoList.adapter = trainVideoVerticalAdapter
        // Same flow as the strip, so a pick from either list behaves identically.
        trainVideoVerticalAdapter?.setOnItemClickListener { adapter, view, position ->
            curVideo?.id?.let { savePLayLog(it) }
            curVideo = adapter.getItem(position) as VideoBean
            videoListSel(curVideo!!)
        }

        ivClose.setOnClickListener {
            showVerVideoListOutAnim()
        }
        initAliyunVodPlayerView()
        getDetialInfo()
    }

    // The player is stopped before the new source is set, and started again afterwards because
    // auto play is turned off.
    private fun videoListSel(video: VideoBean) {
        vodPlayerView.stop()
        selVideo(video)
        vodPlayerView?.start()
    }

    private fun initAliyunVodPlayerView() {
        val params = vodPlayerView?.layoutParams!!
        // Height is screen width times 9/16 in integer math, e.g. 1080 px wide gives 9720 / 16 =
        // 607 px.
        params.height = ScreenUtils.getScreenWidth() * 9 / 16
        vodPlayerView?.layoutParams = params
        vodPlayerView?.keepScreenOn = true
        vodPlayerView?.setTheme(Theme.Blue)
        // With auto play off, playback begins only from the explicit start calls in videoListSel,
        // getDetialInfo and onRestart.
        vodPlayerView?.setAutoPlay(false)
        vodPlayerView?.needOnlyFullScreenPlay(false)
        vodPlayerView?.startNetWatch()
        vodPlayerView?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
        initPlayerConfig()
    }

    private fun initPlayerConfig() {
        //是否开启硬件解码器
        vodPlayerView?.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType)
        //镜像
        vodPlayerView?.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode)
        //旋转
        vodPlayerView?.setRenderRotate(GlobalPlayerConfig.mRotateMode)
        // The config is read, each field is set from GlobalPlayerConfig.PlayConfig, and the whole
        // object is assigned back at the end; buffer durations are converted to Long first.
        val config = vodPlayerView?.playerConfig
        //设置起播缓冲
        config?.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration.toLong()
        //设置高缓冲时长
        config?.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration.toLong()
        //设置最大缓冲
        config?.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration.toLong()
        //设置最大延迟时间
        config?.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime
        //设置网络超时时间
        config?.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout
        //最大探测流大小
        config?.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize
        //referrer
        config?.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
        //代理地址
        config?.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
        //最大重试次数
        config?.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
        //seiData数据开关
        config?.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
        //设置停止后是否清除上一帧
        config?.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
        vodPlayerView?.playerConfig = config
    }

    // Uses curVideo rather than an argument, so curVideo must be assigned before selVideo calls
    // this.
    private fun initPlaySource() {
        val urlSource = UrlSource()
        urlSource.uri = GlideUtils.getUrl(curVideo?.videoUrl)
        vodPlayerView?.setLocalSource(urlSource)
    }

    fun getDetialInfo() {
        // A missing extra falls back to an empty string, which is still sent as the theme id.
        val id = intent.getStringExtra(KEY_THEME_ID) ?: ""
        showLoading("正在获取中")
        ViewModelProvider(this).get("TrainVm", TrainVm::class.java).trainThemeDetail(id).observe(this, Observer {
            cancelLoading()
            cancelLoading()
            // The observed value is either a String message or a TrainDetialBean; other types are
            // ignored.
            if (it is String) {
                // The "unLogin" marker opens the login screen and closes this one; any other
                // string is shown as a toast.
                if (it == "unLogin") {
                    LoginActivity.startActivity(this)
                    finish()
                } else
                    ToastUtils.showToast(it)
            } else if (it is TrainDetialBean) {
                // curVideo is taken from the response before the lists are filled, so the
                // selection below can match it by id.
                curVideo = it.currentVideo
                tvTheme.text = it.themeName
                tvSummaryView.text = it.remark
                tvEditor.text = "责任编辑：${it.liability}"
                val size = it.videos?.size ?: 0
                // For example, 12 videos give "共12期>>"; a null list counts as 0.
                tvIssues.text = "共${size}期>>"

                // The listener is attached only once data has arrived, so the vertical list cannot
                // be opened empty.
                tvIssues.setOnClickListener {
                    showVerVideoListEnterAnim()
                }


                it.videos?.let { it1 -> trainVideoAdapter?.addData(it1) }
                it.videos?.let { it1 -> trainVideoVerticalAdapter?.addData(it1) }

                // Only a present currentVideo is selected and logged here.
                curVideo?.let { it1 -> selVideo(it1) }

                vodPlayerView?.start()
            }
        })
    }

    //显示列表时的动画效果
    private fun showVerVideoListEnterAnim() {
        // Made visible before the animation starts so the slide-in is seen.
        verticalListView.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(this, R.anim.video_list_in_anim)
        verticalListView.startAnimation(animation)
    }

    //隐藏列表时的动画效果
    private fun showVerVideoListOutAnim() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.video_list_out_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Hidden only when the exit animation ends, so it plays fully before the list
                // disappears.
                verticalListView.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        verticalListView.startAnimation(animation)
    }

    /**
     * 保存播放记录
     */
    private fun savePLayLog(videoId: String) {

        // The position is read from the player's control view at call time and sent as a string.
        var videoPosition = vodPlayerView.mControlView.videoPosition
        ViewModelProvider(this).get("TrainVm", TrainVm::class.java).trainVideoView(videoId, "$videoPosition").observe(this, Observer {
            LogUtils.e("test", "it : $it")
        })
    }

    /**
     * 选择视频
     */
    private fun selVideo(video: VideoBean?) {
        val title = video?.title
        tvTitle.text = title
        // Titles that RegularUtil does not treat as Chinese get the English date format; others
        // get year-month-day.
        if (!RegularUtil.isChineseText(title)) {
            tvDate?.text = DateTimeUtils.getEnDate(video?.publishDate)
        } else
            tvDate?.text = DateTimeUtils.getDateYMD(video?.publishDate)


        vodPlayerView.setCoverUri(GlideUtils.getUrl(video?.imageCover))
        initPlaySource()

        // The matching id is marked both selected and viewed, and every other item is cleared.
        trainVideoAdapter?.data?.forEach {
            it.isSel = false
            it.isView = false

            if (video?.id.equals(it.id)) {
                it.isSel = true
                it.isView = true
            }

        }
        trainVideoAdapter?.notifyDataSetChanged()
        // Both lists are refreshed because both display the same videos.
        trainVideoVerticalAdapter?.notifyDataSetChanged()

        // Logs the newly selected video.
        video?.let { it1 -> video.id?.let { it2 -> savePLayLog(it2) } }
    }

    override fun onRestart() {
        super.onRestart()
        // While curVideo is null no source has been set, so start and pause are skipped.
        if (null != curVideo) {
            vodPlayerView?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (null != curVideo) {
            vodPlayerView?.pause()
        }
    }

    override fun onDestroy() {
        // The player is released before the activity's own teardown runs.
        vodPlayerView?.onDestroy()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()
    }

    private fun updatePlayerViewMode() {
        //判断播放器视图模式
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            vodPlayerView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            val params = vodPlayerView.layoutParams!!
            params.height = ScreenUtils.getScreenWidth() * 9 / 16
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            vodPlayerView?.layoutParams = params
        } else {
            // Landscape sets the full-screen window flag and immersive sticky flags to hide the
            // status and navigation bars, and the player fills both dimensions.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            vodPlayerView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            val params = vodPlayerView?.layoutParams
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            vodPlayerView?.layoutParams = params
        }
    }
}
