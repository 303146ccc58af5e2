/*
 * Callbacks for choosing a Travel with its image, view and text views, and for entering edit mode
 * with a travel that may be null.
 */
package com.dalbetro.fourguest2.interfaces

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalbetro.fourguest2.models.Travel

interface TravelListener {
    fun travelSelected(travel: Travel, imgView: ImageView, view: View, textView: TextView)
    fun editModeSelected(travel: Travel?)
}
