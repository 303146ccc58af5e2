// Stand-in for Firebase's EmailAuthProvider: builds e-mail/password credentials.
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {}

    public static AuthCredential getCredential(String email, String password) {
        // Unlike Firebase, no empty-argument check.
        return new AuthCredential(PROVIDER_ID, email, password);
    }
}
