/*
 * Shows the user's balance and opens ActivityWithdrawall from a button. onCreate checks
 * connectivity and, if the device is online, starts GetEarningData. GetEarningData makes an
 * asynchronous Retrofit call keyed by Preference.getUID() and shows a progress dialog while it
 * runs. When the body's flag is "true", it writes the currency string and main_balance into
 * tv_earning. That field is assigned by findView during onCreateView.
 */
package com.peldelia.shout.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.Activity.ActivityWithdrawall;
import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.UserBalance;
import com.peldelia.shout.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletFragment extends Fragment implements View.OnClickListener {
    View rootView;
    WalletFragment fragment;
    LinearLayout mainLayout;
    private TextView tv_earning;
    Button withdrawalButton;

    // Try to get balance and update Total Earnings
    private void GetEarningData() {
        // Every branch of both callbacks calls Util.pdialog_dismiss, so the dialog opened here
        // closes after a network failure, an error status or a success.
        Util.pdialog(getActivity());
        Appcontroller.getInstance().getApi().getDataUserBalance(
                Preference.getUID()
        ).enqueue(new Callback<UserBalance>() {
            @Override
            public void onFailure(Call<UserBalance> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }

            @Override
            public void onResponse(Call<UserBalance> call, Response<UserBalance> response) {
                if (response.isSuccessful()) {
                    Util.pdialog_dismiss();
                    // The flag is compared as the string "true". Any other value leaves tv_earning
                    // unchanged. For example, a main_balance of 250 shows as the Rs string, a
                    // space, then 250.
                    if (response.body().getFlag().equals("true")) {

                        tv_earning.setText(Appcontroller.getApp().getString(R.string.Rs) + " " + response.body().getMain_balance());

                    }
                } else {
                    Util.pdialog_dismiss();
                }
            }
        });
    }

    private void findView(View rootView) {
        mainLayout = rootView.findViewById(R.id.ll_MainLayout);
        tv_earning = (TextView) rootView.findViewById(R.id.tv_earning);
        withdrawalButton = rootView.findViewById(R.id.btn_withdrawal);
        Util.setFontStyles(mainLayout);
        // Only the withdrawal button is registered, and onClick acts on that button alone.
        withdrawalButton.setOnClickListener(WalletFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        findView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
        // If isInterNetAvailable returns false, no request is made and the earnings text keeps
        // whatever the layout gave it.
        if (Util.isInterNetAvailable(getActivity(), true)) {
            GetEarningData();
        }

    }


    @Override
    public void onClick(View view) {
        if (view == withdrawalButton) {
            startActivity(new Intent(getActivity(), ActivityWithdrawall.class));
        }

    }
}
