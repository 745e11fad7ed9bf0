/*
 * An EditText that reports key events to an optional listener, including the backspace that soft
 * keyboards often send as a text deletion rather than a key press. onCreateInputConnection wraps
 * the platform connection in MyInputConnection. Its sendKeyEvent calls the listener set by
 * setDeleteEventListener and then forwards the event. Its deleteSurroundingText turns a
 * one-character backward delete into DEL key events, so the listener sees that too.
 */
package com.sollerio.basemodule.widgets.verifyedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 解决软键盘检测不到删除键的辅助类
 */
public class HelperEditText extends AppCompatEditText {

    public HelperEditText(Context context) {
        super(context);
    }

    public HelperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each new connection is wrapped, so every connection the keyboard gets routes through the
        // overrides below.
        return new MyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private View.OnKeyListener keyListener;

    /**
     * Stored as a plain field and read at event time, so it can be set or replaced after the
     * connection exists; null disables the callback.
     */
    public void setDeleteEventListener(View.OnKeyListener l) {
        keyListener = l;
    }

    private class MyInputConnection extends InputConnectionWrapper {

        public MyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (keyListener != null) {
                // The listener's return value is ignored, so it cannot stop the event from
                // reaching the wrapped connection on the next line.
                keyListener.onKey(HelperEditText.this, event.getKeyCode(), event);
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Deleting the one character before the cursor becomes one DEL press; any other
            // request is passed on as it is.
            if (beforeLength == 1 && afterLength == 0) {
                // The && short-circuits: the ACTION_UP event is sent only if the ACTION_DOWN send
                // returned true. Both go through this class's sendKeyEvent, so the listener sees
                // each one.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
