/*
 * Callback that receives the ChangePasswordFragment instance reporting pswChanged.
 */
package com.dalbetro.fourguest2.fragments

interface OnPswChangeListener {
    fun pswChanged(fragment: ChangePasswordFragment)
}
