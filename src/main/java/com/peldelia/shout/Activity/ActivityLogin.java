/*
 * Takes a mobile number and password and sends them, with the device IMEI values and the Firebase
 * messaging token, to the login API. On success it signs into Firebase Auth, stores the session
 * data and opens ActivityFragment on its notification view. The token is read in findViews and
 * again on a registrationComplete broadcast. The IMEIs are read on every resume, which also asks
 * for READ_PHONE_STATE at most once per instance. The local broadcast receiver is registered in
 * onResume and removed in onPause.
 */
package com.peldelia.shout.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.CommonClass.Util;
import com.peldelia.shout.Firebase.NotificationUtils;
import com.peldelia.shout.Model.LoginResponse;
import com.peldelia.shout.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityLogin extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Static handle to the live instance; onDestroy clears it only if it still points at this
     * activity, because a newer instance may already have replaced it.
     */
    public static ActivityLogin activityLogin = null;
    private static final int RC_SIGN_IN = 7;
    TextView signInImage,  registerText, loginButton;

    LinearLayout mainLayout;
    EditText mobileNumberField;
    EditText passwordField;

    /**
     * The IMEI fields start empty and stay so until getImeiNumberMethod fills them, so an early
     * login sends empty values.
     */
    String imei="";
    String secondImei="";
    String firebaseToken="";
    String mobileNumber="";
    String password="";
    FirebaseAuth firebaseAuth;

    TextView labelView;
    BroadcastReceiver registrationReceiver;
    /**
     * Boxed Boolean, so it is null until a permission result or an IMEI read sets it.
     */
    Boolean permissionGranted;
    /**
     * Set once the dialog has been requested, so the request runs at most once per instance even
     * though getImeiNumberMethod runs on every resume.
     */
    boolean permissionAsked;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activityLogin=this;
        firebaseAuth = FirebaseAuth.getInstance();
        findViews();
    }

    private void findViews() {
        signInImage= (TextView) findViewById(R.id.iv_signin);

        registerText=(TextView)findViewById(R.id.txtregister);
        loginButton=(TextView)findViewById(R.id.bt_login);

        mainLayout=(LinearLayout)findViewById(R.id.ll_MainLayout);
        mobileNumberField=(EditText)findViewById(R.id.et_MNo);
        passwordField=(EditText)findViewById(R.id.et_Pw);
        Util.setFontStyles(mainLayout);

        signInImage.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        firebaseAuth = FirebaseAuth.getInstance();
        signInImage.setOnClickListener(this);

        // On registrationComplete it subscribes to the global topic and rereads the token, so a
        // later login sends the new value; on pushNotification it only shows the message as a
        // toast.
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    readFirebaseToken();
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Reads the token now so that a login made before any registrationComplete broadcast still
        // sends whatever token exists, which may be null if none has been issued yet.
        readFirebaseToken();
    }

    private void readFirebaseToken() {
        firebaseToken= FirebaseInstanceId.getInstance().getToken();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; the register label opens manual registration, and any
        // other clicked view does nothing.
        if (v==loginButton) {
            Log.e("msgggg","mdgggg");
            AttemptLogin("Login");

        } else if(v==registerText){
            Intent intent=new Intent(ActivityLogin.this,ActivityManuallyRegister.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
    /**
     * Checks the input in order and stops at the first failure, showing a toast and focusing that
     * field: empty number, number shorter than 10 characters, then empty password. For example,
     * "98765" fails the length check and the password is never looked at. The progress dialog is
     * shown and the request sent only when all checks and the network check pass.
     */
    private void AttemptLogin(final String Type) {
        mobileNumber= mobileNumberField.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as part of it.
        password= passwordField.getText().toString();
        if (mobileNumber.isEmpty())
        {
            Util.ShowToastMessage(getString(R.string.enter_mno));
            mobileNumberField.requestFocus();
        }
        else if (mobileNumber.length()<10)
        {
            Util.ShowToastMessage(getString(R.string.enter_mno10));
            mobileNumberField.requestFocus();
        }
        else if (password.isEmpty())
        {
            Util.ShowToastMessage(getString(R.string.enter_passw));
            passwordField.requestFocus();
        }
        else{
            if (Util.isInterNetAvailable(this,true)) {
                Util.pdialog(this);
                Appcontroller.getInstance().getApi().getDataLogin(imei,secondImei, firebaseToken, mobileNumber, password).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, final Response<LoginResponse> responseCall) {
                        // A flag of "true" hands off to LoginAuthentication, which dismisses the
                        // dialog itself once Firebase answers; every other path dismisses it here,
                        // including a non-2xx HTTP reply. Code 1 shows a non-empty message, code 2
                        // shows it only for Google or Login requests, and 999 or any other code
                        // closes without a message.
                        if (responseCall.isSuccessful())
                        {
                            if (responseCall.body().getFlag().equals("true"))
                                LoginAuthentication(responseCall);
                            else
                            {
                                Util.pdialog_dismiss();
                                if (responseCall.body().getCode().equals("1"))
                                {
                                    if (!responseCall.body().getMessage().equals(""))
                                        Util.ShowToastMessage(responseCall.body().getMessage());
                                }
                                else if (responseCall.body().getCode().equals("2"))
                                {
                                    if (Type.equals("Google") || Type.equals("Login"))
                                        Util.ShowToastMessage(responseCall.body().getMessage());
                                }
                                else if (responseCall.body().getCode().equals("999"))
                                {
                                }
                            }
                        }
                        else
                            Util.pdialog_dismiss();
                    }
                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        Util.pdialog_dismiss();
                        Util.ShowToastMessage(t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Signs out any current Firebase user, then signs in using the reply's applicationgmail value
     * for both the email and the password arguments. The reply is stored only after Firebase
     * succeeds: first the whole body as JSON, then unique_id, Auto_inc and the GCM id. It then
     * opens ActivityFragment with the Notification name so that screen shows NotificationFragment.
     * If Firebase fails, the exception text is shown and the user stays on this screen.
     */
    private void LoginAuthentication(final Response<LoginResponse> responseCall) {
        try {
            firebaseAuth.signOut();
            firebaseAuth.signInWithEmailAndPassword(responseCall.body().getApplicationgmail(),
                    responseCall.body().getApplicationgmail()) .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    Util.pdialog_dismiss();
                    if (!task.isSuccessful()) {
                        Util.ShowToastMessage("" + task.getException());
                    } else {
                        try {
                            // A failure while turning the body into JSON is only printed, and the
                            // ids below are still saved.
                            Preference. setDataLogin(new JSONObject(new Gson().toJson(responseCall.body())).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Preference.setUID(responseCall.body().getData().getUnique_id());
                        Preference.setAID(responseCall.body().getData().getAuto_inc());
                        Preference.setGCMID(responseCall.body().getGcm_id());
                        Intent intent = new Intent(getApplicationContext(), ActivityFragment.class);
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

    @Override
    protected void onDestroy() {
        if (activityLogin == this)
            activityLogin = null;
        super.onDestroy();
    }

    private void BackCode() {
        finish();
    }

    @Override
    public void onBackPressed() {
        BackCode();
    }
    /**
     * Code 100 is the one marshmallowPermission uses. On grant the IMEIs are reread at once; on
     * denial, or on an empty result array from a cancelled dialog, the flag is only cleared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                    getImeiNumberMethod();
                } else {
                    permissionGranted = false;
                }
                break;
        }
    }
    public void marshmallowPermission() {
        permissionAsked = true;
        ActivityCompat.requestPermissions(ActivityLogin.this,
                new String[]{ Manifest.permission.READ_PHONE_STATE},
                100);
    }
    /**
     * Registering here and unregistering in onPause limits the toasts and token rereads to while
     * the screen is in front; the IMEI read runs on every resume so that a permission granted
     * later is picked up.
     */
    @Override
    protected void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("pushNotification"));
        // clear the notification area
        NotificationUtils.clearNotifications(getApplicationContext());
        getImeiNumberMethod();
        super.onResume();
    }
    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }
    /**
     * Tries the single-SIM device id first; if either field is still empty, it reads per-slot ids,
     * where slot 0 fills imei and slot 1 fills secondImei on a two-slot phone. Without the
     * permission these calls throw SecurityException, which the catches absorb. The
     * NoSuchMethodError and NoClassDefFoundError catches cover systems older than API 23, which
     * lack the per-slot calls.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getImeiNumberMethod() {
        try {
            try {
                TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                imei = telephonyManager.getDeviceId();
                permissionGranted = true;
            } catch (Exception e) {
                e.printStackTrace();
                permissionGranted = false;
            }
            // secondImei is set only in this block, so on single-slot phones it stays empty and
            // this second pass repeats on every call.
            if (imei.isEmpty() || secondImei.isEmpty()) {
                try {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);//sim1-imei
                    try {
                        if (tm.getPhoneCount() == 2) {
                            imei = tm.getDeviceId(0);//for sim1
                            secondImei = tm.getDeviceId(1);//for sim2
                        } else {
                            imei = tm.getDeviceId(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            permissionGranted = false;
            e.printStackTrace();
        }
        if (!permissionAsked && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            marshmallowPermission();
    }
}
