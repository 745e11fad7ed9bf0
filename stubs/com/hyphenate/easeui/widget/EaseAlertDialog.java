/*
 * Stand-in for com.hyphenate.easeui.widget.EaseAlertDialog of the app's modified chat UI kit
 * (io.hyphenate:ease-im-kit 3.9.2 lacks showTitle, setCancelBgNotColor and setOkBgNotColor).
 * A plain Dialog: title, message, cancel and OK buttons; the result goes to AlertDialogUser.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseAlertDialog extends Dialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelView;
    private final TextView okView;

    public EaseAlertDialog(Context context, String title, String msg, Bundle bundle,
                           final AlertDialogUser user, boolean showCancel) {
        super(context);
        final Bundle data = bundle;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setText(msg);
        messageView.setTextSize(15);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setPadding(pad, pad / 2, pad, pad / 2);
        cancelView.setTextColor(Color.parseColor("#999999"));
        cancelView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        cancelView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        okView = new TextView(context);
        okView.setText("确定");
        okView.setPadding(pad, pad / 2, pad, pad / 2);
        okView.setTextColor(Color.WHITE);
        okView.setBackgroundColor(Color.parseColor("#2478FF"));
        buttons.addView(cancelView);
        buttons.addView(okView);
        root.addView(buttons);
        setContentView(root);
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (user != null) user.onResult(false, data);
        });
        okView.setOnClickListener(v -> {
            dismiss();
            if (user != null) user.onResult(true, data);
        });
    }

    public void showTitle(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** 取消按钮去掉背景色 */
    public void setCancelBgNotColor() {
        cancelView.setBackgroundColor(Color.TRANSPARENT);
    }

    /** 确定按钮去掉背景色，改用文字和文字颜色 */
    public void setOkBgNotColor(String text, int textColor) {
        okView.setBackgroundColor(Color.TRANSPARENT);
        okView.setText(text);
        okView.setTextColor(textColor);
    }
}
