package app.ui;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.o_2;

import java.util.List;

public class FragmentTabAdapter extends i0_2 {

    public List<o_2> fragments;

    public FragmentTabAdapter(d0_2 fm, List<o_2> fragments) {
        super(fm);
        // Stored by reference, so c() reflects later changes to this list.
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return fragments.size();
    }

}
