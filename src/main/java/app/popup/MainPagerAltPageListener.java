package app.popup;

import androidx.viewpager.widget.ViewPager;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.R;

public class MainPagerAltPageListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public MainPagerAltPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float f1, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Pages 0 and 2 check the opposite buttons from MainPagerPageChangeListener, and page 1
        // checks the same one.
        switch (i) {
            case 0:
                activity.tabGroup.check(R.id.rb_lucky);
                break;
            case 1:
                activity.tabGroup.check(R.id.rb_contacts);
                break;
            case 2:
                activity.tabGroup.check(R.id.rb_phone);
                break;
        }
    }
}
