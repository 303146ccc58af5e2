// Stand-in for Firebase's UserInfo: one entry of FirebaseUser.getProviderData() ("password", "google.com", "facebook.com").
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
