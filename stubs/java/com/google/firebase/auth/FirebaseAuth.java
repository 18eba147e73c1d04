// Stand-in for Firebase Authentication: email sign-in succeeds for any non-empty email and password.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public void signOut() {
    }

    /**
     * Any non-empty email and password sign in here. No account is checked.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new FirebaseException("Email and password must not be empty"));
        }
        return Tasks.forResult(new AuthResult() {
        });
    }
}
