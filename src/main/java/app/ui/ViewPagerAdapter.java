/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view at a position
 * to the container and returns that same view as the page key, destroyItem removes it, and
 * isViewFromObject matches by identity. A null list counts as zero pages.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        if (views != null) {
            return views.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because the key returned by instantiateItem is the view itself.
        return view == object;
    }

}
