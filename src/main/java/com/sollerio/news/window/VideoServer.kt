/*
 * Plays one remote media stream in a service that start intents control, while bound clients read
 * progress through MyBinder. The intent commands and the binder calls share one player and the
 * isPrepared flag. Before the prepared callback has fired, play, pause and seek do nothing and
 * progress reads 0. load replaces any earlier player, and both of its error paths end in
 * releasePlayer.
 */
package com.sollerio.news.window

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import android.util.Log

/**
 * 后台播放附件音视频的服务（悬浮播放窗口的播放端）。
 * startService 的 INDEX_TYPE：0 播放，1 暂停，2 停止，3 加载 INDEX_URL 并在准备好后播放。
 * 绑定后通过 MyBinder 读取进度、时长并拖动进度。
 */
class VideoServer : Service() {

    private var mediaPlayer: MediaPlayer? = null
    private var isPrepared = false
    private var videoServerListener: VideoServerListener? = null

    inner class MyBinder : Binder() {
        fun getService(): VideoServer = this@VideoServer

        /** 当前播放位置（毫秒），未准备好时为 0 */
        val currenPostion: Int
            get() = if (isPrepared) mediaPlayer?.currentPosition ?: 0 else 0

        /** 总时长（毫秒），未准备好时为 0 */
        val duration: Int
            get() = if (isPrepared) mediaPlayer?.duration ?: 0 else 0

        fun seekTo(position: Int) {
            if (isPrepared) mediaPlayer?.seekTo(position)
        }
    }

    interface VideoServerListener {
        /** 开始加载 */
        fun onCreate()

        /** 加载完成，开始播放 */
        fun onPrepared()
    }

    fun setVideoServerListener(listener: VideoServerListener?) {
        videoServerListener = listener
    }

    /**
     * Each bind gets a new binder, and all of them read the same player and flag through the outer
     * service.
     */
    override fun onBind(intent: Intent?): IBinder = MyBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent gives null and a missing INDEX_TYPE gives -1; neither matches a branch,
        // so the command is ignored.
        when (intent?.getIntExtra("INDEX_TYPE", -1)) {
            0 -> if (isPrepared) mediaPlayer?.start()
            1 -> if (isPrepared && mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
            2 -> {
                releasePlayer()
                stopSelf()
            }
            3 -> load(intent.getStringExtra("INDEX_URL"))
        }
        // Not sticky, so if the process is killed the service is not restarted with a null intent.
        return START_NOT_STICKY
    }

    private fun load(url: String?) {
        // The old player is released before the URL check, so a load with an empty URL still stops
        // the current playback.
        releasePlayer()
        if (url.isNullOrEmpty()) return
        val player = MediaPlayer()
        mediaPlayer = player
        videoServerListener?.onCreate()
        player.setOnPreparedListener {
            isPrepared = true
            it.start()
            videoServerListener?.onPrepared()
        }
        // 加载失败时释放播放器，并同样回调 onPrepared 以结束加载提示
        player.setOnErrorListener { _, what, extra ->
            Log.e("VideoServer", "无法播放 $url : $what $extra")
            releasePlayer()
            videoServerListener?.onPrepared()
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            true
        }
        try {
            player.setDataSource(url)
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e("VideoServer", "无法播放 $url", e)
            releasePlayer()
            videoServerListener?.onPrepared()
        }
    }

    private fun releasePlayer() {
        isPrepared = false
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }
}
