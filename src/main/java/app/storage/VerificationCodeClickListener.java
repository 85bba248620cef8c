/*
 * On a click, reads the code through VerificationCodeInputView's static getInputCode, hands it to
 * setLastSucceedVer, then dismisses the view's popup window.
 */
package app.storage;

import android.view.View;

import com.selvenex.free.global.im.CustomViewDemo.VerificationCodeInputView;

/**
 * 点击监听器，写回输入内容并关闭PopupWindow
 */

public class VerificationCodeClickListener implements View.OnClickListener {
    public final VerificationCodeInputView view;

    public VerificationCodeClickListener(VerificationCodeInputView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        VerificationCodeInputView.setLastSucceedVer(view, VerificationCodeInputView.getInputCode(view));
        view.popupWindow.dismiss();
    }
}
