// Stand-in for the call kit's EaseCallKit (io.hyphenate:ease-call-kit, served, whose calls run on a
// real-time media engine that cannot load on a JVM); it replaces the served class. Once set up
// (init), it keeps the users' names and pictures for the call screen (its config) and starts a
// one-to-one call: the call screen (the stand-in EaseVideoCallActivity) opens for the user called,
// and the call ends when it is hung up. Nothing calls in, so there are no incoming-call
// notifications to reset.
package com.hyphenate.easecallkit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.ui.EaseVideoCallActivity;
import com.hyphenate.easecallkit.utils.EaseCallKitNotifier;
import com.hyphenate.easecallkit.utils.EaseCallState;

import java.util.Map;

public class EaseCallKit {
    private static EaseCallKit instance;
    private Context appContext;
    private EaseCallKitConfig callKitConfig;
    private EaseCallType callType = EaseCallType.SINGLE_VIDEO_CALL;
    private EaseCallState callState = EaseCallState.CALL_IDLE;

    private EaseCallKit() {
    }

    public static synchronized EaseCallKit getInstance() {
        if (instance == null) {
            instance = new EaseCallKit();
        }
        return instance;
    }

    public synchronized boolean init(Context context, EaseCallKitConfig config) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        callKitConfig = config;
        return true;
    }

    /** null before init */
    public EaseCallKitConfig getCallKitConfig() {
        return callKitConfig;
    }

    public EaseCallKitNotifier getNotifier() {
        return null;
    }

    public EaseCallType getCallType() {
        return callType;
    }

    public void setCallState(EaseCallState callState) {
        this.callState = callState;
    }

    /** Calls user (voice or video); ignored before init, while another call goes on or without a user. */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext) {
        if (appContext == null || callState != EaseCallState.CALL_IDLE || TextUtils.isEmpty(user) || type == EaseCallType.CONFERENCE_CALL) {
            return;
        }
        callType = type;
        callState = EaseCallState.CALL_OUTGOING;
        Intent intent = new Intent(appContext, EaseVideoCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("username", user);
        intent.putExtra("isComingCall", false);
        appContext.startActivity(intent);
    }
}
