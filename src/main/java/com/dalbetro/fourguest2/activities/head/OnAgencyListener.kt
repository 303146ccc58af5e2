/*
 * Reports a tapped agency together with the favourite state it should have from now on.
 */
package com.dalbetro.fourguest2.activities.head

import com.dalbetro.fourguest2.models.Agency

interface OnAgencyListener {
    fun onSelect(agency: Agency, favorite: Boolean)
}
