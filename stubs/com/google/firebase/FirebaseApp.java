// Stand-in for Firebase's FirebaseApp: remembers the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) { this.context = context; }

    // Unlike Firebase, a second call (a new Application in the next test) replaces the app instead of throwing.
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        Context app = context.getApplicationContext();
        instance = new FirebaseApp(app != null ? app : context);
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("FirebaseApp is not initialized in this process");
        return instance;
    }

    /** The remembered context, or null when no app was initialized (read by the other stand-ins). */
    public static synchronized Context context() { return instance == null ? null : instance.context; }
}
