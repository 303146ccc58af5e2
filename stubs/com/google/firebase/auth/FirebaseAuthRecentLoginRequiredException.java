// Stand-in for Firebase's FirebaseAuthRecentLoginRequiredException: updatePassword more than 5 minutes after the last sign-in.
package com.google.firebase.auth;

public class FirebaseAuthRecentLoginRequiredException extends FirebaseAuthException {
    public FirebaseAuthRecentLoginRequiredException(String code, String message) { super(code, message); }
}
