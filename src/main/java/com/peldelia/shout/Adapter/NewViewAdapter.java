/*
 * Creates a new fragment each time the pager asks for a page: position 0 gives WalletFragment, 1
 * gives WithdrawalFragment and any other position gives WithdrawalHFragment. The page count comes
 * from the caller. A count of 5 would show WithdrawalHFragment on pages 2, 3 and 4.
 */
package com.peldelia.shout.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldelia.shout.Fragment.WalletFragment;
import com.peldelia.shout.Fragment.WithdrawalFragment;
import com.peldelia.shout.Fragment.WithdrawalHFragment;

/**
 * NewFragment's pages: wallet, withdrawal, withdrawal history.
 */
public class NewViewAdapter extends FragmentStatePagerAdapter {

    private int numOfTabs;

    public NewViewAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new WalletFragment();
            case 1:
                return new WithdrawalFragment();
            default:
                return new WithdrawalHFragment();
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
