// Stand-in for FirebaseUI's FirebaseImageLoader: the Glide ModelLoader that lets Glide load a StorageReference,
// here by opening the stored file of the local-folder storage stand-in (its download URL is a file:// Uri).
package com.firebase.ui.storage.images;

import android.net.Uri;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {
    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @Override public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override public void teardown() {}
    }

    @Override public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(reference.getPath()), new Fetcher(reference));
    }

    @Override public boolean handles(StorageReference reference) { return true; }

    private static class Fetcher implements DataFetcher<InputStream> {
        private final StorageReference reference;
        private InputStream stream;

        Fetcher(StorageReference reference) { this.reference = reference; }

        @Override public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            // The stand-in's tasks are finished when returned, so the result can be read at once.
            Task<Uri> url = reference.getDownloadUrl();
            try {
                if (!url.isSuccessful()) throw url.getException() != null ? url.getException()
                        : new FileNotFoundException("No stored object at " + reference.getPath());
                stream = new FileInputStream(url.getResult().getPath());
            } catch (Exception e) {
                callback.onLoadFailed(e);
                return;
            }
            callback.onDataReady(stream);
        }

        @Override public void cleanup() {
            try {
                if (stream != null) stream.close();
            } catch (IOException ignored) {
                // Nothing to do: the stream is dropped either way.
            }
        }

        @Override public void cancel() {}

        @Override public Class<InputStream> getDataClass() { return InputStream.class; }

        @Override public DataSource getDataSource() { return DataSource.REMOTE; }
    }
}
