/*
 * Plugs Firebase Storage into Glide: once registered, a StorageReference given as an image model
 * is fetched as an InputStream by FirebaseUI's loader and decoded like any other image stream.
 */
package com.dalbetro.fourguest2

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference
import java.io.InputStream

/**
 * Makes GlideApp, and lets Glide load StorageReference models.
 */
@GlideModule
class GuestGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // append adds this loader after Glide's own loaders and replaces none of them.
        registry.append(StorageReference::class.java, InputStream::class.java, FirebaseImageLoader.Factory())
    }
}
