/*
 * Reads the theme's overlay settings and the screen density once, at construction, so later theme
 * changes are not picked up.
 */
package app.ui.elevation;

import android.content.Context;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads the elevation overlay attributes from the theme of the given context.
 */
public class ElevationOverlayProvider {
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayProvider(Context context) {
        // Attributes missing from the theme fall back to a disabled overlay and to color 0.
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // Density is the scale from dp to pixels; for example, it is 2.0 where 1 dp is 2 px.
        this.displayDensity = context.getResources().getDisplayMetrics().density;

    }
}
