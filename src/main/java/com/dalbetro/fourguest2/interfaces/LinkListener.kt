/*
 * Callbacks receiving the web link, phone number or email string that was pressed.
 */
package com.dalbetro.fourguest2.interfaces

interface LinkListener {
    fun webSitePressed(link: String)
    fun phonePressed(phone: String)
    fun emailPressed(email: String)
}
