package com.hyphenate.easeim;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.hyphenate.easeim.common.db.DemoDbHelper;
import com.hyphenate.easeim.common.model.DemoModel;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.util.EMLog;

/**
 * 聊天模块的入口：初始化聊天SDK和UI库，登录状态，本地设置，通知
 */
public class DemoHelper {
    private static final String TAG = DemoHelper.class.getSimpleName();

    public boolean isSDKInit;
    private static DemoHelper mInstance;
    private DemoModel demoModel = null;

    private DemoHelper() {
    }

    public static DemoHelper getInstance() {
        if (mInstance == null) {
            synchronized (DemoHelper.class) {
                if (mInstance == null) {
                    mInstance = new DemoHelper();
                }
            }
        }
        return mInstance;
    }

    public EMClient getEMClient() {
        return EMClient.getInstance();
    }

    public void init(Context context) {
        demoModel = new DemoModel(context);
        // 初始化SDK和UI库
        isSDKInit = EaseIM.getInstance().init(context, initChatOptions());
        if (!isSDKInit) {
            EMLog.e(TAG, "chat sdk init failed");
            return;
        }
        // 头像显示为圆形
        EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
        avatarOptions.setAvatarShape(1);
        EaseIM.getInstance().setAvatarOptions(avatarOptions);
        // 音视频通话
        EaseCallKit.getInstance().init(context, new EaseCallKitConfig());
        // 已登录时打开当前用户的数据库
        if (isLoggedIn()) {
            DemoDbHelper.getInstance(context).initDb(getEMClient().getCurrentUser());
        }
    }

    private EMOptions initChatOptions() {
        EMOptions options = new EMOptions();
        // 自动登录上次登录的账号
        options.setAutoLogin(true);
        // 好友申请需要对方同意
        options.setAcceptInvitationAlways(false);
        // 已读回执和送达回执
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);
        options.setAutoDownloadThumbnail(true);
        return options;
    }

    public boolean isLoggedIn() {
        return getEMClient().isLoggedInBefore();
    }

    public DemoModel getModel() {
        if (demoModel == null) {
            demoModel = new DemoModel(DemoApplication.getInstance());
        }
        return demoModel;
    }

    public EaseNotifier getNotifier() {
        return EaseIM.getInstance().getNotifier();
    }

    public EaseAvatarOptions getEaseAvatarOptions() {
        return EaseIM.getInstance().getAvatarOptions();
    }

    public boolean isFirstInstall() {
        return getModel().isFirstInstall();
    }

    public void makeNotFirstInstall() {
        getModel().makeNotFirstInstall();
    }

    /**
     * 退出登录后清理：关闭当前用户的数据库，清除通知
     */
    public void logoutSuccess() {
        DemoDbHelper.getInstance(DemoApplication.getInstance()).closeDb();
        if (isSDKInit) {
            getNotifier().reset();
        }
    }
}
