/*
 * Shows a two-page pager under two tab layouts and keeps the selected page and the tab backgrounds
 * in step. onCreateView inflates the layout and calls findView. It then attaches the adapter and
 * picks the start page from Util.Codeflag. A tap on a tab moves the pager in onClick, and a swipe
 * is reported to onPageSelected. Both paths apply the same pair of drawables: the _java drawable
 * goes on the selected tab and the _xml drawable on the other one.
 */
package com.peldelia.shout.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldelia.shout.Adapter.ViewPagerAdapter;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.R;

public class SN_Fragment extends Fragment implements View.OnClickListener {
    View rootView;
    ViewPagerAdapter pagerAdapter;
    ViewPager viewPager;
    LinearLayout shareLayout;
    LinearLayout networkLayout;

    private void findView() {
        viewPager = rootView.findViewById(R.id.view_pager);
        shareLayout = rootView.findViewById(R.id.share_tv);
        networkLayout = rootView.findViewById(R.id.network_tv);
        // The pager is registered as well, but onClick has no branch for it, so a tap on the pager
        // itself does nothing here.
        viewPager.setOnClickListener(SN_Fragment.this);
        shareLayout.setOnClickListener(SN_Fragment.this);
        networkLayout.setOnClickListener(SN_Fragment.this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against the fields set in findView. For the same
        // index, the backgrounds set here are the same ones onPageSelected sets, so a tap and a
        // swipe leave the tabs looking alike.
        if (v == shareLayout) {
            viewPager.setCurrentItem(0);
            shareLayout.setBackground(getResources().getDrawable(R.drawable.share_java));
            networkLayout.setBackground(getResources().getDrawable(R.drawable.network_xml));
        } else if (v == networkLayout) {
            viewPager.setCurrentItem(1);
            shareLayout.setBackground(getResources().getDrawable(R.drawable.share_xml));
            networkLayout.setBackground(getResources().getDrawable(R.drawable.network_java));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sn, container, false);
        findView();
        // The second argument is 2, and this class only ever selects index 0 or index 1.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 2);
        viewPager.setAdapter(pagerAdapter);
        // The page listener is added only after this call, so the start page is never reported to
        // onPageSelected. That is why the two setBackground calls below set the matching tab look
        // directly.
        if (Util.Codeflag) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        shareLayout.setBackground(getResources().getDrawable(Util.Codeflag ? R.drawable.share_xml : R.drawable.share_java));
        networkLayout.setBackground(getResources().getDrawable(Util.Codeflag ? R.drawable.network_java : R.drawable.network_xml));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // Position 0 marks the first tab as selected; any other position marks the second.
                if (position == 0) {
                    shareLayout.setBackground(getResources().getDrawable(R.drawable.share_java));
                    networkLayout.setBackground(getResources().getDrawable(R.drawable.network_xml));
                } else {
                    shareLayout.setBackground(getResources().getDrawable(R.drawable.share_xml));
                    networkLayout.setBackground(getResources().getDrawable(R.drawable.network_java));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return rootView;
    }
}
