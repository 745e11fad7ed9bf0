// Stands in for the code-input view library that fragment_send_captcha's "verification" view came
// from (the code names only its listener): a digit field of a fixed length that reports the code
// once every box is filled.
package com.codeinput;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class VerificationCodeInputView extends EditText {

    public interface OnInputCompleteListener {
        void onComplete(VerificationCodeInputView view, String code);
    }

    private static final int CODE_LENGTH = 6;
    private OnInputCompleteListener listener;

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onComplete(VerificationCodeInputView.this, s.toString());
                }
            }
        });
    }

    public void setInputCompleteListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }
}
