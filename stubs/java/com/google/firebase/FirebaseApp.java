// Stand-in for FirebaseApp: initializeApp only hands back an instance.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
