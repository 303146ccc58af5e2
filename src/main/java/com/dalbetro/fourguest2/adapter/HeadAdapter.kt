/*
 * Lists travels as cards showing the title, description, key code and banner image. Taps and long
 * presses go straight to the TravelListener. This adapter never changes the list or the deletion
 * set itself, so the owner updates them and rebinds rows to refresh the check boxes.
 */
package com.dalbetro.fourguest2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.databinding.ItemRecyclerListBinding
import com.dalbetro.fourguest2.interfaces.TravelListener
import com.dalbetro.fourguest2.models.Travel

/**
 * The user's travels. A non-null [travelsToDelete] means edit mode: each row shows a check box,
 * checked when its travel is in the set.
 */
class HeadAdapter(
    private val travels: MutableList<Travel>,
    private val travelsToDelete: MutableSet<String>?,
    private val listener: TravelListener
) : RecyclerView.Adapter<HeadAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemRecyclerListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = travels.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(travels[position], travelsToDelete)
    }

    inner class ViewHolder(private val binding: ItemRecyclerListBinding) : RecyclerView.ViewHolder(binding.root) {
        // The set comes with each bind: swapAdapter keeps these holders, inner to the old adapter.
        fun bind(travel: Travel, travelsToDelete: Set<String>?) {
            binding.itemRecyclerTitle.text = travel.title
            binding.itemRecyclerDesc.text = travel.description
            binding.itemRecyclerKeycode.text = travel.keyCode
            // The travel id names the image for the shared-element transition that the click hands
            // over.
            binding.itemRecyclerImg.transitionName = travel.id
            GlideApp.with(itemView.context)
                .load(travel.bannerRef)
                .placeholder(R.drawable.addimage)
                .into(binding.itemRecyclerImg)
            binding.itemRecyclerEditBox.visibility = if (travelsToDelete == null) View.GONE else View.VISIBLE
            // Comparing with true turns a null set, which means edit mode is off, into an
            // unchecked box.
            binding.itemRecyclerEditBox.isChecked = travelsToDelete?.contains(travel.id) == true
            // The box only shows state; a tap goes to the row, whose listener decides what to
            // toggle.
            binding.itemRecyclerEditBox.isClickable = false
            itemView.setOnClickListener {
                listener.travelSelected(travel, binding.itemRecyclerImg, binding.gradientView, binding.itemRecyclerTitle)
            }
            itemView.setOnLongClickListener {
                // Returning true consumes the long press, so it is not also taken as a click.
                listener.editModeSelected(travel)
                true
            }
        }
    }
}
