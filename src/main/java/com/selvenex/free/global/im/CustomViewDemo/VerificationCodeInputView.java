/*
 * A numeric text field that a length filter caps at six characters. It watches its own text and
 * hands the whole string to the completion listener each time the text reaches exactly six
 * characters. Static helpers read a view's current text and store a last succeeded code on it.
 * popupWindow and lastSucceedVer are only held here.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Input box for the SMS verification code: digits only, and once all of them are typed the code
 * goes to the input listener.
 */
@SuppressLint("AppCompatCustomView")
public class VerificationCodeInputView extends EditText implements TextWatcher {

    /**
     * Used by both the length filter and the completion check, so changing it changes both.
     */
    public static final int CODE_LENGTH = 6;

    public interface OnCodeInputListener {
        void onComplete(String code);
    }

    public OnCodeInputListener listener;
    public PopupWindow popupWindow;
    public String lastSucceedVer;

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter stops input past six characters, so the completion check can test for an
        // exact length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // The view registers itself, so the three TextWatcher callbacks below run on every edit.
        addTextChangedListener(this);
    }

    public void setOnInputListener(OnCodeInputListener listener) {
        this.listener = listener;
    }

    public static String getInputCode(VerificationCodeInputView view) {
        return view.getText().toString();
    }

    public static void setLastSucceedVer(VerificationCodeInputView view, String code) {
        view.lastSucceedVer = code;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every edit that leaves six characters, so replacing one digit of a full code
        // calls the listener again. Deleting down to five does not call it.
        if (s.length() == CODE_LENGTH && listener != null) {
            listener.onComplete(s.toString());
        }
    }
}
