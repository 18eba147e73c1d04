/*
 * Shows nothing of its own. On creation it requests the splash data for the stored user id and
 * keeps the home text only when the reply's flag equals "true". Both callbacks end in OpenNext, so
 * the next screen opens after success, rejection or network failure alike.
 */
package com.peldelia.shout.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.peldelia.shout.Appcontroller;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.Model.SplashResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Asks the server for the home text, then opens ActivityMain for a signed-in user or
 * ActivityLogin otherwise, whether or not the server answered.
 */
public class ActivitySplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Appcontroller.getInstance().getApi().getsplashresponce(Preference.getUID()).enqueue(new Callback<SplashResponse>() {
            @Override
            public void onResponse(Call<SplashResponse> call, Response<SplashResponse> response) {
                if (response.isSuccessful() && "true".equals(response.body().getFlag())) {
                    Preference.setHOME_TEXT(response.body().getHome_text());
                }
                OpenNext();
            }

            @Override
            public void onFailure(Call<SplashResponse> call, Throwable t) {
                OpenNext();
            }
        });
    }

    /**
     * A non-empty stored UID counts as signed in and gets an empty FName extra. finish() keeps the
     * splash out of the back stack.
     */
    private void OpenNext() {
        Intent intent;
        if (!Preference.getUID().isEmpty()) {
            intent = new Intent(ActivitySplash.this, ActivityMain.class);
            intent.putExtra("FName", "");
        } else {
            intent = new Intent(ActivitySplash.this, ActivityLogin.class);
        }
        startActivity(intent);
        finish();
    }
}
