/*
 * Plays media from an AnnexBean's fileUrl through the VideoServer service and shows its controls
 * in two forms: a modal bottom sheet with a seek bar, and a small floating view with a circular
 * progress and a Lottie animation. initVideoDialog binds and starts the service, starts a 500 ms
 * Timer that polls the binder for position and duration, and opens the sheet. Both forms share
 * isOpen, binder and the mAllTime/mCurrentTime snapshot, and the timer writes into whichever views
 * are currently set. Play, pause and stop are sent as startService calls carrying an INDEX_TYPE
 * extra on the intent that initVideoDialog creates, so it must run before pause or onStop. The
 * companion keeps one shared instance.
 */
package com.sollerio.news.dialog

import android.animation.Animator
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.sollerio.basemodule.floatview.EasyFloat
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.notice.model.AnnexBean
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.view.CircularProgressView
import com.sollerio.news.window.VideoServer
import java.util.Timer
import java.util.TimerTask
import per.goweii.anylayer.AnimatorHelper
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class VideoDialogUtils(activity: FragmentActivity) {
    var activity: FragmentActivity? = activity
    var samllDialog: EasyFloat? = null
    var seekbar: SeekBar? = null
    var binder: VideoServer.MyBinder? = null
    var mTimer: Timer = Timer()
    var alltime: TextView? = null
    var time: TextView? = null
    var openView:View?=null
    var intent: Intent? = null
    var animationView: LottieAnimationView?=null
    /**
     * Play state: true lets the timer update the views and starts the Lottie animation; the open
     * button, the end-of-media check and onPause flip it.
     */
    var isOpen = true
    /**
     * Duration snapshot used to fill newly built views; only pause and onStop write it, and the
     * timer does not, so it starts at 100 until the first pause.
     */
    var mAllTime = 100
    /**
     * Position snapshot paired with mAllTime, also written only by pause and onStop.
     */
    var mCurrentTime = 0
    private var connection: ServiceConnection? = null

    /**
     * The connection is nulled after unbinding, so a second call does nothing instead of unbinding
     * an unregistered connection, which Android rejects with an exception.
     */
    private fun unbindVideoService() {
        if (connection != null) {
            activity!!.applicationContext.unbindService(connection!!)
            connection = null
        }
    }

    fun initVideoDialog(
        data: AnnexBean,
        onCreate: () -> Unit,
        onPrepared: () -> Unit
    ){
        intent = Intent(activity, VideoServer::class.java)
        isOpen = true
        // Drops any earlier binding before a new connection replaces it, so repeated calls do not
        // leave old connections bound.
        unbindVideoService()
        connection = object : ServiceConnection {
            // Keeps the binder for polling and seeking, and forwards the service's onCreate and
            // onPrepared callbacks to the caller's lambdas.
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                binder = service as VideoServer.MyBinder
                binder!!.getService().setVideoServerListener(object : VideoServer.VideoServerListener {
                    override fun onCreate() {
                        onCreate.invoke()
                    }

                    override fun onPrepared() {
                        onPrepared.invoke()
                    }
                })
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        }
        // Binding goes through the application context, so it is not tied to the activity that
        // opened the dialog.
        activity!!.applicationContext.bindService(intent!!, connection!!, Context.BIND_AUTO_CREATE)
        // The extras are added after bindService but before startService, so the service start
        // carries type 3 and the file URL.
        intent!!.putExtra("INDEX_TYPE", 3)
        intent!!.putExtra("INDEX_URL", data.fileUrl)
        activity!!.startService(intent)
        // Restarts polling before the sheet is shown, so the sheet's views are refreshed as soon
        // as they exist.
        initTag()
        showBig(data)
    }



    private fun initLeftLayoutParams(): FrameLayout.LayoutParams {
        val params =FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.BOTTOM or Gravity.LEFT
        params.bottomMargin = 100
        return params
    }

    var progressView: CircularProgressView? = null
    fun showSamllDialog(data: AnnexBean) {
        if(samllDialog!=null)
            samllDialog = null

        samllDialog = EasyFloat.layoutParams(
            initLeftLayoutParams()
        )
            .layout(R.layout.dialog_video_samll)
            .listener { view ->
               val openView = view!!.findViewById<View>(R.id.open_big_view)
                progressView = view.findViewById<CircularProgressView>(R.id.progressView)
                animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
                animationView!!.setAnimation("data.json")
                setAnimator()
                progressView!!.setMaxProgress(mAllTime)
                progressView!!.setProgress(mCurrentTime)
                // Dismisses the float from the current top activity and reopens the full sheet
                // with the same data.
                openView.setOnClickListener {
                    samllDialog?.dismiss(getTopActivity())
                    showBig(data)
                }
            }
        samllDialog!!.show(getTopActivity())
    }


    /**
     * 获取栈顶Activity
     */
     fun getTopActivity(): Activity {
        // Takes the top activity of the first running task and returns the matching activity from
        // those EasyFloat tracks, compared by class name. If none matches, the activity held by
        // this object is returned instead.
        val am = activity!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val cn = am.getRunningTasks(1)[0].topActivity!!
        for (temp in EasyFloat.getActivity()) {
            if (cn.className == temp.componentName.className) {
                Log.d("----0219---0", temp.componentName.className)
                return temp
            }
        }
        Log.d("----0219---0", "3333333333")
        return activity!!
    }

    fun showBig(data: AnnexBean) {
        // The sheet ignores outside touches and the back key, so it can only be left through the
        // close, layout, del and showDetails handlers.
        AnyLayer.dialog()
            .contentView(R.layout.dialog_video_big)
            .backgroundDimDefault()
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
            .contentAnimator(object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    return AnimatorHelper.createBottomInAnim(target)
                }

                override fun createOutAnimator(target: View): Animator {
                    return AnimatorHelper.createBottomOutAnim(target)
                }
            })
            .bindData { layer ->
                    val title = layer.getView<TextView>(R.id.title)
                    val close = layer.getView<View>(R.id.close)
                    val layout = layer.getView<View>(com.scio.news.R.id.layout)
                    val allLayout = layer.getView<View>(R.id.all_layout)
                    openView = layer.getView(R.id.open)
                    val del = layer.getView<View>(R.id.del)
                    val showDetails = layer.getView<View>(com.scio.news.R.id.showDetails)
                    alltime = layer.getView(R.id.alltime)
                    seekbar = layer.getView(R.id.seekbar)
                    time = layer.getView(R.id.time)
                    title.text = data.title
                    // Close and layout both collapse the sheet into the small float, and playback
                    // continues.
                    close.setOnClickListener {
                        layer.dismiss()
                        showSamllDialog(data)
                    }
                    layout.setOnClickListener {
                        layer.dismiss()
                        showSamllDialog(data)
                    }
                    // The empty listener makes all_layout clickable, so taps on it are consumed
                    // there instead of passing to a parent.
                    allLayout.setOnClickListener { }
                    // Toggles the state first, then pause sends the new state to the service and
                    // updates the button and animation.
                    openView!!.setOnClickListener {
                        isOpen = !isOpen
                        pause()
                    }
                    openView!!.isSelected = isOpen
                    del.setOnClickListener {
                        // Stops the service and clears shared state before the sheet goes away.
                        onStop()
                        layer.dismiss()
                    }
                    showDetails.setOnClickListener {
                        // Opens the article for this media and then leaves the player floating
                        // over it.
                        next(data)
                        layer.dismiss()
                        showSamllDialog(data)
                    }
                    // Filled from the snapshot; when isOpen is true, the next timer tick replaces
                    // these values with the binder's live ones.
                    alltime!!.text = DateTimeUtils.setTime2HHmmss(mAllTime)
                    seekbar!!.max = mAllTime
                    seekbar!!.progress = mCurrentTime
                    time!!.text = DateTimeUtils.setTime2HHmmss(mCurrentTime)
                    seekbar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

                        override fun onStartTrackingTouch(seekBar: SeekBar) {}

                        // Seek the playback to where the user released the thumb
                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            forward(seekBar.progress)
                        }
                    })
            }
            .show()
    }

    fun initTag() {
        // A cancelled Timer cannot be scheduled again, so a new one replaces it on every call.
        mTimer.cancel()
        mTimer = Timer()
        val mTimerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // The task runs on a Timer thread, so all view updates are posted to the UI
                // thread.
                activity!!.runOnUiThread(Runnable {
                    if (isOpen) {
                        if (binder != null) {
                            val mmCurrentTime = binder!!.currenPostion
                            val mmAllTime = binder!!.duration
                            if (seekbar != null) {
                                seekbar!!.max = mmAllTime
                                seekbar!!.progress = mmCurrentTime
                            }
                            if (progressView != null) {
                                progressView!!.setMaxProgress(mmAllTime)
                                progressView!!.setProgress(mmCurrentTime)
                            }
                            if (time != null)
                                time!!.text = DateTimeUtils.setTime2HHmmss(mmCurrentTime)
                            if (alltime != null) alltime!!.text = DateTimeUtils.setTime2HHmmss(mmAllTime)
                            // A duration under 1000, such as 0 before the media is prepared, skips
                            // the end check below.
                            if (mmAllTime < 1000) {
                                return@Runnable
                            }
                            // Near the end, playback is switched off. For example, with duration
                            // 60000 and position 59600, only 400 remain, so isOpen becomes false
                            // and pause rewinds the snapshot to 0.
                            if (mmAllTime - mmCurrentTime < 500) {
                                isOpen = !isOpen
                                pause()
                                return@Runnable
                            }
                        }
                    }
                })
            }
        }
        // Runs immediately and then every 500 ms, the same window the end checks use.
        mTimer.schedule(mTimerTask, 0L, 500)
    }



    /**
     * Opens the article with data.mNewsId on top of the current activity, unless that activity is
     * already an ArticleDetailsActivity showing the same id.
     */
    fun next(data:AnnexBean) {

        val mTopActivity = getTopActivity()

        if (mTopActivity.componentName.className == "com.sollerio.news.newpublish.activity.ArticleDetailsActivity") {

            val mIntent =
                (mTopActivity as ArticleDetailsActivity).mIntentData
            if (mIntent!!.id != data.mNewsId)
                ArticleDetailsActivity.startActivity(
                    mTopActivity, data.mNewsId, data.mNewsTypeId, data.mNewsType)

        } else {
            ArticleDetailsActivity.startActivity(
                mTopActivity, data.mNewsId, data.mNewsTypeId, data.mNewsType)
        }
    }

    fun onPause() {
        // Forces the paused state whatever isOpen was before.
        isOpen = false
        pause()
    }

    fun pause() {
        // A snapshot left at the end is rewound, so the views show 0 rather than a finished
        // position.
        if (mAllTime == mCurrentTime) {
            mCurrentTime = 0
        }
        // When pausing with a live binder, the snapshot is taken from the service so that later
        // views show the real position.
        if (!isOpen && binder != null) {
            mAllTime = binder!!.duration
            mCurrentTime = binder!!.currenPostion
            if (mAllTime - mCurrentTime < 500) {
                mCurrentTime = 0
            }
        }
        if (intent != null) {
            // Reuses the intent, which still carries INDEX_URL, and sends 1 when paused or 0 when
            // playing.
            intent!!.putExtra("INDEX_TYPE", if (!isOpen) 1 else 0)
            activity!!.startService(intent)
        }
        if (openView != null) openView!!.isSelected = isOpen
        if (animationView != null)
            setAnimator()
    }

    /**
     * The animation follows isOpen: it plays while on and pauses while off.
     */
    fun setAnimator(){
        if(animationView!=null){
            if(isOpen)
                animationView!!.playAnimation()
            else
                animationView!!.pauseAnimation()
        }
    }

    /**
     * Updates the seek bar, ring and clock at once instead of waiting for the next tick, then
     * seeks the service; the snapshot fields are left unchanged.
     */
    fun forward(progress: Int) {
        if (seekbar != null) seekbar!!.progress = progress
        if (progressView != null) progressView!!.setProgress(progress)
        if (binder != null) binder!!.seekTo(progress)
        if (time != null) time!!.text = DateTimeUtils.setTime2HHmmss(progress)
    }

    fun onStop() {
        // Requires initVideoDialog to have run first, since the intent is dereferenced directly.
        intent!!.putExtra("INDEX_TYPE", 2)
        activity!!.startService(intent)
        // The timer stops before the views are cleared, so no tick writes to dismissed views.
        mTimer.cancel()
        unbindVideoService()
        if(samllDialog!=null)
            samllDialog!!.dismiss(getTopActivity())
        seekbar = null
        alltime = null
        time = null
        intent = null
        samllDialog= null
        binder = null
        progressView = null
        openView = null
        // Returns the state and snapshot to the values a new instance starts with.
        isOpen = true
        mAllTime = 100
        mCurrentTime = 0
    }


    companion object{
        private var instance:VideoDialogUtils?=null

        fun getInstance():VideoDialogUtils?{
            return instance
        }

        fun setInstance(instance:VideoDialogUtils?){
            Companion.instance = instance
        }

        /**
         * Creates the shared instance on the first call. Later calls keep the same instance but
         * point it at the given activity, so service calls and getTopActivity use the latest one.
         */
        fun getInstance(activity: FragmentActivity):VideoDialogUtils?{
            if(getInstance()==null)
                setInstance(VideoDialogUtils(activity))
            else
                getInstance()!!.activity=activity
           return getInstance()
        }
    }
}
