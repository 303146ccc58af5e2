/*
 * Lists KService entries as cards, each with an uppercased title, a description and an image
 * loaded through Glide. Every row is given the same fixed height. Tapping a row passes the service
 * and its image, gradient and title views to the KServiceListener. The holder is an inner class so
 * its click handler can reach the adapter's listener.
 */
package com.dalbetro.fourguest2.adapter.travel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.databinding.ItemRecyclerListBinding
import com.dalbetro.fourguest2.interfaces.KServiceListener
import com.dalbetro.fourguest2.models.KService
import java.util.Locale

class ServicesAdapter(private val services: List<KService>, internal val listener: KServiceListener) : RecyclerView.Adapter<ServicesAdapter.ServicesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesViewHolder {
        val itemView = ItemRecyclerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServicesViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ServicesViewHolder, position: Int) {
        holder.bind(services[position])

        // The height of 560 is in raw pixels, as LayoutParams take pixels, and every row gets it
        // whatever its content.
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 560)

        holder.constraintLayout.layoutParams = params
    }

    override fun getItemCount(): Int = services.size

    inner class ServicesViewHolder(binding: ItemRecyclerListBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleTxtView = binding.itemRecyclerTitle
        private val keyCodeTxtView = binding.itemRecyclerKeycode
        val imgView = binding.itemRecyclerImg
        val constraintLayout = binding.itemConstraintLayout
        val gradientView = binding.gradientView
        private val descTxtView = binding.itemRecyclerDesc

        fun bind(service: KService) {
            // Uppercasing uses the device's default locale, so the result can differ between
            // languages.
            titleTxtView.text = service.title.uppercase(Locale.getDefault())

            descTxtView.text = service.description

            // The key-code view is always hidden in this list.
            keyCodeTxtView.visibility = View.GONE

            GlideApp.with(itemView.context)
                .load(service.firstImageRef())
                .placeholder(R.drawable.addimage)
                .into(imgView)

            // The listener gets the views themselves along with the service, so it can work with
            // this row's image, gradient and title.
            itemView.setOnClickListener {
                listener.serviceSelected(service, imgView, gradientView, titleTxtView)
            }

            // The image's transition name is the service id, which ties each row's image to its
            // own service.
            imgView.transitionName = service.id
        }
    }
}
