/*
 * Creates a private group from a name the user types and a member list passed in the intent.
 * actionStart packs the members, and onCreate reads them back, shows their count and wires the
 * create button. createGroup checks the name, creates the group on an IO thread, then posts change
 * events and closes the screen on the UI thread.
 */
package com.hyphenate.easeim.section.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.easecallkit.event.IMGroupCreateSucEvent;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.livedatas.LiveDataBus;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeim.event.GroupEvent;
import com.hyphenate.easeim.section.base.BaseActivity;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建群组：输入群名，和选好的成员建群；建好后发IMGroupCreateSucEvent，主页打开该群的聊天
 */
public class NewGroupActivity extends BaseActivity {
    /**
     * Null when the activity was started without the "members" extra; the displayed count is then
     * 0.
     */
    private String[] members;
    private EditText etGroupName;

    public static void actionStart(Context context, String[] members) {
        Intent intent = new Intent(context, NewGroupActivity.class);
        intent.putExtra("members", members);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_new_group);
        members = getIntent().getStringArrayExtra("members");
        EaseTitleBar titleBar = findViewById(R.id.title_bar_new_group);
        titleBar.setOnBackPressListener(view -> onBackPressed());
        etGroupName = findViewById(R.id.et_group_name);
        TextView tvMembers = findViewById(R.id.tv_group_member_num);
        // For example, three picked members put 3 into the count string.
        tvMembers.setText(getString(R.string.em_group_new_member_num, members == null ? 0 : members.length));
        findViewById(R.id.btn_group_create).setOnClickListener(v -> createGroup());
    }

    private void createGroup() {
        // Trimmed, so a name made only of spaces counts as empty and is rejected before any server
        // call.
        String groupName = etGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToast(R.string.em_group_new_name_cannot_be_empty);
            return;
        }
        EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
        // Only the style is set; the other options keep the defaults of EMGroupOptions.
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                // Description and invite reason are passed as empty strings. The call blocks until
                // the server answers, which is why it runs off the main thread.
                EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName, "", members, "", option);
                // LiveData.postValue may be called from a background thread, so this event goes
                // out before switching to the UI thread.
                LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP));
                runOnUiThread(() -> {
                    // These run only after createGroup has returned, so the new group's id is
                    // available for IMGroupCreateSucEvent.
                    EventBus.getDefault().post(new GroupEvent(true));
                    EventBus.getDefault().post(new IMGroupCreateSucEvent(group.getGroupId()));
                    // Finishing here, after the events are posted, closes the screen only when
                    // creation succeeded.
                    finish();
                });
            } catch (HyphenateException e) {
                // On failure the activity stays open with the typed name, so the user can try
                // again.
                ToastUtils.showToast(e.getDescription());
            }
        });
    }
}
