/*
 * An index strip that draws its 28 labels in equal stacked cells and highlights the one under the
 * finger. It handles every touch itself in dispatchTouchEvent. The touch's vertical position maps
 * to an index; when the index changes, the listener gets the letter and the hint text view shows
 * it. Lifting or cancelling the touch clears the highlight and hides the hint. The listener and
 * the text view may each be null.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical strip of section letters beside a list: touching a letter reports it and shows it
 * in the hint text view.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public OnTouchingLetterChangedListener listener;
    public TextView textView;
    /**
     * Index of the highlighted label, or -1 while nothing is touched. onDraw compares each index
     * against it.
     */
    public int choose = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multiplying by scaled density makes the label size follow the user's font-size setting,
        // like sp units.
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3BBBA4") : Color.parseColor("#666666"));
            // The baseline sits at 0.8 of each cell. With a 560-pixel strip the cells are 20
            // pixels high, so label 0 is drawn at y = 16 and label 1 at y = 36.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Takes y as a fraction of the height times 28: at 26.5/28 of the height this gives 26,
        // which is "Z". The cast truncates toward zero, so a touch just above the top still gives
        // 0. Touches further out fall outside 0..27 and are rejected by the range check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            // Only a change of letter notifies, so dragging within one cell sends a single
            // callback.
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Redrawing on every event keeps the highlight in step with choose, including its reset to
        // -1.
        invalidate();
        // Returning true consumes every event, so the strip keeps receiving the rest of the
        // gesture.
        return true;
    }
}
