// Stand-in for Firebase's FirebaseAuthInvalidCredentialsException: malformed e-mail or wrong password.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String code, String message) { super(code, message); }
}
