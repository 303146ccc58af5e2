/*
 * Single no-argument callback; implementers react when onProfileEditSelect is called.
 */
package com.dalbetro.fourguest2.fragments

interface OnProfileListener {
    fun onProfileEditSelect()
}
