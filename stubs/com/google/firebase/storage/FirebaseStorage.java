// Stand-in for Firebase's FirebaseStorage: objects are files under a local folder, the system property
// "firebase.storage.dir" if set, else <files dir of the FirebaseApp context>/firebase-storage
// (java.io.tmpdir/firebase-storage without a context). The folder is looked up on each call.
package com.google.firebase.storage;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() { return INSTANCE; }

    public StorageReference getReference() { return new StorageReference(this, ""); }

    public StorageReference getReference(String location) { return getReference().child(location); }

    File root() {
        String dir = System.getProperty("firebase.storage.dir");
        if (dir != null) return new File(dir);
        Context context = FirebaseApp.context();
        return new File(context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "firebase-storage");
    }
}
