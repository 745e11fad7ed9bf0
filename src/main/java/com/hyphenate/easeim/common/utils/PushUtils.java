/*
 * Process-wide static flag and call type, shared by whatever code sets and reads them.
 */
package com.hyphenate.easeim.common.utils;

/**
 * 推送带来的音视频通话：离线推送的通话邀请到达时置isRtcCall和通话类型，主页打开时据此进入通话界面
 */
public class PushUtils {
    public static boolean isRtcCall;
    public static int type;
}
