/*
 * Draws a prize wheel as equal pie sectors in alternating colours, each labelled with its prize.
 * The whole face is rotated by currentAngle minus offsetAngle. getCurrentPosition maps that same
 * angle back to the sector under the top pointer. The size is fixed in the constructor from the
 * screen's smaller side, so onMeasure ignores the parent's limits. Callers that change
 * currentAngle must redraw the view before the new angle shows.
 */
package com.selvenex.free.global.im.CustomViewDemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.StringUtils;

/**
 * The wheel face: one sector per prize, sector i centred i * itemAngle clockwise from the top,
 * where the pointer is. currentAngle is the clockwise turn of the face, so turning by itemAngle
 * brings the previous sector under the pointer.
 */
public class RotatePan extends View {
    // The fragment's wheelPrizes, sector by sector
    public String[] prizes = new String[]{"10", "200", "50", "20", "100", "10", "500", "5"};
    /**
     * This uses integer division and runs once, so with eight prizes it is 45. A prize count that
     * does not divide 360 leaves a gap at the end of the wheel. Replacing prizes later does not
     * change this value.
     */
    public int itemAngle = 360 / prizes.length;
    public int currentAngle = 0;
    public int offsetAngle = 0;
    public Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int size;

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp inside the 50dp margin of the LuckPanLayout, which leaves room for its lights
        size = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) - StringUtils.dpToPx(context, 130f);
        textPaint.setColor(Color.parseColor("#2C3B5A"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(StringUtils.dpToPx(context, 18f));
        textPaint.setFakeBoldText(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float c = getWidth() / 2f;
        RectF oval = new RectF(0, 0, getWidth(), getHeight());
        canvas.save();
        canvas.rotate(currentAngle - offsetAngle, c, c);
        for (int i = 0; i < prizes.length; i++) {
            sectorPaint.setColor(Color.parseColor(i % 2 == 0 ? "#FFE082" : "#FFAB40"));
            // drawArc measures angles from the three o'clock position, so -90 moves sector 0 to
            // the top. Subtracting half an item centres each sector on its angle: with 45 degrees,
            // sector 1 spans -67.5 to -22.5.
            canvas.drawArc(oval, -90 + i * itemAngle - itemAngle / 2f, itemAngle, true, sectorPaint);
            canvas.save();
            // The canvas is turned by the sector's own angle so the label can be drawn upright at
            // the top. It sits 0.35 of the radius below the rim, on that sector's centre line. The
            // inner save and restore keep the turns from adding up across the loop.
            canvas.rotate(i * itemAngle, c, c);
            canvas.drawText(prizes[i], c, c * 0.35f, textPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    public int getCurrentPosition() {
        // The double modulo keeps the angle in 0..359 even when the difference is negative: -45
        // becomes 315.
        int angle = ((currentAngle - offsetAngle) % 360 + 360) % 360;
        // A clockwise turn of k sectors brings sector length minus k under the pointer. With 8
        // prizes and 90 degrees, 90/45 = 2 and (8 - 2) % 8 = 6. At 0 degrees the last modulo turns
        // 8 into 0, and 30 degrees truncates to the same 0.
        return (prizes.length - angle / itemAngle) % prizes.length;
    }

    public int getSelectedPosition() {
        return getCurrentPosition();
    }
}
