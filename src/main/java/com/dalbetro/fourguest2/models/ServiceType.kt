package com.dalbetro.fourguest2.models

import com.dalbetro.constants.Constants
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * The kind of a service, stored as its lower-case name in the "type" field; it colours the
 * service's marker.
 */
enum class ServiceType {
    HOTEL, RESTAURANT, TRANSPORT, EXCURSION, OTHER;

    fun color(): Float = when (this) {
        HOTEL -> BitmapDescriptorFactory.HUE_VIOLET
        RESTAURANT -> BitmapDescriptorFactory.HUE_ORANGE
        TRANSPORT -> BitmapDescriptorFactory.HUE_GREEN
        EXCURSION -> BitmapDescriptorFactory.HUE_CYAN
        OTHER -> Constants.standardMarkerColor
    }

    companion object {
        fun from(name: String?): ServiceType = values().firstOrNull { it.name.equals(name, true) } ?: OTHER
    }
}
