/*
 * Shows a modal dialog with a title, an optional cancel button and a confirm button. The caller
 * fills the protected fields before the fragment is shown, and onCreateView reads them once to set
 * up the views. A confirm click closes the dialog first and then hands the clicked view to
 * OnConfirmClickListener. A dialog re-created from saved state is closed at once.
 */
package com.hyphenate.easeim.section.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hyphenate.easeim.R;

/**
 * 聊天模块的对话框：标题，取消和确定按钮
 */
public class DemoDialogFragment extends DialogFragment {
    /**
     * Filled by the caller before show(). None of these fields is written to the saved-state
     * Bundle, which is why onCreate dismisses a restored dialog.
     */
    protected String title;
    protected String confirmText;
    protected boolean showCancel;
    protected OnConfirmClickListener confirmClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建后标题和确定按钮的回调都已丢失，关闭对话框
        if (savedInstanceState != null) {
            // The AllowingStateLoss variant avoids the exception a plain dismiss can throw while
            // the fragment manager is restoring state.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.demo_fragment_dialog, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        Button btnConfirm = view.findViewById(R.id.btn_dialog_confirm);
        tvTitle.setText(title);
        // A null confirmText keeps the button text that the layout defines.
        if (confirmText != null) {
            btnConfirm.setText(confirmText);
        }
        // GONE rather than INVISIBLE, so the hidden cancel button takes no room in the layout.
        btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        btnCancel.setOnClickListener(v -> dismiss());
        btnConfirm.setOnClickListener(v -> {
            // The dialog closes before the listener runs. With a null listener, the confirm button
            // only closes the dialog.
            dismiss();
            if (confirmClickListener != null) {
                confirmClickListener.onConfirmClick(v);
            }
        });
        return view;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }
}
