/*
 * Binds a list of agencies to RecyclerView rows that show a title, a logo and a favorite marker.
 * Each row's favorite state is looked up in the favorites set by agency id at bind time. A row
 * click reports the agency to the listener together with the opposite of that state, so the
 * receiver learns which state the tap asks for.
 */
package com.dalbetro.fourguest2.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.activities.head.OnAgencyListener
import com.dalbetro.fourguest2.databinding.ItemAgencyBinding
import com.dalbetro.fourguest2.models.Agency

class AgenciesAdapter(
    private val agencies: List<Agency>,
    private val favorites: Set<String>
) : RecyclerView.Adapter<AgenciesAdapter.ViewHolder>() {

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    var listener: OnAgencyListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAgencyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return agencies.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val agency = agencies[position]
        val isFavorite = favorites.contains(agency.id)
        viewHolder.bind(agency, isFavorite)
        // The click handler is replaced on every bind, so a recycled row always reports the agency
        // and state it currently shows.
        viewHolder.itemView.setOnClickListener {
            listener?.onSelect(agency, !isFavorite)
        }
    }

    inner class ViewHolder(binding: ItemAgencyBinding): RecyclerView.ViewHolder(binding.root) {
        private val titleTxt = binding.agencyTitleTxt
        private val logoImg = binding.agencyLogoImg
        private val favImg = binding.agencyFavoriteImg
        fun bind(agency: Agency, isFavorite: Boolean) {
            titleTxt.text = agency.title
            GlideApp.with(itemView.context)
                .load(agency.logoRef)
                .into(logoImg)
            // The filled icon marks a favorite and the outline icon marks a non-favorite.
            favImg.setImageResource(
                if (isFavorite) R.drawable.ic_favorite_filled
                else R.drawable.ic_favorite
            )
        }
    }
}
