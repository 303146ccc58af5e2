// Stand-in for Firebase's AuthResult: the user a sign-in or account creation signed in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
