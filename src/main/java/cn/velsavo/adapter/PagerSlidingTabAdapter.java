/*
 * Supplies a ViewPager with pages taken by position from the given fragment list, and titles taken
 * from the same position of the title array. The page count follows the list alone.
 */
package cn.velsavo.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over android.app fragments, each with its title, for a ViewPager and its
 * PagerSlidingTabStrip.
 */
public class PagerSlidingTabAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private String[] titles;

    public PagerSlidingTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments; otherwise asking for a later page's
        // title throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
