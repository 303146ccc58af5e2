package com.dalbetro.fourguest2.interfaces

import android.view.View
import com.dalbetro.fourguest2.models.Attachment

interface AttachmentListener {
    /**
     * [progress] is the item's progress view, for the caller to show while it fetches the file.
     */
    fun attachmentSelected(attachment: Attachment, progress: View)
}
