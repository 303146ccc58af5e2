/*
 * Binds chat messages, followed by the user's photos still uploading, to a single item layout.
 * Positions below messages.size are messages; the rest index into pending. Each holder moves its
 * card to one side depending on whether the item is the user's own, then shows the text, image,
 * progress or retry that the item needs. A failed upload's retry button hands the photo to the
 * retry callback.
 */
package com.dalbetro.fourguest2.adapter.travel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.databinding.ItemMessageBinding
import com.dalbetro.fourguest2.models.Message
import com.dalbetro.fourguest2.utilities.genericDatePattern
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A photo of the user on its way to storage, at [path]; [failed] once its upload failed.
 */
class PendingPhoto(val path: String, val bytes: ByteArray) {
    /**
     * Read only at bind time, where it hides the progress and shows retry, so the item must be
     * rebound after it changes.
     */
    var failed = false
}

/**
 * The messages in time order, then the user's photos still uploading. The user's own items sit
 * at the end, in their own colour.
 */
class MessagesAdapter(
    private val messages: List<Message>,
    private val pending: List<PendingPhoto>,
    private val userId: String?,
    private val userName: String?,
    private val retry: (PendingPhoto) -> Unit
) : RecyclerView.Adapter<MessagesAdapter.MessageViewHolder>() {

    private val dateFormat = SimpleDateFormat(genericDatePattern, Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * With 5 messages and 2 pending photos there are 7 rows, and rows 5 and 6 show pending[0] and
     * pending[1].
     */
    override fun getItemCount(): Int = messages.size + pending.size

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        if (position < messages.size) holder.bind(messages[position]) else holder.bind(pending[position - messages.size])
    }

    inner class MessageViewHolder(private val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Only the user's own items retry, and those sit at the end: the button goes before the card.
            binding.retryBtnMessage.layoutParams = (binding.retryBtnMessage.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = R.id.card_message
            }
        }

        fun bind(message: Message) {
            // A null userId only matches messages whose userId is also null.
            setSide(message.userId == userId)
            binding.textMessageName.text = message.userName
            // A message without a timestamp leaves the time blank; otherwise the Timestamp is
            // turned into a Date for the formatter.
            binding.textMessageTime.text = message.timestamp?.let { dateFormat.format(it.toDate()) }
            binding.textMessageBody.text = message.text
            // Image-only messages hide the empty body.
            binding.textMessageBody.visibility = if (message.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.progressMessage.visibility = View.GONE
            // Messages never show progress or retry; both are reset here because holders are
            // reused for pending photos.
            binding.retryBtnMessage.visibility = View.GONE
            showImage(message.imageRef)
        }

        fun bind(photo: PendingPhoto) {
            setSide(true)
            binding.textMessageName.text = userName
            binding.textMessageTime.text = null
            binding.textMessageBody.visibility = View.GONE
            binding.progressMessage.visibility = if (photo.failed) View.GONE else View.VISIBLE
            binding.retryBtnMessage.visibility = if (photo.failed) View.VISIBLE else View.GONE
            // The listener is set on every bind, so it always refers to the photo currently shown.
            binding.retryBtnMessage.setOnClickListener { retry(photo) }
            // The raw bytes are displayed, so the photo appears without waiting for storage.
            showImage(photo.bytes)
        }

        private fun showImage(model: Any?) {
            binding.imageMessage.visibility = if (model == null) View.GONE else View.VISIBLE
            // Clearing cancels any load still running for a recycled holder, so an old image
            // cannot appear in a text-only message.
            if (model == null) GlideApp.with(itemView.context).clear(binding.imageMessage)
            else GlideApp.with(itemView.context).load(model).into(binding.imageMessage)
        }

        private fun setSide(own: Boolean) {
            // 72 dp in pixels; on a screen with density 2 this keeps 144 px free on the side away
            // from the card.
            val gap = (72 * itemView.resources.displayMetrics.density).toInt()
            binding.cardMessage.layoutParams = (binding.cardMessage.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Own items sit at the end with the gap at the start; other items sit at the start
                // with the gap at the end.
                horizontalBias = if (own) 1f else 0f
                marginStart = if (own) gap else 0
                marginEnd = if (own) 0 else gap
            }
            binding.textMessageName.layoutParams = (binding.textMessageName.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Own items also tie the name to the parent's end; for others that constraint is
                // removed.
                endToEnd = if (own) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
                horizontalBias = 1f
            }
            binding.cardMessage.setCardBackgroundColor(
                ContextCompat.getColor(itemView.context, if (own) R.color.chat_own_bubble else R.color.chat_bubble)
            )
        }
    }
}
