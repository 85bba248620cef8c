/*
 * Keeps the main tab RadioGroup in step with the pager. When a page is selected, it checks the tab
 * for that page; scroll events are ignored.
 */
package app.popup;

import androidx.viewpager.widget.ViewPager;

import com.selvenex.free.global.im.ActivityDemo.MainActivity;
import com.selvenex.free.global.im.R;

public class MainPagerPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public MainPagerPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 checks rb_phone, 1 rb_contacts and 2 rb_lucky, the inverse of
        // MainTabCheckListener's mapping. Any other position leaves the tabs unchanged.
        switch (position) {
            case 0:
                activity.tabGroup.check(R.id.rb_phone);
                break;
            case 1:
                activity.tabGroup.check(R.id.rb_contacts);
                break;
            case 2:
                activity.tabGroup.check(R.id.rb_lucky);
                break;
        }
    }
}
