// Stand-in for Firebase Instance ID: one random token per install, kept in SharedPreferences.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * The token is a random UUID made and stored on the device, never fetched from Firebase.
     */
    public String getToken() {
        SharedPreferences pref = ActivityThread.currentApplication().getSharedPreferences("firebase_iid", 0);
        String token = pref.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            pref.edit().putString("token", token).commit();
        }
        return token;
    }
}
