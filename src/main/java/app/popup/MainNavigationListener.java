/*
 * Handles drawer menu choices in the main activity. Each of the four known items starts its
 * activity and closes the drawer. Any other item is reported as not handled.
 */
package app.popup;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.selvenex.free.global.im.ActivityDemo.CallRatesActivity;
import com.selvenex.free.global.im.ActivityDemo.FAQSActivity;
import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.ActivityDemo.SettingActivity;
import com.selvenex.free.global.im.ActivityDemo.TermsOfServiceActivity;
import com.selvenex.free.global.im.R;

public class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each drawer item opens its screen; the drawer closes behind it.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each case starts a new activity with an explicit Intent. The main activity itself is not
        // finished, so back returns to it.
        switch (item.getItemId()) {
            case R.id.nav_setting:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.nav_rates:
                activity.startActivity(new Intent(activity, CallRatesActivity.class));
                break;
            case R.id.nav_faq:
                activity.startActivity(new Intent(activity, FAQSActivity.class));
                break;
            case R.id.nav_terms:
                activity.startActivity(new Intent(activity, TermsOfServiceActivity.class));
                break;
            default:
                // Returning false leaves the drawer open and tells NavigationView the item was not
                // handled, so it is not shown as selected.
                return false;
        }
        // Reached only after one of the four cases, since the default case has already returned.
        // The drawer slides out from the start edge.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
