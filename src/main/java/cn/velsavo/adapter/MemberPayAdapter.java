/*
 * Pages through a given list of MemberFragment instances in list order, one page per fragment.
 */
package cn.velsavo.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.velsavo.fragment.MemberFragment;

import java.util.List;

public class MemberPayAdapter extends FragmentPagerAdapter {

    private Context context;

    private List<MemberFragment> fragments;

    public MemberPayAdapter(FragmentManager fm, List<MemberFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the existing instance; FragmentPagerAdapter asks for it only when that page's
        // fragment is not yet in the FragmentManager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
