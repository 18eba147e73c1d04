/*
 * Hosts a three-page ViewPager with three tab strips above it and keeps the highlighted strip in
 * step with the current page. onCreateView binds the views, starts a balance request, attaches
 * NewViewAdapter through this fragment's child fragment manager, picks the start page from
 * Util.Codeflag and sets the matching strip backgrounds. Taps on a strip go through onClick and
 * swipes go through the page change listener. Both paths use the same background pattern: the
 * selected strip gets its _java drawable and the other two their _xml drawables.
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

import com.peldelia.shout.Adapter.NewViewAdapter;
import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.UserBalance;
import com.peldelia.shout.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFragment extends Fragment implements View.OnClickListener {

    ViewPager viewPager;
    LinearLayout walletTab, paytmTab, historyTab;
    NewViewAdapter pagerAdapter;
    View rootView;

    /**
     * Opens a progress dialog and requests the user balance by the stored user id; every callback
     * path dismisses the dialog, and a transport failure also shows its message as a toast.
     */
    private void GetEarningData() {
        Util.pdialog(getActivity());
        Appcontroller.getInstance().getApi().getDataUserBalance(Preference.getUID()).enqueue(new Callback<UserBalance>() {
            @Override
            public void onResponse(Call<UserBalance> call, Response<UserBalance> response) {
                if (response.isSuccessful()) {

                    Util.pdialog_dismiss();
                    response.body().getFlag().equals("true");
                } else {
                    Util.pdialog_dismiss();
                }
            }

            @Override
            public void onFailure(Call<UserBalance> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }
        });
    }


    private void findView() {
        // All four views are looked up in the rootView field, so rootView must be inflated before
        // this runs.
        viewPager = (ViewPager) rootView.findViewById(R.id.view_newpager);
        walletTab = (LinearLayout) rootView.findViewById(R.id.wallet_tv);
        paytmTab = (LinearLayout) rootView.findViewById(R.id.paytm_tv);
        historyTab = (LinearLayout) rootView.findViewById(R.id.history_tv);
        // The ViewPager also gets this listener, but onClick reacts only to the three tab strips.
        viewPager.setOnClickListener(this);
        paytmTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);
        walletTab.setOnClickListener(this);
    }

    /**
     * JELLY_BEAN is the API level that added View.setBackground, which every branch calls.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        // Each strip is tied to one page index: walletTab is page 0, paytmTab page 1 and
        // historyTab page 2.
        if (v == walletTab) {
            viewPager.setCurrentItem(0);
            walletTab.setBackground(getResources().getDrawable(R.drawable.wallet_java));
            paytmTab.setBackground(getResources().getDrawable(R.drawable.paytm_xml));
            historyTab.setBackground(getResources().getDrawable(R.drawable.history_xml));
        } else if (v == paytmTab) {
            viewPager.setCurrentItem(1);
            walletTab.setBackground(getResources().getDrawable(R.drawable.wallet_xml));
            paytmTab.setBackground(getResources().getDrawable(R.drawable.paytm_java));
            historyTab.setBackground(getResources().getDrawable(R.drawable.history_xml));
        } else if (v == historyTab) {
            viewPager.setCurrentItem(2);
            walletTab.setBackground(getResources().getDrawable(R.drawable.wallet_xml));
            paytmTab.setBackground(getResources().getDrawable(R.drawable.paytm_xml));
            historyTab.setBackground(getResources().getDrawable(R.drawable.history_java));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_new, container, false);
        findView();
        // The balance request starts on every view creation, including each time the fragment's
        // view is rebuilt.
        GetEarningData();

        // The page count of 3 must equal the number of tab strips. The pages belong to this
        // fragment's child manager.
        pagerAdapter = new NewViewAdapter(getChildFragmentManager(), 3);
        viewPager.setAdapter(pagerAdapter);
        // When Util.Codeflag is true the pager opens on page 1 (paytmTab) instead of page 0
        // (walletTab).
        if (Util.Codeflag == true) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);

        }
        // The initial backgrounds match the start page: with Codeflag true, paytmTab gets
        // paytm_java and walletTab gets wallet_xml; with Codeflag false it is the reverse.
        // historyTab always starts unselected.
        walletTab.setBackground(getResources().getDrawable(Util.Codeflag ? R.drawable.wallet_xml : R.drawable.wallet_java));
        paytmTab.setBackground(getResources().getDrawable(Util.Codeflag ? R.drawable.paytm_java : R.drawable.paytm_xml));
        historyTab.setBackground(getResources().getDrawable(R.drawable.history_xml));

        // Keeps the strip backgrounds correct when the user swipes between pages rather than
        // tapping a strip.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
                // A position other than 0, 1 or 2 changes no background.
                if (position == 0) {
                    walletTab.setBackground(getResources().getDrawable(R.drawable.wallet_java));
                    paytmTab.setBackground(getResources().getDrawable(R.drawable.paytm_xml));
                    historyTab.setBackground(getResources().getDrawable(R.drawable.history_xml));
                } else if (position == 1) {
                    walletTab.setBackground(getResources().getDrawable(R.drawable.wallet_xml));
                    paytmTab.setBackground(getResources().getDrawable(R.drawable.paytm_java));
                    historyTab.setBackground(getResources().getDrawable(R.drawable.history_xml));
                } else if (position == 2) {
                    walletTab.setBackground(getResources().getDrawable(R.drawable.wallet_xml));
                    paytmTab.setBackground(getResources().getDrawable(R.drawable.paytm_xml));
                    historyTab.setBackground(getResources().getDrawable(R.drawable.history_java));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        return rootView;
    }
}
