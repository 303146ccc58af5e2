/*
 * Callback receiving a chosen Proposal together with its ImageView.
 */
package com.dalbetro.fourguest2.interfaces

import android.widget.ImageView
import com.dalbetro.fourguest2.models.Proposal

interface ProposalsListener {
    fun proposalSelected(proposal: Proposal, view: ImageView)
}
