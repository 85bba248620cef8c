/*
 * Keeps MainActivity's ViewPager in step with the radio group: lucky is page 0, contacts is page 1
 * and phone is page 2.
 */
package app.popup;

import android.widget.RadioGroup;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.R;

public class TabSwitchListener implements RadioGroup.OnCheckedChangeListener {

    public final MainActivity activity;

    public TabSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // radio button ids mapped to pager pages
        switch (checkedId) {
            case R.id.rb_contacts:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.rb_lucky:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.rb_phone:
                activity.viewPager.setCurrentItem(2);
                // Any other id, including -1 when the group is cleared, falls through without a
                // page change.
                break;
        }
    }
}
