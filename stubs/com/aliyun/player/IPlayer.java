// Stand-in for the Aliyun player SDK (com.aliyun.player, com.aliyun.sdk.android:AliyunPlayer), not
// served here and a native renderer: the player's state numbers, display modes and listeners.
package com.aliyun.player;

import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;

    enum ScaleMode {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_TO_FILL
    }

    enum MirrorMode {
        MIRROR_MODE_NONE,
        MIRROR_MODE_HORIZONTAL,
        MIRROR_MODE_VERTICAL
    }

    enum RotateMode {
        ROTATE_0,
        ROTATE_90,
        ROTATE_180,
        ROTATE_270
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }
}
