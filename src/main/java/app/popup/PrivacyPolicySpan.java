/*
 * A link span in CycleStartAcitivty text that builds and shows privacyPopup when tapped. The popup
 * label gets a sentence whose "<Privacy Policy>" part is itself a CycleFaqDismissSpan, and the OK
 * button closes the popup through CycleDismissClick. The window is dimmed to half opacity while
 * the popup shows. The span itself draws underlined in the link colour.
 */
package app.popup;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;
import com.selvenex.free.global.im.R;

import java.util.Objects;

public class PrivacyPolicySpan extends ClickableSpan {

    public final CycleStartAcitivty activity;

    public PrivacyPolicySpan(CycleStartAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fails fast with a NullPointerException if the span was built without an activity.
        Objects.requireNonNull(activity);
        View contentView = View.inflate(activity, R.layout.privacy_popup, null);
        TextView popupLabel = (TextView) contentView.findViewById(R.id.privacy_label);
        TextView okButton = (TextView) contentView.findViewById(R.id.privacy_ok);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String normalText = "Please understand the following <Privacy Policy> of use carefully before using.";
        builder.append(normalText);
        // the link covers "<Privacy Policy>" including the brackets
        int faqStart = normalText.indexOf("<");
        // In this text "<" is at index 32 and ">" at 47, so the span covers [32, 48), the 16
        // characters of "<Privacy Policy>".
        int faqEnd = normalText.indexOf(">") + 1;
        ClickableSpan span = new CycleFaqDismissSpan(activity);
        builder.setSpan(span, faqStart, faqEnd, 0);
        // LinkMovementMethod is what routes taps on the label to the span's onClick; without it
        // the link would not respond.
        popupLabel.setMovementMethod(LinkMovementMethod.getInstance());
        popupLabel.setText(builder, TextView.BufferType.SPANNABLE);
        okButton.setOnClickListener(new CycleDismissClick(activity));
        // The new popup replaces whatever privacyPopup held; CycleDismissClick and
        // CycleFaqDismissSpan close the one stored here.
        activity.privacyPopup = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        PopupBackgroundHelper.setBackgroundColor(0, activity.privacyPopup);
        activity.privacyPopup.setOutsideTouchable(true);
        activity.privacyPopup.setFocusable(true);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        activity.privacyPopup.setOnDismissListener(new CycleEmptyDismissListener(activity));
        activity.privacyPopup.setAnimationStyle(R.style.pop_animation_upto);
        activity.privacyPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.link_color));
        ds.setUnderlineText(true);
    }
}
