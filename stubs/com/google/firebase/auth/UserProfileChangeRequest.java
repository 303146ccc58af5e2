// Stand-in for Firebase's UserProfileChangeRequest: the display name and/or photo that updateProfile sets.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    /**
     * Package-private fields here; Firebase's request offers public getDisplayName() and
     * getPhotoUri() instead.
     */
    final String displayName;
    final Uri photoUri;
    final boolean displayNameSet, photoUriSet;

    private UserProfileChangeRequest(Builder b) {
        displayName = b.displayName;
        photoUri = b.photoUri;
        displayNameSet = b.displayNameSet;
        photoUriSet = b.photoUriSet;
    }

    public static class Builder {
        private String displayName;
        private Uri photoUri;
        private boolean displayNameSet, photoUriSet;

        public Builder setDisplayName(String name) { displayName = name; displayNameSet = true; return this; }
        public Builder setPhotoUri(Uri uri) { photoUri = uri; photoUriSet = true; return this; }
        public UserProfileChangeRequest build() { return new UserProfileChangeRequest(this); }
    }
}
