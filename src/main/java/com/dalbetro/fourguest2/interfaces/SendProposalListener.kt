/*
 * Callback fired on send; its Request argument may be null.
 */
package com.dalbetro.fourguest2.interfaces

import com.dalbetro.fourguest2.models.Request

interface SendProposalListener {
    fun onSendPressed(r: Request?)
}
