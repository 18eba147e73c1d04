/*
 * Submits a withdrawal request for the logged-in user. onCreateView fills a disabled mobile-number
 * field from data.mobile_no in the stored login JSON. A tap on the withdrawal view runs onClick,
 * which copies the amount and the number into fields and rejects an empty amount with a toast.
 * Otherwise, if the device is online, it calls AttemptWithdrawalTransaction, which sends the UID,
 * a fixed method string, the number and the amount through Retrofit. A successful response clears
 * the amount and shows the server's message, and a "true" flag also sets Util.Paytmwith.
 */
package com.peldelia.shout.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.WithdrawalResponse;
import com.peldelia.shout.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalFragment extends Fragment implements View.OnClickListener {
    View rootView;
    EditText amountField;
    TextView mobileNumberView;
    TextView paytmWithdrawalView;
    LinearLayout mainLayout;
    /**
     * Hold the last values read by onClick. AttemptWithdrawalTransaction reads these fields, not
     * the views, so onClick must fill them before calling it.
     */
    String amount = "";
    String mobileNumber = "";

    // Attempt to Transaction from Paytm
    private void AttemptWithdrawalTransaction() {
        Util.pdialog(getActivity());
        // The amount is sent exactly as typed. Only an empty string is rejected beforehand, so
        // text such as "0" is sent unchanged.
        Appcontroller.getInstance().getApi().getWithdrawal(Preference.getUID(), "Paytm", mobileNumber, amount).enqueue(new Callback<WithdrawalResponse>() {
            @Override
            public void onFailure(Call<WithdrawalResponse> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }

            @Override
            public void onResponse(Call<WithdrawalResponse> call, Response<WithdrawalResponse> response) {
                if (response.isSuccessful()) {
                    Util.pdialog_dismiss();
                    // Whatever the flag, a successful response clears the amount field and shows
                    // the server's message; the flag decides only Util.Paytmwith.
                    if (response.body().getFlag().equals("true")) {
                        Util.Paytmwith = true;


                    }
                    amountField.setText("");
                    Util.ShowToastMessage(response.body().getMessage());
                } else {
                    Util.pdialog_dismiss();
                }
            }
        });
    }

    private void findView() {
        mainLayout = rootView.findViewById(R.id.ll_MainLayout);
        amountField = (EditText) rootView.findViewById(R.id.et_Amount);
        mobileNumberView = rootView.findViewById(R.id.et_MNo);
        paytmWithdrawalView = rootView.findViewById(R.id.tv_PaytmWithdrawal);

        paytmWithdrawalView.setOnClickListener(this);
        // The number field is disabled, so its value comes only from the stored login data written
        // in onCreateView.
        mobileNumberView.setEnabled(false);
        Util.setFontStyles(mainLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_withdrawal, container, false);
        findView();
        try {
            // The extra catch clauses show that Preference.getDataLogin can throw
            // ClassNotFoundException or IOException. On any of these failures the number field
            // stays empty and the view is still returned.
            JSONObject jsonObject = new JSONObject(Preference.getDataLogin());

            JSONObject data = jsonObject.getJSONObject("data");
            mobileNumberView.setText(data.getString("mobile_no"));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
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
        // The result is ignored here; onClick checks connectivity again before each send.
        Util.isInterNetAvailable(getActivity(), true);
    }


    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, before the clicked view is checked.
        Util.KeyBoardHide(paytmWithdrawalView, getActivity());
        if (view == paytmWithdrawalView) {

            amount = amountField.getText().toString();
            mobileNumber = mobileNumberView.getText().toString();

            if (amount.isEmpty()) {
                Util.ShowToastMessage(getString(R.string.enter_amount));
                amountField.requestFocus();
            } else {
                Util.KeyBoardHide(paytmWithdrawalView, getActivity());
                if (Util.isInterNetAvailable(getActivity(), true)) {
                    AttemptWithdrawalTransaction();
                }
            }
        }
    }
}
