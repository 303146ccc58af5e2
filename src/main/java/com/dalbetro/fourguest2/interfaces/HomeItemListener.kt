/*
 * Callback receiving the HomeItem that a caller reports as selected.
 */
package com.dalbetro.fourguest2.interfaces

import com.dalbetro.fourguest2.activities.travel.HomeItem

interface HomeItemListener {
    fun onHomeItemSelected(homeItem: HomeItem)
}
