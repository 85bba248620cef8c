/*
 * Opens the Play Store web page for packageName with an ACTION_VIEW intent started from the
 * sheet's context. If no installed app can handle the intent, the click does nothing.
 */
package app.dialer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenStoreListener implements View.OnClickListener {
    public final LuckyWheelFragment sheet;
    public final String packageName;

    public OpenStoreListener(LuckyWheelFragment sheet, String packageName) {
        this.sheet = sheet;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // This call throws ActivityNotFoundException when no app resolves the URI; the empty
            // catch absorbs it.
            sheet.context.startActivity(marketIntent);
        } catch (ActivityNotFoundException ignored) {

        }
    }
}
