/*
 * Serves the pages of a FragmentPagerAdapter from a caller-supplied list of already created
 * Fragment objects, so the page count and each page's fragment come straight from that list by
 * index.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Stored by reference, so getCount() reflects later changes to this list.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
