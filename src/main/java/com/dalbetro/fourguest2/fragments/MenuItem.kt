/*
 * Menu entries, each pairing a string resource for its title with a drawable resource for its
 * icon; OnMenuListener receives the chosen entry.
 */
package com.dalbetro.fourguest2.fragments

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalbetro.fourguest2.R

enum class MenuItem(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    PRIVACY(R.string.privacy, R.drawable.ic_privacy),
    LOGOUT(R.string.logout, R.drawable.ic_logout),
    CHANGE_PSW(R.string.change_password, R.drawable.ic_password),
    HANDLE_AGENCIES(R.string.favorite_agencies, R.drawable.ic_agencies)
}
