/*
 * Builds and shows a confirm dialog from string resources. The Builder resolves the texts through
 * the activity and keeps them, along with the listener and the cancel flag. show() copies them
 * into a new fragment and commits it through the activity's support fragment manager.
 */
package com.hyphenate.easeim.section.dialog;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 只有标题的确认对话框
 */
public class SimpleDialogFragment extends DemoDialogFragment {

    public static class Builder {
        private final AppCompatActivity context;
        private String title;
        private String confirmText;
        private boolean showCancel;
        private OnConfirmClickListener listener;

        public Builder(AppCompatActivity context) {
            this.context = context;
        }

        /**
         * The resource is resolved at once, so the builder holds a plain string rather than an id.
         */
        public Builder setTitle(@StringRes int title) {
            this.title = context.getString(title);
            return this;
        }

        /**
         * Confirm text and listener are set together. If this is never called, confirmText stays
         * null and the layout's button text is kept.
         */
        public Builder setOnConfirmClickListener(@StringRes int confirm, OnConfirmClickListener listener) {
            this.confirmText = context.getString(confirm);
            this.listener = listener;
            return this;
        }

        public Builder showCancelButton(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public SimpleDialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.title = title;
            fragment.confirmText = confirmText;
            fragment.showCancel = showCancel;
            fragment.confirmClickListener = listener;
            // Committed under the tag "dialog". The fragment is returned so the caller can keep a
            // handle on it.
            fragment.show(context.getSupportFragmentManager(), "dialog");
            return fragment;
        }
    }
}
