/*
 * Creates a new fragment per request: position 0 is InviteShareFragment and every other position
 * is GroupFragment. The caller's tab count sets how many pages exist, so a count of 3 would give
 * two GroupFragment pages.
 */
package com.peldelia.shout.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldelia.shout.Fragment.GroupFragment;
import com.peldelia.shout.Fragment.InviteShareFragment;

/**
 * SN_Fragment's pages: invite and share, then the group.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private int numOfTabs;

    public ViewPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new InviteShareFragment();
        }
        return new GroupFragment();
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
