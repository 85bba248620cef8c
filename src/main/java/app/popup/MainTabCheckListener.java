/*
 * Switches the main ViewPager when a tab is checked: rb_phone selects page 0, rb_contacts page 1
 * and rb_lucky page 2. This is the inverse of MainPagerPageChangeListener, so tabs and pages stay
 * in step.
 */
package app.popup;

import android.widget.RadioGroup;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.R;

public class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final MainActivity activity;

    public MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_contacts:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.rb_lucky:
                activity.viewPager.setCurrentItem(2);
                break;
            case R.id.rb_phone:
                activity.viewPager.setCurrentItem(0);
                break;
            // Any other checked id leaves the current page unchanged.
            default:
                break;
        }
    }
}
