/*
 * Sends a withdrawal request for a typed amount to the mobile number held in the saved login data.
 * onCreate binds the views, tints the status bar on API 21+ and fills the read-only number from
 * the "data.mobile_no" entry of the stored login JSON. A tap on the withdraw label checks that an
 * amount was entered and that a connection exists, then calls AttemptWithdrawalTransaction. That
 * method sends the UID, a fixed method name, the number and the amount.
 */
package com.peldelia.shout.Activity;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ActivityWithdrawall extends AppCompatActivity implements View.OnClickListener {

    EditText amountEdit;
    String amount = "";
    String mobileNo = "";
    TextView mobileNo_txt;
    TextView paytmWithdrawal;
    ImageView iv_back;

    LinearLayout mainLayout;

    private void AttemptWithdrawalTransaction() {

        Util.pdialog(ActivityWithdrawall.this);
        Appcontroller.getInstance().getApi().getWithdrawal(Preference.getUID(), "Paytm", mobileNo, amount).enqueue(new Callback<WithdrawalResponse>() {
            @Override
            public void onResponse(Call<WithdrawalResponse> call, Response<WithdrawalResponse> response) {
                if (response.isSuccessful()) {
                    Util.pdialog_dismiss();
                    // Only the Util.Paytmwith assignment depends on the flag. Clearing the field
                    // and showing the server message happen for every successful HTTP response.
                    if (response.body().getFlag().equals("true"))
                        Util.Paytmwith=true;
                    amountEdit.setText("");
                    Util.ShowToastMessage(response.body().getMessage());
                } else {
                    Util.pdialog_dismiss();
                }


            }

            @Override
            public void onFailure(Call<WithdrawalResponse> call, Throwable t) {
                Util.pdialog_dismiss();
                Util.ShowToastMessage(t.getMessage());
            }
        });
    }

    private void findView() {

        mainLayout = (LinearLayout) findViewById(R.id.ll_MainLayout);

        amountEdit = (EditText) findViewById(R.id.et_Amount);
        mobileNo_txt = (TextView) findViewById(R.id.et_MNo);
        paytmWithdrawal = (TextView) findViewById(R.id.tv_PaytmWithdrawal);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        paytmWithdrawal.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // Disabling the field means the number sent always comes from the saved login data, not
        // from user input.
        mobileNo_txt.setEnabled(false);

        Util.setFontStyles(mainLayout);

    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard on every click, including back.
        Util.KeyBoardHide(paytmWithdrawal, this);
        if (v == paytmWithdrawal) {

            // Both values are copied into fields because AttemptWithdrawalTransaction reads the
            // fields, not parameters.
            amount = amountEdit.getText().toString();
            mobileNo = mobileNo_txt.getText().toString();

            // Only emptiness is checked. Any non-empty text is sent as typed.
            if (amount.isEmpty()) {
                Util.ShowToastMessage(getString(R.string.enter_amount));
                amountEdit.requestFocus();
                return;
            }
            Util.KeyBoardHide(paytmWithdrawal, this);

            if (Util.isInterNetAvailable(this, true))
                AttemptWithdrawalTransaction();
        } else if (v == iv_back) {

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawall);

        findView();

        JSONObject jsonObject = null;
        // getStatusBarColor and ObjectAnimator.ofArgb need API 21. The animation fades the status
        // bar from its current color to the accent color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            int colorFrom = window.getStatusBarColor();
            int colorTo = ContextCompat.getColor(ActivityWithdrawall.this, R.color.colorAccent);
            ObjectAnimator anim = ObjectAnimator.ofArgb(window, "statusBarColor", colorFrom, colorTo);
            anim.start();
        }

        // If parsing fails, the exception is logged and the number field stays empty. The
        // IOException and ClassNotFoundException catches compile only because getDataLogin
        // declares those checked exceptions.
        try {
            JSONObject jsonObjectDetail = new JSONObject(Preference.getDataLogin());
            jsonObject = jsonObjectDetail.getJSONObject("data");
            mobileNo_txt.setText(jsonObject.getString("mobile_no"));


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }



    }
}
