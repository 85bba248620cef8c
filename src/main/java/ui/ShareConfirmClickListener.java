/*
 * Handles the share popup's confirm button. It builds the share text once and puts it on the
 * clipboard as plain text. It then dismisses the activity's popup and starts a system chooser for
 * an ACTION_SEND intent carrying the same text.
 */
package ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.SettingActivity;
import com.selvenex.free.global.im.R;

import app.util.StringUtils;

/**
 * The share popup's confirm: copies the invitation link to the clipboard, as the popup says,
 * closes the popup and shares the link.
 */
public class ShareConfirmClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public ShareConfirmClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = StringUtils.getShareText(activity);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
        // The popup is closed before the chooser starts, and activity.popupWindow must not be null
        // here.
        activity.popupWindow.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // createChooser shows the picker every time, titled with the app's share string, rather
        // than going to a remembered default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.call_history_share)));
    }
}
