// Stand-in for the call kit's one-to-one call screen (io.hyphenate:ease-call-kit's
// EaseVideoCallActivity, served, whose sound and pictures run on a real-time media engine that
// cannot load on a JVM); it replaces the served class. It shows the kit's call layout for the user
// called (name from the call kit's user info, else the account), waiting for an answer, as a voice
// or a video call; hanging up ends the call and closes the screen.
package com.hyphenate.easecallkit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.R;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.base.EaseCallUserInfo;
import com.hyphenate.easecallkit.utils.EaseCallState;

public class EaseVideoCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ease_video_call);
        String username = getIntent().getStringExtra("username");
        EaseCallUserInfo info = EaseCallKit.getInstance().getCallKitConfig() == null ? null
                : EaseCallKit.getInstance().getCallKitConfig().getUserInfoMap().get(username);
        String nick = info != null && !TextUtils.isEmpty(info.getNickName()) ? info.getNickName() : username;
        ((TextView) findViewById(R.id.tv_nick)).setText(nick);
        ((TextView) findViewById(R.id.tv_nick_voice)).setText(nick);
        boolean voice = EaseCallKit.getInstance().getCallType() == EaseCallType.SINGLE_VOICE_CALL;
        findViewById(R.id.group_use_info).setVisibility(voice ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_video_calling).setVisibility(voice ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_voice_calling).setVisibility(voice ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_hangup_call).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        EaseCallKit.getInstance().setCallState(EaseCallState.CALL_IDLE);
        super.onDestroy();
    }
}
