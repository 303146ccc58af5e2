// Stand-in for Firebase's FirebaseException: the base of the auth and storage errors.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) { super(message); }
    public FirebaseException(String message, Throwable cause) { super(message, cause); }
}
