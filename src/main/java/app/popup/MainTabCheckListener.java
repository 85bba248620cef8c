package app.popup;

import android.widget.RadioGroup;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;

public class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final MainActivity activity;

    public MainTabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Inverse of MainPagerPageChangeListener. Checking the button that is already checked does
        // not fire again, so the two do not loop. Unknown ids leave the pager unchanged.
        switch (i) {
            case 2131296389:
                activity.viewPager.setCurrentItem(1);
                break;
            case 2131296390:
                activity.viewPager.setCurrentItem(2);
                break;
            case 2131296391:
                activity.viewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }
}
