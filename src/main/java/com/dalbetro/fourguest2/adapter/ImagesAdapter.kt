/*
 * Pages through images from Firebase Storage references and loads each one with Glide into either
 * a zoomable photo view or a clickable image button. zoomVisible decides, for every page, which of
 * the two views is shown and receives the image, and the other view is hidden. A per-page Glide
 * listener hides the progress bar once the load succeeds or fails. When a transition name is
 * given, the first page's button gets it and the transition listener is told that the page is
 * ready.
 */
package com.dalbetro.fourguest2.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.storage.StorageReference
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.databinding.ItemImageBinding
import com.dalbetro.fourguest2.interfaces.ImageListener
import com.dalbetro.fourguest2.interfaces.TransitionListener

class ImagesAdapter(
        private val storageRefs: List<StorageReference>,
        val zoomVisible: Boolean,
        val transitionName: String?,
        val transitionListener: TransitionListener?
) : PagerAdapter() {

    var listener: ImageListener? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(container.context), container, false)

        // Exactly one of the two views is visible: zoomVisible true shows imagePhoto, and false
        // shows imageImgBtn.
        binding.imagePhoto.visibility = if (zoomVisible) View.VISIBLE else View.GONE
        binding.imageImgBtn.visibility = if (!zoomVisible) View.VISIBLE else View.GONE

        GlideApp.with(container.context)
            .load(storageRefs[position])
            .dontTransform()
            .listener(ProgressBarListener(binding))
            .into(if (zoomVisible) binding.imagePhoto else binding.imageImgBtn)

        binding.itemProgressBar.visibility = View.VISIBLE

        // Clicks are wired only on the button, so in zoom mode the listener gets no selections; it
        // also has to be set before a page is created to apply to that page.
        listener?.let { listener ->
            binding.imageImgBtn.setOnClickListener { listener.imageSelected(position) }
        }

        container.addView(binding.root)

        // Only page 0 carries the shared transition name, and the name always goes on the button
        // view.
        transitionName?.let { name ->
            if (position == 0) {
                binding.imageImgBtn.transitionName = name
                transitionListener?.onLoadFinish()
            }
        }

        // The root view itself serves as the page key, which isViewFromObject compares by identity
        // and destroyItem removes from the container.
        return binding.root
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int = storageRefs.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    inner class ProgressBarListener(val binding: ItemImageBinding) : RequestListener<Drawable> {
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
        ): Boolean {
            binding.itemProgressBar.visibility = View.GONE
            // Returning false lets Glide continue its normal handling after the failure, such as
            // showing an error drawable.
            return false
        }

        override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
        ): Boolean {
            binding.itemProgressBar.visibility = View.GONE
            // Returning false here likewise leaves setting the loaded image on the target to
            // Glide.
            return false
        }
    }
}
