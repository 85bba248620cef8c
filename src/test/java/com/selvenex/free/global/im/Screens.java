/*
 * Renders the window stack to a PNG by reading WindowManagerGlobal's private mViews list through
 * reflection. The bitmap takes the widest window's size, and each visible window is drawn at the
 * position its layout params and gravity give. A window that is neither the base nor an
 * application window first gets a half-transparent black wash over everything drawn so far, so the
 * windows before it appear dimmed beneath it.
 */
package com.selvenex.free.global.im;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/** Test helper: saves what the screen shows (every window, top one last) as target/screens/NAME.png. */
public final class Screens {
    public static File save(String name) throws Exception {
        Field viewsField = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
        viewsField.setAccessible(true);
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> views = (List<View>) viewsField.get(global);
        // Only a strictly wider view replaces base, so among windows of equal width the earliest
        // in the list sets the bitmap size.
        View base = views.get(0);
        for (View v : views) {
            if (v.getWidth() > base.getWidth()) {
                base = v;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View v : views) {
            if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0) {
                continue;
            }
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            if (v != base && lp.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                canvas.drawColor(Color.argb(128, 0, 0, 0));
            }
            int x = lp.x, y = lp.y;
            // Centre gravity adds half the spare height to lp.y: with base 800 high, a window 200
            // high and lp.y 0, y is 300.
            if ((lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                y += (base.getHeight() - v.getHeight()) / 2;
            } else if ((lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                // BOTTOM reads lp.y as a gap from the bottom edge, so the same sizes give y 600.
                y = base.getHeight() - v.getHeight() - lp.y;
            }
            if ((lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                x += (base.getWidth() - v.getWidth()) / 2;
            }
            canvas.save();
            canvas.translate(x, y);
            v.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
