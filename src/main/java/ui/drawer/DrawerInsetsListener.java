/*
 * Applies system window insets to a DrawerLayout, then consumes them so they go no further.
 */
package ui.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements android.view.View.OnApplyWindowInsetsListener {

	/**
	 * The argument is ignored; the layout is taken from the view passed to onApplyWindowInsets,
	 * which must be a DrawerLayout.
	 */
	public DrawerInsetsListener(DrawerLayout drawerLayout) {
	}

	@Override
	public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
		DrawerLayout drawerLayout = (DrawerLayout) v;
		WindowInsets insets = windowInsets;
		
        boolean leftTopInset = insets.getSystemWindowInsetTop() > 0;
        drawerLayout.setChildInsets(insets, leftTopInset);
        // Drawing stays enabled when there is a top inset or a background.
        drawerLayout.setWillNotDraw(!leftTopInset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        return insets.consumeSystemWindowInsets();
    }

}
