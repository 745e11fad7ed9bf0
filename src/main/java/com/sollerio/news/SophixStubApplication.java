/*
 * Stub Application for Sophix hot patching; the SophixEntry annotation names MyApp as the real
 * application. attachBaseContext sets up the patch manager first, then LitePal, then MultiDex.
 * onCreate sets the "production" tag and then queries for and loads a new patch. Each patch-load
 * callback builds a status line. The line goes to msgDisplayListener when one is set; otherwise it
 * is appended to the static cacheMsg buffer, so messages from before any listener exists are kept.
 */
package com.sollerio.news;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SophixStubApplication extends SophixApplication {

    private final String TAG = "SophixStubApplication";
    // 此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @SophixEntry(MyApp.class)
    static class RealApplicationStub {
    }

    public SophixStubApplication() {

    }

    /**
     * this is init point for sophix.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Patch setup runs before LitePal and MultiDex, so those calls run after the patch manager
        // has been initialized.
        initSophix();
        LitePal.initialize(this);
        MultiDex.install(this);//高版本无效
    }

    private void initSophix() {
        // Fallback kept if the package lookup throws; the exception is swallowed and Sophix is
        // then given "1.0.0".
        String appVersion = "1.0.0";
        try {
            appVersion = this.getBaseContext().getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0)
                    .versionName;
        } catch (final Exception e) {
            // ignore
        }
        final String version = appVersion;
        // initialize最好放在attachBaseContext最前面
        SophixManager.getInstance().setContext(this)
                .setAppVersion(version)
                .setAesKey(null)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        String msg = new StringBuilder("").append("Mode:").append(mode)
                                .append(" Code:").append(code)
                                .append(" Info:").append(info)
                                .append(" HandlePatchVersion:").append(handlePatchVersion).toString();

                        // The message has the form "Mode:<mode> Code:<code> Info:<info>
                        // HandlePatchVersion:<v>". When no listener is set, each message is
                        // buffered with a leading newline, so two early callbacks leave "\nMode:…
                        // \nMode:…" in cacheMsg.
                        if (msgDisplayListener != null) {
                            msgDisplayListener.handle(msg);
                        } else {
                            cacheMsg.append("\n");
                            cacheMsg.append(msg);
                        }

                        // Both branches only write a log line; nothing here restarts the process
                        // when a relaunch is needed.
                        if (code == PatchStatus.CODE_LOAD_SUCCESS) {
                            // 表明补丁加载成功

                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
                            // 表明新补丁生效需要重启. 开发者可提示用户或者强制重启;
                            // 建议: 用户可以监听进入后台事件, 然后调用killProcessSafely自杀，以此加快应用补丁，详见[应用重启]

                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        List<String> optionList = new ArrayList<>();
        optionList.add("production");
        // The tags are set before queryAndLoadNewPatch on the next line.
        SophixManager.getInstance().setTags(optionList);
        // queryAndLoadNewPatch不可放在attachBaseContext 中，否则无网络权限，建议放在后面任意时刻，如onCreate中
        SophixManager.getInstance().queryAndLoadNewPatch();
    }


    /**
     * 把补丁包加载信息回显到指定的显示接口
     */
    public interface MsgDisplayListener {
        public void handle(String msg);
    }

    /**
     * Static, so it is shared by the callback and any screen that reads it later; this class never
     * clears it.
     */
    public static StringBuilder cacheMsg = new StringBuilder();
    /**
     * Stays null until other code assigns it; until then the callback buffers into cacheMsg.
     */
    public static MsgDisplayListener msgDisplayListener = null;
}
