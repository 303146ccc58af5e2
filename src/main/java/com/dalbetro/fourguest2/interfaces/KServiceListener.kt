/*
 * Callbacks for a chosen KService: one also passes its image, view and text views, the other
 * passes only the service.
 */
package com.dalbetro.fourguest2.interfaces

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalbetro.fourguest2.models.KService

interface KServiceListener {
    fun serviceSelected(service: KService, image: ImageView, view: View, textView: TextView)
    fun serviceItinerarySelected(service: KService)
}
