// Stand-in for Firebase's FirebaseInstanceId: one random id and token per install, kept in the app's
// SharedPreferences (or in memory when no FirebaseApp context is known).
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    private final SecureRandom random = new SecureRandom();
    private String memoryId, memoryToken;

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        Context context = FirebaseApp.context();
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String id = prefs != null ? prefs.getString("id", null) : memoryId;
        String token = prefs != null ? prefs.getString("token", null) : memoryToken;
        if (id == null || token == null) {
            // The id and token are made locally and returned in a completed Task, unlike Firebase,
            // which gets the token from its servers asynchronously.
            id = random(22);
            token = id + ":" + random(140);
            if (prefs != null) prefs.edit().putString("id", id).putString("token", token).apply();
            else { memoryId = id; memoryToken = token; }
        }
        return Tasks.forResult(new InstanceIdResult(id, token));
    }

    private String random(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }
}
