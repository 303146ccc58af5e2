// Stand-in for Firebase's StorageException: a failed upload, download or delete in the local-folder storage.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    StorageException(String message, Throwable cause) { super(message, cause); }
}
