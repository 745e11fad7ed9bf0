// Stand-in for the Aliyun player SDK's player (com.aliyun.player.AliPlayer), not served here and a
// native decoder. It takes a source and reports what a player reports: prepared, the state changes,
// the position while started and completion. It decodes and shows nothing: once started, a timer on
// the main thread advances the position; a url source ends after URL_DURATION_MS, a live source
// never ends.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.LiveSts;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    /** The length every url source gets, as no media is read. */
    public static final long URL_DURATION_MS = 30_000;
    private static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object source;
    private int state = idle;
    private long position;
    private long duration;
    private boolean autoPlay;
    private boolean startWhenPrepared;
    private boolean hardwareDecoder = true;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig config = new PlayerConfig();
    private CacheConfig cacheConfig = new CacheConfig();

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnStateChangedListener onStateChangedListener;
    private OnInfoListener onInfoListener;

    private final Runnable prepareDone = new Runnable() {
        @Override
        public void run() {
            if (state != initalized) {
                return;
            }
            duration = source instanceof UrlSource ? URL_DURATION_MS : 0;
            setState(prepared);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay || startWhenPrepared) {
                startWhenPrepared = false;
                start();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != started) {
                return;
            }
            position += TICK_MS;
            boolean ended = duration > 0 && position >= duration;
            if (ended) {
                position = duration;
            }
            if (onInfoListener != null) {
                onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
            }
            if (ended) {
                setState(completion);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void setDataSource(UrlSource urlSource) {
        changeSource(urlSource);
    }

    public void setDataSource(LiveSts liveSts) {
        changeSource(liveSts);
    }

    private void changeSource(Object newSource) {
        handler.removeCallbacksAndMessages(null);
        source = newSource;
        position = 0;
        duration = 0;
        startWhenPrepared = false;
        state = idle;
    }

    /** Opens the source; prepared is reported on the main thread a moment later. */
    public void prepare() {
        if (source == null) {
            return;
        }
        setState(initalized);
        handler.post(prepareDone);
    }

    public void start() {
        switch (state) {
            case initalized:
                startWhenPrepared = true;
                break;
            case completion:
                position = 0;
                // fall through: playing again from the start
            case prepared:
            case paused:
                setState(started);
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, TICK_MS);
                break;
            default:
                break;
        }
    }

    public void pause() {
        if (state == started) {
            handler.removeCallbacks(tick);
            setState(paused);
        }
    }

    public void stop() {
        if (state == idle || state == stopped) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        startWhenPrepared = false;
        position = 0;
        setState(stopped);
    }

    /** Back to idle without a source, as a new player. */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        position = 0;
        duration = 0;
        startWhenPrepared = false;
        setState(idle);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        source = null;
        state = idle;
        onPreparedListener = null;
        onCompletionListener = null;
        onStateChangedListener = null;
        onInfoListener = null;
    }

    /** In milliseconds; 0 for a live source or before prepared. */
    public long getDuration() {
        return duration;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Kept as set: this player decodes nothing. */
    public void enableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig playerConfig) {
        if (playerConfig != null) {
            config = playerConfig;
        }
    }

    /** Kept as set: nothing is downloaded, so nothing is cached. */
    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }
}
