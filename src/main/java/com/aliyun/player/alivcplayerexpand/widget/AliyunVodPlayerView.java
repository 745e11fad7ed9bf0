/*
 * Stacks a SurfaceView, a cover image, the control bar and the tips overlay, and drives one
 * AliPlayer through them. A source given to setLocalSource or setLiveStsDataSource is prepared at
 * once and kept, and start() prepares it again whenever the tracked state is idle or stopped. The
 * player's callbacks update mPlayerState, which isPlaying() and the play button read; they also
 * set the control bar's duration and position and show the replay tip at completion. Tip clicks go
 * to an outside listener when one is set; otherwise continue, retry and replay just call start().
 */
package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.tipsview.TipsView;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;

/**
 * The video player view: the picture area, the cover shown before playing, the control bar and the
 * tips, around one AliPlayer. The last source set is kept, so playing again after a stop or a reset
 * loads it again.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    /** Error code given to onRetryPlay when the network is lost. */
    private static final int ERROR_NETWORK = 4008;

    private AliPlayer mAliyunVodPlayer;
    private SurfaceView mSurfaceView;
    private ImageView mCoverView;
    public ControlView mControlView;
    private TipsView mTipsView;

    /**
     * This copies the player's last reported state. It is updated only from onStateChanged and set
     * to idle in onDestroy, and isPlaying() and start() decide from it.
     */
    private int mPlayerState = IPlayer.idle;
    /**
     * After either source setter runs, at most one of mUrlSource and mLiveSts is non-null.
     * prepareSource() tries the URL first.
     */
    private UrlSource mUrlSource;
    private LiveSts mLiveSts;
    private boolean mAutoPlay;
    private boolean mOnlyFullScreen;
    /**
     * mOutCompletionListener runs after the replay tip is shown. When mOutTipClickListener is set,
     * it replaces the view's own tip handling.
     */
    private IPlayer.OnCompletionListener mOutCompletionListener;
    private TipsView.OnTipClickListener mOutTipClickListener;
    /**
     * Non-null only between startNetWatch() and onDestroy().
     */
    private BroadcastReceiver mNetWatcher;

    public AliyunVodPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    private void initVideoView() {
        setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(getContext());
        // Children are added bottom to top: the picture, then the cover over it, then the control
        // bar along the bottom edge, then the tips over everything.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mCoverView = new ImageView(getContext());
        mCoverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mControlView = new ControlView(getContext());
        LayoutParams controlParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        controlParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mControlView, controlParams);
        mControlView.setOnPlayStateClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // starPlay() hides the cover and any tip before start(), which may first need to
                // prepare the kept source.
                if (isPlaying()) {
                    pause();
                } else {
                    starPlay();
                    start();
                }
            }
        });

        mTipsView = new TipsView(getContext());
        addView(mTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                // With an outside listener set, the view leaves the choice to it and does not
                // start playback itself.
                if (mOutTipClickListener != null) {
                    mOutTipClickListener.onContinuePlay();
                } else {
                    start();
                }
            }

            @Override
            public void onStopPlay() {
                // Without an outside listener, stopping does nothing beyond hiding the tip, which
                // TipsView has already done.
                if (mOutTipClickListener != null) {
                    mOutTipClickListener.onStopPlay();
                }
            }

            @Override
            public void onRetryPlay(int errorCode) {
                if (mOutTipClickListener != null) {
                    mOutTipClickListener.onRetryPlay(errorCode);
                } else {
                    start();
                }
            }

            @Override
            public void onReplay() {
                if (mOutTipClickListener != null) {
                    mOutTipClickListener.onReplay();
                } else {
                    start();
                }
            }

            @Override
            public void onRefreshSts() {
                if (mOutTipClickListener != null) {
                    mOutTipClickListener.onRefreshSts();
                }
            }

            @Override
            public void onWait() {
                if (mOutTipClickListener != null) {
                    mOutTipClickListener.onWait();
                }
            }

            @Override
            public void onExit() {
                if (mOutTipClickListener != null) {
                    mOutTipClickListener.onExit();
                }
            }
        });

        mAliyunVodPlayer = new AliPlayer();
        mAliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Only the started state shows the pause button and removes the cover; every other
                // state shows the play button.
                mPlayerState = newState;
                mControlView.setPlayState(newState == IPlayer.started);
                if (newState == IPlayer.started) {
                    mCoverView.setVisibility(GONE);
                }
            }
        });
        mAliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The duration is known only once the source is prepared; a live stream reports 0.
                mControlView.setDuration(mAliyunVodPlayer.getDuration());
            }
        });
        mAliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only CurrentPosition events move the control bar, with the extra value taken as
                // the position in milliseconds.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    mControlView.setVideoPosition(infoBean.getExtraValue());
                }
            }
        });
        mAliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The replay tip is shown before the outside listener runs, so the listener can
                // hide or replace it.
                mTipsView.showReplayTipView();
                if (mOutCompletionListener != null) {
                    mOutCompletionListener.onCompletion();
                }
            }
        });
    }

    public void setLocalSource(UrlSource urlSource) {
        mUrlSource = urlSource;
        // Clearing the other source keeps prepareSource() from loading a stale one.
        mLiveSts = null;
        prepareSource();
    }

    public void setLiveStsDataSource(LiveSts liveSts) {
        mLiveSts = liveSts;
        mUrlSource = null;
        prepareSource();
    }

    /** Loads the kept source into the player; false when there is none. */
    private boolean prepareSource() {
        if (mUrlSource != null) {
            mAliyunVodPlayer.setDataSource(mUrlSource);
        } else if (mLiveSts != null) {
            mAliyunVodPlayer.setDataSource(mLiveSts);
        } else {
            return false;
        }
        // The bar is zeroed before the new source loads, so the previous video's times don't show
        // until onPrepared and the position updates arrive.
        mControlView.setVideoPosition(0);
        mControlView.setDuration(0);
        // Auto play is applied on every prepare, so any change made through setAutoPlay since then
        // takes effect.
        mAliyunVodPlayer.setAutoPlay(mAutoPlay);
        mAliyunVodPlayer.prepare();
        return true;
    }

    public void start() {
        // From idle or stopped, the kept source must be prepared first; if no source is kept,
        // start() returns and nothing changes. From any other state it goes straight to the
        // player's start.
        if ((mPlayerState == IPlayer.idle || mPlayerState == IPlayer.stopped) && !prepareSource()) {
            return;
        }
        // With only-full-screen on and an Activity as the context, each start forces the screen to
        // landscape.
        if (mOnlyFullScreen && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mTipsView.hideAll();
        mAliyunVodPlayer.start();
    }

    public void pause() {
        mAliyunVodPlayer.pause();
    }

    public void stop() {
        mAliyunVodPlayer.stop();
        // Only the control bar's position goes to 0; the duration shown stays until the next
        // prepare.
        mControlView.setVideoPosition(0);
    }

    public boolean isPlaying() {
        return mPlayerState == IPlayer.started;
    }

    /** One of IPlayer's states: idle 0, initalized 1, prepared 2, started 3, paused 4, stopped 5, completion 6. */
    public int getPlayerState() {
        return mPlayerState;
    }

    /** The user asked to play: the picture area replaces the cover and the tips. */
    public void starPlay() {
        mCoverView.setVisibility(GONE);
        mTipsView.hideAll();
    }

    /**
     * Back to the state before playing: the player is reset to idle, the position to 0, and the
     * cover shows again. Playing again loads the kept source.
     */
    public void InitializationStatus() {
        // If the player then reports idle, the next start() prepares the kept source again.
        mAliyunVodPlayer.reset();
        mControlView.setVideoPosition(0);
        mTipsView.hideAll();
        // Unlike starPlay(), this puts the cover back over the picture.
        mCoverView.setVisibility(VISIBLE);
    }

    public void setCoverUri(String uri) {
        mCoverView.setVisibility(VISIBLE);
        // Glide loads the image into the cover asynchronously. The cover is made visible first, so
        // the image appears as soon as it arrives.
        Glide.with(getContext()).load(uri).into(mCoverView);
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        // The value is also kept here because prepareSource() applies it again before each
        // prepare.
        mAliyunVodPlayer.setAutoPlay(autoPlay);
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    /** When true, playing turns the screen to landscape. */
    public void needOnlyFullScreenPlay(boolean isOnlyFullScreen) {
        mOnlyFullScreen = isOnlyFullScreen;
    }

    public void setTheme(Theme theme) {
        mControlView.setTheme(theme);
    }

    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        mAliyunVodPlayer.setScaleMode(scaleMode);
        // The cover's scale type follows the video's: aspect fill crops like CENTER_CROP, fill
        // stretches like FIT_XY, and any other mode fits inside like FIT_CENTER.
        if (scaleMode == IPlayer.ScaleMode.SCALE_ASPECT_FILL) {
            mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (scaleMode == IPlayer.ScaleMode.SCALE_TO_FILL) {
            mCoverView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            mCoverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public IPlayer.ScaleMode getScaleMode() {
        return mAliyunVodPlayer.getScaleMode();
    }

    public void setEnableHardwareDecoder(boolean enable) {
        mAliyunVodPlayer.enableHardwareDecoder(enable);
    }

    /** Mirrors the picture area. */
    public void setRenderMirrorMode(IPlayer.MirrorMode mode) {
        // A scale of -1 flips the view about its centre. Each call sets both axes, so choosing one
        // mirror undoes the other, and any other mode undoes both.
        mSurfaceView.setScaleX(mode == IPlayer.MirrorMode.MIRROR_MODE_HORIZONTAL ? -1 : 1);
        mSurfaceView.setScaleY(mode == IPlayer.MirrorMode.MIRROR_MODE_VERTICAL ? -1 : 1);
    }

    /** Turns the picture area. */
    public void setRenderRotate(IPlayer.RotateMode mode) {
        // The angle is the mode's position in its enum times 90 degrees, so an ordinal of 2 turns
        // the view 180 degrees about its centre.
        mSurfaceView.setRotation(mode.ordinal() * 90);
    }

    public PlayerConfig getPlayerConfig() {
        return mAliyunVodPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        mAliyunVodPlayer.setConfig(playerConfig);
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        mAliyunVodPlayer.setCacheConfig(cacheConfig);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        mOutCompletionListener = l;
    }

    public void setOnTipClickListener(TipsView.OnTipClickListener l) {
        mOutTipClickListener = l;
    }

    /**
     * Watches the network while the view lives: losing it while playing pauses and offers a retry;
     * moving to a mobile network while playing pauses and asks whether to continue.
     */
    public void startNetWatch() {
        // A second call while already watching is ignored, so the receiver is registered only
        // once.
        if (mNetWatcher != null) {
            return;
        }
        mNetWatcher = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Network changes while not playing are ignored, so a paused or stopped player
                // gets no tip.
                if (!isPlaying()) {
                    return;
                }
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                // Having no active network, or one that is not connected, counts as the network
                // being lost.
                if (info == null || !info.isConnected()) {
                    pause();
                    mTipsView.showErrorTipView(ERROR_NETWORK, "网络连接不可用，请检查网络");
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    pause();
                    mTipsView.showNetChangeTipView();
                }
            }
        };
        // The receiver is registered on this view's context and stays registered until onDestroy()
        // unregisters it.
        getContext().registerReceiver(mNetWatcher, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Releases the player and stops watching the network; call when the screen goes. */
    public void onDestroy() {
        if (mNetWatcher != null) {
            // Unregistering first means no network change can call pause() on the released player.
            getContext().unregisterReceiver(mNetWatcher);
            mNetWatcher = null;
        }
        mAliyunVodPlayer.stop();
        mAliyunVodPlayer.release();
        // Setting the state to idle here makes isPlaying() false afterwards.
        mPlayerState = IPlayer.idle;
    }
}
