/*
 * Shows a group's name and member list, fetched from the server, and records whether the current
 * user owns the group. onCreate reads the group id from the intent and binds the views. onResume
 * starts loadGroup, which makes a blocking server call on an IO thread and passes the group to
 * showGroup on the UI thread. The invite entry is wired to onClick, which is empty here.
 */
package com.hyphenate.easeim.section.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeim.section.base.BaseActivity;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 群详情：群名、成员，以及邀请成员的入口（点击由子类处理）
 */
public class GroupDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "groupId" extra. isOwner stays false until showGroup has run once, so it is
     * only meaningful after the first load finishes.
     */
    protected String groupId;
    protected boolean isOwner;
    private TextView tvGroupName;
    private TextView tvGroupMembers;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_activity_group_detail);
        groupId = getIntent().getStringExtra("groupId");
        EaseTitleBar titleBar = findViewById(R.id.title_bar_group_detail);
        titleBar.setOnBackPressListener(view -> onBackPressed());
        tvGroupName = findViewById(R.id.tv_group_name);
        tvGroupMembers = findViewById(R.id.tv_group_members);
        findViewById(R.id.tv_group_invite).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so coming back to this screen shows the group
        // as the server has it at that moment.
        loadGroup();
    }

    private void loadGroup() {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                // Blocking network call, so it runs on the IO thread. On a HyphenateException,
                // showGroup is not reached and the views keep their old text.
                EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                // Views may only be changed on the UI thread, so the result is posted back there.
                runOnUiThread(() -> showGroup(group));
            } catch (HyphenateException e) {
                ToastUtils.showToast(e.getDescription());
            }
        });
    }

    private void showGroup(EMGroup group) {
        // TextUtils.equals compares without throwing when either side is null.
        isOwner = TextUtils.equals(group.getOwner(), EMClient.getInstance().getCurrentUser());
        tvGroupName.setText(group.getGroupName());
        // The names are joined with the Chinese enumeration comma. For example, members a, b and c
        // with count 3 fill the string with 3 and "a、b、c".
        tvGroupMembers.setText(getString(R.string.em_group_member_count, group.getMemberCount(), TextUtils.join("、", group.getMembers())));
    }

    @Override
    public void onClick(View v) {
    }
}
