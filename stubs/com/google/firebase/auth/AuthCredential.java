// Stand-in for Firebase's AuthCredential: a provider id with its token (e-mail + password for "password").
package com.google.firebase.auth;

public class AuthCredential {
    final String provider, token, password;

    AuthCredential(String provider, String token, String password) {
        this.provider = provider;
        this.token = token;
        this.password = password;
    }
}
