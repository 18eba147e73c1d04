/*
 * Collects name, referral, mobile number, email and password, checks them in a fixed order, and
 * sends them with the device's Firebase instance token to the register endpoint through the shared
 * Retrofit client. A reply whose flag is "true" leads on to a Firebase email sign-in with values
 * taken from that reply. Any other reply, or a network failure, closes the progress dialog and
 * ends the attempt there. After the sign-in succeeds, the whole reply is stored as JSON in
 * Preference along with its ids. This screen is then replaced by ActivityFragment opened on the
 * Notification page. The progress dialog opened before the request stays up across both
 * asynchronous steps and is closed inside the callbacks.
 */
package com.peldelia.shout.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Model.RegisterResponse;
import com.peldelia.shout.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Register screen opened from ActivityLogin. A successful registration signs in and saves the
 * user just as a login does.
 */
public class ActivityManuallyRegister extends AppCompatActivity implements View.OnClickListener {
    TextView registerButton;

    LinearLayout mainLayout;
    EditText nameField;
    EditText referralField;
    EditText mobileNumberField;
    EditText emailField;
    EditText passwordField;

    String imei = "";
    String secondImei = "";
    /**
     * These hold the values read on the latest register attempt; AttemptRegister overwrites them
     * on every tap before validating.
     */
    String firebaseToken = "";
    String userName = "";
    String referral = "";
    String mobileNumber = "";
    String email = "";
    String password = "";
    /**
     * Set in onCreate; RegisterAuthentication signs out of it and then signs in again on the same
     * instance.
     */
    FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manually_register);
        firebaseAuth = FirebaseAuth.getInstance();
        findViews();
    }

    private void findViews() {
        registerButton = (TextView) findViewById(R.id.bt_register);

        mainLayout = (LinearLayout) findViewById(R.id.ll_MainLayout);
        nameField = (EditText) findViewById(R.id.et_Name);
        referralField = (EditText) findViewById(R.id.et_Referral);
        mobileNumberField = (EditText) findViewById(R.id.et_MNo);
        emailField = (EditText) findViewById(R.id.et_Email);
        passwordField = (EditText) findViewById(R.id.et_Pw);
        Util.setFontStyles(mainLayout);

        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == registerButton) {
            AttemptRegister();
        }
    }

    /**
     * Validates one field at a time and stops at the first failure, showing that field's message
     * and moving focus to it, so only one problem is reported per tap. Name, referral, mobile and
     * email are trimmed and the password is not, so spaces around a password are kept. The
     * referral is never checked and may be sent empty.
     */
    private void AttemptRegister() {
        userName = nameField.getText().toString().trim();
        referral = referralField.getText().toString().trim();
        mobileNumber = mobileNumberField.getText().toString().trim();
        email = emailField.getText().toString().trim();
        password = passwordField.getText().toString();
        if (userName.isEmpty())
        {
            Util.ShowToastMessage(getString(R.string.enter_name));
            nameField.requestFocus();
        }
        else if (mobileNumber.isEmpty())
        {
            Util.ShowToastMessage(getString(R.string.enter_mno));
            mobileNumberField.requestFocus();
        }
        else if (mobileNumber.length() < 10)
        {
            Util.ShowToastMessage(getString(R.string.enter_mno10));
            mobileNumberField.requestFocus();
        }
        else if (email.isEmpty())
        {
            Util.ShowToastMessage(getString(R.string.enter_email));
            emailField.requestFocus();
        }
        else if (password.isEmpty())
        {
            Util.ShowToastMessage(getString(R.string.enter_passw));
            passwordField.requestFocus();
        }
        else {
            // Without a connection nothing is sent and no dialog is opened.
            if (Util.isInterNetAvailable(this, true)) {
                // The dialog opened here is closed by whichever callback ends the attempt. When
                // the server accepts, that is the Firebase sign-in callback, not this request's.
                Util.pdialog(this);
                // The token is read at submit time, so it is whatever Firebase holds at that
                // moment.
                firebaseToken = FirebaseInstanceId.getInstance().getToken();
                Appcontroller.getInstance().getApi().getDataRrgister(userName, referral, mobileNumber, imei, secondImei,
                        firebaseToken, email, password).enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, final Response<RegisterResponse> responseCall) {
                        // A non-2xx reply only closes the dialog, with no message. A 2xx reply
                        // whose flag is anything but the exact string "true" shows the server's
                        // message.
                        if (responseCall.isSuccessful())
                        {
                            if (responseCall.body().getFlag().equals("true"))
                                RegisterAuthentication(responseCall);
                            else
                            {
                                Util.pdialog_dismiss();
                                Util.ShowToastMessage(responseCall.body().getMessage());
                            }
                        }
                        else
                            Util.pdialog_dismiss();
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        // Network or conversion failures land here and show the throwable's
                        // message.
                        Util.pdialog_dismiss();
                        Util.ShowToastMessage(t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Runs only after the server accepted the registration. Signing out first means the new
     * account takes the place of any user already signed in. Both sign-in arguments are read from
     * getApplicationgmail of the reply.
     */
    private void RegisterAuthentication(final Response<RegisterResponse> responseCall) {
        try {
            firebaseAuth.signOut();
            firebaseAuth.signInWithEmailAndPassword(responseCall.body().getApplicationgmail(),
                    responseCall.body().getApplicationgmail()).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    Util.pdialog_dismiss();
                    if (!task.isSuccessful()) {
                        Util.ShowToastMessage("" + task.getException());
                    } else {
                        // If converting the reply to JSON fails, the error is only logged. The ids
                        // below are still saved and the screen still moves on.
                        try {
                            Preference.setDataLogin(new JSONObject(new Gson().toJson(responseCall.body())).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Preference.setUID(responseCall.body().getData().getUnique_id());
                        Preference.setAID(responseCall.body().getData().getAuto_inc());
                        Preference.setGCMID(responseCall.body().getGcm_id());
                        Intent intent = new Intent(getApplicationContext(), ActivityFragment.class);
                        // If ActivityFragment is already in the back stack, CLEAR_TOP finishes the
                        // activities above it. The finish() below also removes this screen, so
                        // Back does not return to the register form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("FName", getString(R.string.Notification));
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
