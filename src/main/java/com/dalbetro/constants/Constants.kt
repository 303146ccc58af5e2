/*
 * Gathers app-wide settings in one object: feature switches as compile-time constants, optional
 * ids and colours that stay null when unused, and a marker colour palette; SplashActivity reads
 * its splash colours from here.
 */
package com.dalbetro.constants

import android.graphics.Color
import com.dalbetro.fourguest2.R

object Constants {
    const val currencyCode: String = "EUR"

    /**
     * CHAT/ITINERARY/LANDMARK SEARCH/MAP
     */
    const val hasChat: Boolean = true
    const val hasItinerary: Boolean = true
    const val isItineraryPolyline: Boolean = true
    const val hasProposals: Boolean = true
    const val hasLandmarkSearch: Boolean = true
    const val isLandmarkSearchBottom: Boolean = false
    const val hasMap: Boolean = true


    /**
     * DEFAULT AGENCIES ON TOP
     */
    val agenciesDefaultFavourite: Set<String>? = null
    val MONO_AGENCY_ID: String? = "183"
    val MONO_TRAVEL_ID: String? = null
    /**
     * Parsed once, when the object is first initialised; Color.parseColor throws
     * IllegalArgumentException on a malformed string, so each entry must stay a valid #RRGGBB or
     * #AARRGGBB value.
     */
    val palette: List<Int> = //persian green, celestial blue, cadmium purple, ripe lemon, zest, cinnabar
        listOf("#41b390", "#1A9ADF", "#A65BA0", "#F8C22D", "#F47822", "#F83C36").map {
            Color.parseColor(it)
        }
    const val standardMarkerColor = 0F


    /**
     * SPLASH BACKGROUD
     */
    @JvmField
    val backgroundSplashColor = R.color.white
    /**
     * Null leaves the splash powered-by image untinted.
     */
    val poweredBySplashTintColor: Int? = null

    const val hasGoogleLogin = false
    const val hasFavoriteWithoutChoice = false

}
