/*
 * Lists the entries of a travel home screen: five fixed sections plus any number of SERVICE
 * entries, each wrapping a Menu. imageRsc and localizedString resolve each entry's icon and label.
 * Fixed sections use bundled resources, and SERVICE entries take theirs from their Menu.
 */
package com.dalbetro.fourguest2.activities.travel

import android.content.Context
import androidx.annotation.DrawableRes
import com.dalbetro.constants.Menu
import com.dalbetro.fourguest2.R

sealed class HomeItem {

    @DrawableRes
    fun imageRsc(context: Context? = null): Int? = when (this) {
        LANDMARK -> R.drawable.landmark
        CHAT -> R.drawable.chat
        DOCUMENTS -> R.drawable.document
        ITINERARY -> R.drawable.luggage
        MAP -> R.drawable.map
        is SERVICE -> menu.icon?.takeIf { context?.resources != null && context.resources.getIdentifier(this.menu.icon, "drawable", context.packageName) != 0 }?.let {
            context?.resources?.getIdentifier(menu.icon, "drawable", context.packageName)
        }
    }

    /**
     * Fixed sections need a context and give null without one; a SERVICE entry returns its menu
     * title even without a context.
     */
    fun localizedString(context: Context? = null): String? = when (this) {
        CHAT -> context?.getString(R.string.chat)
        DOCUMENTS -> context?.getString(R.string.attachments)
        ITINERARY -> context?.getString(R.string.itineraries)
        MAP -> context?.getString(R.string.map)
        LANDMARK -> context?.getString(R.string.landmarks)
        is SERVICE -> menu.title
    }

    object LANDMARK : HomeItem()
    object ITINERARY : HomeItem()
    object MAP : HomeItem()
    object CHAT : HomeItem()
    object DOCUMENTS : HomeItem()
    class SERVICE(val menu: Menu) : HomeItem()

}
