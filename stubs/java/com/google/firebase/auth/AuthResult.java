// Stand-in for the Firebase Authentication AuthResult.
package com.google.firebase.auth;

public interface AuthResult {
}
