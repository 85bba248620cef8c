/*
 * Tracks the bottom sheet's state for LuckyWheelFragment. Collapsing clears sheetExpanded and
 * shows icozoomout on promoIcon; expanding sets the flag and shows icozoomin. Other states, such
 * as dragging or settling, leave both unchanged, and slide offsets are ignored.
 */
package app.dialer;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.selvenex.free.global.im.R;

public class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final LuckyWheelFragment sheet;

    public SheetStateCallback(LuckyWheelFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onSlide(@NonNull View view, float v) {

    }

    @Override
    public void onStateChanged(@NonNull View view, int i) {
        switch (i) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                sheet.sheetExpanded = false;
                sheet.promoIcon.setImageResource(R.drawable.icozoomout);
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                sheet.sheetExpanded = true;
                sheet.promoIcon.setImageResource(R.drawable.icozoomin);
                break;
        }
    }
}
