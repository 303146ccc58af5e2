/*
 * Binds home menu items to tiles, with a title and image that the item resolves through the
 * context, and forwards taps to an optional HomeItemListener.
 */
package com.dalbetro.fourguest2.adapter.travel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.activities.travel.HomeItem
import com.dalbetro.fourguest2.databinding.ItemMainBinding
import com.dalbetro.fourguest2.interfaces.HomeItemListener

/**
 * The travel's home grid: one square tile per item, coloured by the colour at the same position.
 */
class MainAdapter(private val menu: List<HomeItem>, private val colors: List<Int>) :
    RecyclerView.Adapter<MainAdapter.ViewHolder>() {

    private var listener: HomeItemListener? = null

    fun setListener(listener: HomeItemListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMainBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = menu.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = menu[position]
        val context = holder.itemView.context
        // colors must have at least as many entries as menu, or binding past its end throws
        // IndexOutOfBoundsException.
        holder.binding.root.setBackgroundColor(colors[position])
        holder.binding.itemMainTitle.text = item.localizedString(context)
        // An item without an image sets resource 0, which leaves the tile with no image.
        holder.binding.itemMainImg.setImageResource(item.imageRsc(context) ?: 0)
        holder.itemView.setOnClickListener { listener?.onHomeItemSelected(item) }
    }

    class ViewHolder(val binding: ItemMainBinding) : RecyclerView.ViewHolder(binding.root)
}
