package com.dalbetro.fourguest2.models

import android.os.Parcelable
import com.google.firebase.Timestamp
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * One date of a service's itinerary: a map with date (a timestamp) and onlyDate (true when the
 * hour does not matter).
 */
@Parcelize
data class ItineraryDate(val serviceId: String, val date: Date, val onlyDate: Boolean) : Parcelable {
    companion object {
        fun newInstance(serviceId: String, map: Map<*, *>): ItineraryDate? {
            val date = (map["date"] as? Timestamp)?.toDate() ?: return null
            return ItineraryDate(serviceId, date, map["onlyDate"] as? Boolean ?: false)
        }
    }
}
