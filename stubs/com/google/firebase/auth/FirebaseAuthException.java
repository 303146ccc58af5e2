// Stand-in for Firebase's FirebaseAuthException: an auth failure with Firebase's error code (e.g. ERROR_WRONG_PASSWORD).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String code, String message) {
        super(message);
        errorCode = code;
    }

    public String getErrorCode() { return errorCode; }
}
