/*
 * A link span inside the privacy popup text. A tap opens FAQSActivity with the extra "activity"
 * set to "cyc", then closes privacyPopup and clears the field. The span draws underlined in the
 * link colour.
 */
package app.popup;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;

import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;
import com.selvenex.free.global.im.ActivityDemo.FAQSActivity;
import com.selvenex.free.global.im.R;

public class CycleFaqDismissSpan extends ClickableSpan {

    public final CycleStartAcitivty activity;

    public CycleFaqDismissSpan(CycleStartAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, FAQSActivity.class);
        intent.putExtra("activity", "cyc");
        activity.startActivity(intent);
        PopupWindow popup = activity.privacyPopup;
        // The FAQ screen is started before the popup is dismissed; when no popup is showing, only
        // the launch happens.
        if (popup != null && popup.isShowing()) {
            activity.privacyPopup.dismiss();
            activity.privacyPopup = null;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link style first; the colour and underline set afterwards
        // override it.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.link_color));
        ds.setUnderlineText(true);
    }
}
