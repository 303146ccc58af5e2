/*
 * Binds a fixed list of attachments to cards and forwards each tap, together with that card's
 * progress view, to an optional AttachmentListener.
 */
package com.dalbetro.fourguest2.adapter.travel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.databinding.ItemGeneralAttachmentBinding
import com.dalbetro.fourguest2.interfaces.AttachmentListener
import com.dalbetro.fourguest2.models.Attachment

/**
 * Attachments as cards: title and an icon by kind.
 */
class AttachmentsAdapter(private val attachments: List<Attachment>) :
    RecyclerView.Adapter<AttachmentsAdapter.ViewHolder>() {

    private var attachmentListener: AttachmentListener? = null

    fun setAttachmentListener(listener: AttachmentListener?) {
        attachmentListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemGeneralAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = attachments.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = attachments[position]
        holder.binding.itemAttachmentTitle.text = attachment.title
        // Any type other than image, video or YouTube gets the generic file icon.
        holder.binding.itemAttachmentIcon.setImageResource(
            when (attachment.type) {
                Attachment.IMAGE -> R.drawable.ic_image
                Attachment.VIDEO -> R.drawable.ic_video
                Attachment.YOUTUBE -> R.drawable.ic_youtube
                else -> R.drawable.ic_file
            }
        )
        // Every bind hides the progress view, so a recycled card does not keep a spinner shown for
        // another attachment.
        holder.binding.itemAttachmentProgress.visibility = View.GONE
        holder.itemView.setOnClickListener {
            // The listener is read when the card is clicked, so one set after binding still gets
            // taps; with no listener, taps do nothing.
            attachmentListener?.attachmentSelected(attachment, holder.binding.itemAttachmentProgress)
        }
    }

    class ViewHolder(val binding: ItemGeneralAttachmentBinding) : RecyclerView.ViewHolder(binding.root)
}
