// Stand-in for Firebase's FirebaseAuthInvalidUserException: no account for the e-mail, or the credential belongs to another user.
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String code, String message) { super(code, message); }
}
