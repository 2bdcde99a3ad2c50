/*
 * Backs a ViewPager2 with a mutable list of fragments: the page count is the list size, and each
 * page is the fragment stored at that position.
 */
package fans.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public FragmentListAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        fragments = new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment createFragment(int pos) {
        // The index stays within the list because getItemCount reports the list size, and the
        // stored instance is returned as is.
        return fragments.get(pos);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
