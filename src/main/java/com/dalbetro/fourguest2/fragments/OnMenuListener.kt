/*
 * Callback through which a chosen MenuItem value is passed to its receiver.
 */
package com.dalbetro.fourguest2.fragments

interface OnMenuListener {
    fun onSelect(item: MenuItem)
}
