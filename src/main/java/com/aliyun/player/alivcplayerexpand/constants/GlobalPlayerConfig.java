package com.aliyun.player.alivcplayerexpand.constants;

import com.aliyun.player.IPlayer;

/**
 * Player settings shared by every screen that plays video: decoding, display, the live stream's STS
 * parameters, buffering and cache. The screens copy them into each player they set up.
 */
public class GlobalPlayerConfig {

    /** Whether hardware decoding is used. */
    public static boolean mEnableHardDecodeType = true;

    public static IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;

    public static IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;

    /** Live STS parameters. */
    public static String mRegion = "cn-shanghai";
    public static String mLiveStsDomain = "";
    public static String mLiveStsApp = "";
    public static String mLiveStsStream = "";
    public static String mLiveStsAccessKeyId = "";
    public static String mLiveStsAccessKeySecret = "";
    public static String mLiveStsSecurityToken = "";

    /** Appended to FileUtils.getDir(context) to give the cache directory. */
    public static final String CACHE_DIR_PATH = "aliyunPlayer/cache";

    public static class PlayConfig {
        public static long mStartBufferDuration = 500;
        public static long mHighBufferDuration = 3000;
        public static long mMaxBufferDuration = 50000;
        public static long mMaxDelayTime = 5000;
        public static long mMaxProbeSize = -1;
        public static String mReferrer = "";
        public static String mHttpProxy = "";
        public static int mNetworkTimeout = 15000;
        public static int mNetworkRetryCount = 2;
        public static boolean mEnableSei = false;
        public static boolean mEnableClearWhenStop = false;
    }

    public static class PlayCacheConfig {
        public static String mDir = "";
        public static boolean mEnableCache = false;
        public static long mMaxDurationS = 100;
        public static int mMaxSizeMB = 200;
    }
}
