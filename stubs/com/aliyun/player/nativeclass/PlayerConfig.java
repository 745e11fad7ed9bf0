// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.PlayerConfig), not served here:
// the player's buffering and network settings, in milliseconds where they are times.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public long mStartBufferDuration = 500;
    public long mHighBufferDuration = 3000;
    public long mMaxBufferDuration = 50000;
    public long mMaxDelayTime = 5000;
    public int mNetworkTimeout = 15000;
    public long mMaxProbeSize = -1;
    public String mReferrer;
    public String mHttpProxy;
    public int mNetworkRetryCount = 2;
    public boolean mEnableSEI = false;
    public boolean mClearFrameWhenStop = false;
}
