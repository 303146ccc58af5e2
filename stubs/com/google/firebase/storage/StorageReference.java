// Stand-in for Firebase's StorageReference: a path ("/a/b.jpg", root "/") to a file under FirebaseStorage's
// local folder; uploads write the file, downloads copy or read it, the download URL is its file:// Uri.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;  // segments joined by '/', without leading slash; "" for the root

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String part : pathString.split("/"))
            if (!part.isEmpty()) sb.append(sb.length() == 0 ? "" : "/").append(part);
        return new StorageReference(storage, sb.toString());
    }

    public String getName() { return path.substring(path.lastIndexOf('/') + 1); }

    public String getPath() { return "/" + path; }

    public StorageReference getParent() {
        return path.isEmpty() ? null : new StorageReference(storage, path.substring(0, Math.max(0, path.lastIndexOf('/'))));
    }

    public StorageReference getRoot() { return new StorageReference(storage, ""); }

    public FirebaseStorage getStorage() { return storage; }

    /** Reads a content:// Uri through the FirebaseApp context's ContentResolver, a file:// Uri directly. */
    public UploadTask putFile(Uri uri) {
        try {
            Context context = FirebaseApp.context();
            InputStream in;
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) in = new FileInputStream(uri.getPath());
            else if (context == null) throw new FileNotFoundException("No FirebaseApp context to read " + uri);
            else in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new FileNotFoundException("Cannot open " + uri);
            // The whole copy runs on the calling thread before putFile returns, unlike Firebase
            // Storage, which uploads in the background, so a large file holds up the caller.
            return upload(in, uri);
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(new StorageException("Cannot read " + uri + ": " + e.getMessage(), e)));
        }
    }

    public UploadTask putBytes(byte[] bytes) { return upload(new ByteArrayInputStream(bytes), "bytes"); }

    public FileDownloadTask getFile(File destination) {
        try {
            File parent = destination.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            long n;
            try (InputStream in = new FileInputStream(existing()); OutputStream out = new FileOutputStream(destination)) {
                n = copy(in, out);
            }
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot(n)));
        } catch (Exception e) {
            return new FileDownloadTask(Tasks.forException(storageException(e)));
        }
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        try {
            File file = existing();
            if (file.length() > maxDownloadSizeBytes)
                throw new IOException("The object (" + file.length() + " bytes) is larger than the maximum of " + maxDownloadSizeBytes + " bytes");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            return Tasks.forResult(out.toByteArray());
        } catch (Exception e) {
            return Tasks.forException(storageException(e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        try {
            return Tasks.forResult(Uri.fromFile(existing()));
        } catch (Exception e) {
            return Tasks.forException(storageException(e));
        }
    }

    public Task<Void> delete() {
        try {
            if (!existing().delete()) throw new IOException("Cannot delete " + getPath());
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(storageException(e));
        }
    }

    private File file() { return new File(storage.root(), path); }

    private File existing() throws FileNotFoundException {
        File file = file();
        // A missing object fails with a StorageException that has only a message, unlike Firebase
        // Storage, whose exception carries ERROR_OBJECT_NOT_FOUND as its error code.
        if (path.isEmpty() || !file.isFile()) throw new FileNotFoundException("Object does not exist at location " + getPath());
        return file;
    }

    private UploadTask upload(InputStream in, Object from) {
        try (InputStream source = in) {
            if (path.isEmpty()) throw new IOException("Cannot upload to the root reference");
            File file = file(), partial = new File(file.getPath() + ".part");
            file.getParentFile().mkdirs();
            long n;
            try (OutputStream out = new FileOutputStream(partial)) {
                n = copy(source, out);
            } catch (IOException | RuntimeException e) {
                partial.delete();
                throw e;
            }
            if (!partial.renameTo(file)) throw new IOException("Cannot write " + file);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(this, n)));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(new StorageException("Cannot upload " + from + " to " + getPath() + ": " + e.getMessage(), e)));
        }
    }

    private static StorageException storageException(Exception e) {
        return e instanceof StorageException ? (StorageException) e : new StorageException(e.getMessage(), e);
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buffer)) != -1; total += n) out.write(buffer, 0, n);
        return total;
    }

    /**
     * Equality looks at the path alone, unlike Firebase Storage, which also compares the bucket.
     */
    @Override public boolean equals(Object o) { return o instanceof StorageReference && ((StorageReference) o).path.equals(path); }

    @Override public int hashCode() { return path.hashCode(); }

    @Override public String toString() { return getPath(); }
}
