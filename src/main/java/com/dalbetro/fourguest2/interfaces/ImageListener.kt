/*
 * Callback receiving a selected image's position as an integer index.
 */
package com.dalbetro.fourguest2.interfaces

interface ImageListener {
    fun imageSelected(pos: Int)
}
