// Stand-in for Firebase's FirebaseUser: an account of the in-memory FirebaseAuth stand-in, with its profile,
// providers, password and the time (SystemClock.elapsedRealtime) of its last sign-in or reauthentication.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.SystemClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private static final long RECENT_LOGIN_MS = 5 * 60 * 1000L;
    private final FirebaseAuth auth;
    private final String uid, email;
    private final List<UserInfo> providerData;
    String password, displayName;
    Uri photoUrl;
    long signedInAt;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String providerId) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        UserInfo provider = () -> providerId;
        // Only the sign-in provider is listed; Firebase's list also holds an entry with provider
        // id "firebase".
        providerData = Collections.singletonList(provider);
    }

    public String getUid() { return uid; }
    public String getEmail() { return email; }
    public String getDisplayName() { synchronized (auth) { return displayName; } }
    public Uri getPhotoUrl() { synchronized (auth) { return photoUrl; } }
    public List<? extends UserInfo> getProviderData() { return providerData; }

    /**
     * Nothing is read back here; Firebase's reload refreshes the user's profile from the server.
     */
    public Task<Void> reload() { return Tasks.forResult(null); }

    public Task<Void> updatePassword(String newPassword) {
        synchronized (auth) {
            if (SystemClock.elapsedRealtime() - signedInAt > RECENT_LOGIN_MS)
                return Tasks.forException(new FirebaseAuthRecentLoginRequiredException("ERROR_REQUIRES_RECENT_LOGIN",
                        "This operation needs a recent sign-in. Sign in again before retrying."));
            try {
                FirebaseAuth.checkPassword(newPassword);
            } catch (FirebaseAuthWeakPasswordException e) {
                return Tasks.forException(e);
            }
            password = newPassword;
            return Tasks.forResult(null);
        }
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (auth) {
            try {
                if (auth.find(credential, false) != this)
                    throw new FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH", "The credential does not belong to this user.");
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
            signedInAt = SystemClock.elapsedRealtime();
            return Tasks.forResult(null);
        }
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        synchronized (auth) {
            if (request.displayNameSet) displayName = request.displayName;
            if (request.photoUriSet) photoUrl = request.photoUri;
        }
        return Tasks.forResult(null);
    }

    @Override public String toString() { return "FirebaseUser(" + uid + ", " + email + ")"; }
}
