// Stand-in for Firebase's FirebaseAuthWeakPasswordException: a password shorter than 6 characters.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(String code, String message) { super(code, message); }
}
