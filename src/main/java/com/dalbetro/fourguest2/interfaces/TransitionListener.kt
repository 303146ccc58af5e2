/*
 * Single no-argument callback invoked when loading has finished.
 */
package com.dalbetro.fourguest2.interfaces

interface TransitionListener {
    fun onLoadFinish()
}
