package com.peldelia.shout.Firebase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

//get the current device token and store into SharedPreferences
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
	/**
	 * Keeps the latest instance ID token in SharedPreferences and tells the UI
	 * through a local broadcast.
	 */
	private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();


	@Override
	public void onTokenRefresh() {
		super.onTokenRefresh();

		// Runs whenever the token changes. The new token is saved before the broadcast, so
		// receivers can already read it from preferences.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();

		// Saving reg id to shared preferences
		storeRegIdInPref(refreshedToken);

		sendRegistrationToServer(refreshedToken);

		// Notify UI that registration has completed
		Intent registrationComplete = new Intent("registrationComplete");
		// Receivers of "registrationComplete" read the token from the "token" extra.
		registrationComplete.putExtra("token", refreshedToken);
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

	}

	// only logs the token
	private void sendRegistrationToServer(final String token) {
		Log.e(TAG, "sendRegistrationToServer: " + token);
	}

	// storing the token to SharedPreferences
	private void storeRegIdInPref(String token) {
		// Mode 0 is private. commit() writes synchronously, so "regId" is stored before this
		// method returns.
		SharedPreferences pref =getApplicationContext().getSharedPreferences("ah_firebase", 0);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("regId",token);
		editor.commit();
	}
}
