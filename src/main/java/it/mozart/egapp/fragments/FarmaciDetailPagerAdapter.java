/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter, one page per
 * list entry in list order, and keeps a reference to the owning detail fragment.
 */
package it.mozart.egapp.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class FarmaciDetailPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    final Fragment_FarmaciDetail detailFragment;

    public FarmaciDetailPagerAdapter(Fragment_FarmaciDetail detailFragment, FragmentManager fm, List fragments) {
        super(fm);

        this.detailFragment = detailFragment;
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

    /**
     * POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so all
     * pages are rebuilt from the list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
