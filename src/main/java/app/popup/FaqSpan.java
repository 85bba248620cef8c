/*
 * A clickable link span for CycleStartAcitivty text that opens FAQSActivity with the extra
 * "activity" set to "cyc" and draws itself underlined in the link colour. Unlike
 * CycleFaqDismissSpan, it closes no popup.
 */
package app.popup;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvenex.free.global.im.ActivityDemo.CycleStartAcitivty;
import com.selvenex.free.global.im.ActivityDemo.FAQSActivity;
import com.selvenex.free.global.im.R;

public class FaqSpan extends ClickableSpan {

    public final CycleStartAcitivty activity;

    public FaqSpan(CycleStartAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, FAQSActivity.class);
        intent.putExtra("activity", "cyc");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link style; the colour and underline below then override it.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.link_color));
        ds.setUnderlineText(true);
    }
}
