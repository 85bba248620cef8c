/*
 * Item decoration for the keypad grid that adds the same inset on every side of each key.
 */
package app.dialer;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the keypad keys one density pixel apart.
 */
public class KeypadSpacingDecoration extends RecyclerView.ItemDecoration {
    public final DialerFragment fragment;

    public KeypadSpacingDecoration(DialerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // density is the dp-to-pixel factor, so gap is 1 dp truncated to whole pixels, e.g. 2.75
        // gives 2 and 0.75 gives 0.
        int gap = (int) fragment.getResources().getDisplayMetrics().density;
        outRect.set(gap, gap, gap, gap);
    }
}
