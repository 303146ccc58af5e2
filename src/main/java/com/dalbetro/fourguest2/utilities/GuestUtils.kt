package com.dalbetro.fourguest2.utilities

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class GuestUtils(context: Context) {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun getFromShared() = sharedPreferences.getString(travelIdKey, null)

    /**
     * commit() writes synchronously, so reading currentTravelId right after setting it returns the
     * new value.
     */
    private fun putOnShared(currentId: String?) { sharedPreferences.edit().putString(travelIdKey, currentId).commit() }

    var currentTravelId: String?
        get() = getFromShared()
        set(currentId) = putOnShared(currentId)
}
