/*
 * Provides one shared helper for the chat module, created on the first getInstance() call. init()
 * builds the local model and starts the chat SDK and UI library with the options from
 * initChatOptions(). Only if that succeeds does it set the avatar shape, start the call kit,
 * register the invitation listeners and open the logged-in user's database. Those listeners turn
 * friend requests, group invitations and the answers to them into stored system messages, then
 * post notify_change on LiveDataBus. logoutSuccess() undoes the per-user part: it closes the
 * database and, after a successful init, resets the notifier.
 */
package com.hyphenate.easeim;

import android.content.Context;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.hyphenate.easeim.common.db.DemoDbHelper;
import com.hyphenate.easeim.common.db.entity.InviteMessageStatus;
import com.hyphenate.easeim.common.livedatas.LiveDataBus;
import com.hyphenate.easeim.common.manager.PushAndMessageHelper;
import com.hyphenate.easeim.common.model.DemoModel;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.Map;

/**
 * 聊天模块的入口：初始化聊天SDK和UI库，登录状态，本地设置，通知
 */
public class DemoHelper {
    private static final String TAG = DemoHelper.class.getSimpleName();

    /**
     * True only after init() has succeeded; logoutSuccess() checks it before touching the
     * notifier.
     */
    public boolean isSDKInit;
    /**
     * Set once the listeners are registered and never cleared, so later init() calls skip
     * registration.
     */
    private boolean inviteListenersRegistered;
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
        // The model is made before the SDK starts, so getModel() has it even if init fails.
        demoModel = new DemoModel(context);
        // 初始化SDK和UI库
        isSDKInit = EaseIM.getInstance().init(context, initChatOptions());
        if (!isSDKInit) {
            EMLog.e(TAG, "chat sdk init failed");
            // On failure nothing after this runs: there is no call kit, no listeners and no
            // database.
            return;
        }
        // 头像显示为圆形
        EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
        avatarOptions.setAvatarShape(1);
        EaseIM.getInstance().setAvatarOptions(avatarOptions);
        // 音视频通话
        EaseCallKit.getInstance().init(context, new EaseCallKitConfig());
        // 好友申请和群邀请及其结果保存为系统消息（每次聊天登录都会调用init，监听只注册一次）
        if (!inviteListenersRegistered) {
            registerInviteListeners();
            inviteListenersRegistered = true;
        }
        // 已登录时打开当前用户的数据库
        if (isLoggedIn()) {
            // Without a remembered login, no database is opened here.
            DemoDbHelper.getInstance(context).initDb(getEMClient().getCurrentUser());
        }
    }

    private void registerInviteListeners() {
        getEMClient().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
            }

            @Override
            public void onContactDeleted(String username) {
            }

            @Override
            public void onContactInvited(String username, String reason) {
                // Contact events carry no group, so only from and status go into the message.
                saveSystemMsg(InviteMessageStatus.BEINVITEED, username, null);
            }

            @Override
            public void onFriendRequestAccepted(String username) {
                saveSystemMsg(InviteMessageStatus.BEAGREED, username, null);
            }

            @Override
            public void onFriendRequestDeclined(String username) {
                saveSystemMsg(InviteMessageStatus.BEREFUSED, username, null);
            }
        });
        getEMClient().groupManager().addGroupChangeListener(new EMGroupChangeListener() {
            @Override
            public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
            }

            @Override
            public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
                // An invitation carries the group name, and the sender is stored as both from and
                // inviter.
                saveSystemMsg(InviteMessageStatus.GROUPINVITATION, inviter, groupId, groupName);
            }

            // Answers to an invitation don't carry the group name, so groupName() looks it up; for
            // an unknown group the name key is left out.
            @Override
            public void onInvitationAccepted(String groupId, String invitee, String reason) {
                // inviter为接受邀请的人，OtherMsgDelegate显示其名字和头像
                saveSystemMsg(InviteMessageStatus.GROUPINVITATION_ACCEPTED, invitee, groupId, groupName(groupId));
            }

            @Override
            public void onInvitationDeclined(String groupId, String invitee, String reason) {
                saveSystemMsg(InviteMessageStatus.GROUPINVITATION_DECLINED, invitee, groupId, groupName(groupId));
            }

            @Override
            public void onGroupDestroyed(String groupId, String groupName) {
            }

            @Override
            public void onMemberJoined(String groupId, String member) {
            }

            @Override
            public void onMemberExited(String groupId, String member) {
            }
        });
    }

    /** 聊天SDK已知的群名（未知的群为null） */
    private String groupName(String groupId) {
        EMGroup group = getEMClient().groupManager().getGroup(groupId);
        return group == null ? null : group.getGroupName();
    }

    /**
     * Shortcut for messages that have no group name.
     */
    private void saveSystemMsg(InviteMessageStatus status, String from, String groupId) {
        saveSystemMsg(status, from, groupId, null);
    }

    private void saveSystemMsg(InviteMessageStatus status, String from, String groupId, String groupName) {
        // Starts from the manager's base ext and adds the keys. For example, a group invitation
        // from u1 for group g1 named Team gives from=u1, status=GROUPINVITATION, groupId=g1,
        // inviter=u1 and name=Team.
        Map<String, Object> ext = EaseSystemMsgManager.getInstance().createMsgExt();
        ext.put("from", from);
        ext.put("status", status.name());
        if (groupId != null) {
            ext.put("groupId", groupId);
            ext.put("inviter", from);
        }
        if (groupName != null) {
            ext.put("name", groupName);
        }
        // 消息内容和列表里显示的一样
        EMMessage probe = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // The probe is a throwaway received text message that carries the same attributes, so
        // getSystemMessage() can build the text from them.
        for (Map.Entry<String, Object> entry : ext.entrySet()) {
            probe.setAttribute(entry.getKey(), (String) entry.getValue());
        }
        try {
            // notify_change is posted only after the message has been created; a failed create is
            // logged and posts nothing.
            EaseSystemMsgManager.getInstance().createMessage(PushAndMessageHelper.getSystemMessage(probe), ext);
            LiveDataBus.get().with("notify_change").postValue(EaseEvent.create("notify_change", EaseEvent.TYPE.NOTIFY));
        } catch (HyphenateException e) {
            EMLog.e(TAG, "save system message: " + e.getDescription());
        }
    }

    private EMOptions initChatOptions() {
        EMOptions options = new EMOptions();
        // 自动登录上次登录的账号
        options.setAutoLogin(true);
        // 好友申请需要对方同意
        options.setAcceptInvitationAlways(false);
        // 群邀请需要同意（系统消息里同意或拒绝）
        options.setAutoAcceptGroupInvitation(false);
        // 已读回执和送达回执
        options.setRequireAck(true);
        options.setRequireDeliveryAck(true);
        options.setAutoDownloadThumbnail(true);
        return options;
    }

    public boolean isLoggedIn() {
        // init() uses this to decide whether to open the user's database.
        return getEMClient().isLoggedInBefore();
    }

    public DemoModel getModel() {
        if (demoModel == null) {
            // Built lazily from the application when init() has not run; this relies on
            // DemoApplication.getInstance(), which is null until the application's onCreate.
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
        // The database is closed whether or not the SDK started.
        DemoDbHelper.getInstance(DemoApplication.getInstance()).closeDb();
        if (isSDKInit) {
            // The notifier comes from the UI library, so it is reset only when init() succeeded.
            getNotifier().reset();
        }
    }
}
