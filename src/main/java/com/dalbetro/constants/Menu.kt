/*
 * A Parcelable menu entry with a factory that accepts loosely typed map input.
 */
package com.dalbetro.constants

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Menu(
    var id: Number,
    var title: String,
    var icon: String?
) : Parcelable {
    companion object {
        /**
         * Returns null when id is not a Number or title is not a String, while a missing or
         * non-string icon just becomes null.
         */
        fun newInstance(map: Map<*, *>): Menu? {
            val id = map["id"] as? Number ?: return null
            val title = map["title"] as? String ?: return null
            val icon = map["icon"] as? String
            return Menu(id, title, icon)
        }

    }
}
