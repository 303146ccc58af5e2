// Stand-in for Firebase's FirebaseAuthUserCollisionException: the e-mail is already used by another account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String message) { super(code, message); }
}
