package com.dalbetro.fourguest2.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A price of a proposal: a map with title (e.g. the period) and value (in euros).
 */
@Parcelize
data class Cost(val title: String?, val value: Double) : Parcelable {
    companion object {
        fun newInstance(map: Map<*, *>): Cost? {
            val value = (map["value"] as? Number)?.toDouble() ?: return null
            return Cost(map["title"] as? String, value)
        }
    }
}
