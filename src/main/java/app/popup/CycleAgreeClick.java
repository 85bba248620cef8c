/*
 * Handles the agree button of CycleStartAcitivty's terms popup. Once the terms were read to the
 * end, it stores the app's version code in prefs under "isOpenFirstRunint", starts the activity's
 * flow and closes termsPopup.
 */
package app.popup;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.util.StringUtils;
import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;

public class CycleAgreeClick implements View.OnClickListener {

    public final CycleStartAcitivty activity;

    public CycleAgreeClick(CycleStartAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Agreeing counts only after termsReadToEnd. Otherwise a toast asks the user to read first and
        // nothing is stored.
        if (activity.termsReadToEnd) {
            SharedPreferences.Editor editor = activity.prefs.edit();
            int versionCode = StringUtils.getVersionCode(activity);
            editor.putInt("isOpenFirstRunint", versionCode);
            // commit() writes synchronously, so the stored version is saved before startFlow runs.
            editor.commit();
            activity.startFlow();
            PopupWindow popup = activity.termsPopup;
            if (popup != null && popup.isShowing()) {
                activity.termsPopup.dismiss();
                // Nulling the field after dismiss lets the other handlers' null checks skip a
                // popup that is already closed.
                activity.termsPopup = null;
            }
        } else {
            Toast.makeText(activity, "Please read Statement disclosure and Solicitation of opinions first!", Toast.LENGTH_LONG).show();
        }
    }
}
