/*
 * Gives Google Maps custom info windows for markers whose title is a service id, showing that
 * service's name and first image. An image that is not loaded yet is fetched with Glide into
 * InfoImageTarget. The target stores it in loadedImages and shows the marker's window again, so
 * the next getInfoWindow call sets it straight from the cache.
 */
package com.dalbetro.fourguest2.adapter.travel

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.models.KService

class InfoWindowAdapter(val context: FragmentActivity?, var services: List<KService>) :
    GoogleMap.InfoWindowAdapter {

    // Loaded images by service id, so a re-shown info window needs no new load
    var loadedImages: MutableMap<String, Drawable> = mutableMapOf()

    /**
     * Glide target for one window; it keeps the marker and the service so the result can be cached
     * under the service id and that marker's window reopened.
     */
    inner class InfoImageTarget(val img: ImageView, val marker: Marker?, val service: KService) :
        SimpleTarget<Drawable>() {
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            loadedImages[service.id] = resource
            img.setImageDrawable(resource)
            // Re-show so the window is redrawn with the loaded image
            marker?.showInfoWindow()
        }
    }

    /**
     * Returns a bare View when there is no activity, when the activity is finishing or destroyed,
     * or when no service id equals the marker title; otherwise it returns the inflated window.
     */
    override fun getInfoWindow(marker: Marker?): View {
        context?.let { ctx ->
            if (!ctx.isDestroyed && !ctx.isFinishing) {
                val inflater = ctx.layoutInflater
                val inflated = inflater.inflate(R.layout.info_window, null)
                val img = inflated.findViewById<ImageView>(R.id.info_img)
                val txt = inflated.findViewById<TextView>(R.id.info_txt)
                this.services.firstOrNull { marker?.title == it.id }?.let { service ->
                    txt.text = service.name
                    val reference = service.firstImageRef()

                    // The image stays blank until it is set from the cache or by the load below.
                    img.setImageResource(0)

                    if (loadedImages[service.id] != null) {
                        img.setImageDrawable(loadedImages[service.id])
                    } else {
                        GlideApp.with(ctx)
                            .load(reference)
                            .into(InfoImageTarget(img, marker, service))
                    }
                } ?: return View(context)
                return inflated
            }
        }
        return View(context)
    }

    override fun getInfoContents(marker: Marker?): View {
        return View(null)
    }
}
