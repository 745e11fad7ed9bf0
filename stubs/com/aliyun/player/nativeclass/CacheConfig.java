// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.CacheConfig), not served here:
// the player's cache settings.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable = false;
    public String mDir;
    public long mMaxDurationS = 0;
    public int mMaxSizeMB = 0;
}
