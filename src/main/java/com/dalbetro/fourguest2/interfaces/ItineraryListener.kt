/*
 * Callbacks for choosing an itinerary by index or a specific KService.
 */
package com.dalbetro.fourguest2.interfaces

import com.dalbetro.fourguest2.models.KService

interface ItineraryListener {
    fun itinerarySelected(index: Int)
    fun itinerarySpecificSelected(service: KService)
}
