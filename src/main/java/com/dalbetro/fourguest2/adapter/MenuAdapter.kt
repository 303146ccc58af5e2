/*
 * Shows a fixed list of menu entries in a RecyclerView, each row a title and an icon set from
 * resource ids. Rows are inflated through view binding and filled by ViewHolder.bind. A tap on a
 * row passes that row's MenuItem to whatever listener is set when the tap happens.
 */
package com.dalbetro.fourguest2.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.databinding.ItemMenuBinding
import com.dalbetro.fourguest2.fragments.MenuItem
import com.dalbetro.fourguest2.fragments.OnMenuListener

class MenuAdapter(val menu: List<MenuItem>) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    var listener: OnMenuListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMenuBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return menu.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = menu[position]
        viewHolder.bind(item)

        // Set on every bind so that a recycled row reports the item it now shows, not the one it
        // showed before.
        viewHolder.itemView.setOnClickListener(ClickListener(item))
    }

    /**
     * Inner, so it reads the adapter's listener at click time and a listener set after binding
     * still gets the tap.
     */
    inner class ClickListener(val item: MenuItem) : View.OnClickListener {
        override fun onClick(view: View?) {
            listener?.onSelect(item)
        }
    }

    inner class ViewHolder : RecyclerView.ViewHolder {

        val titleView: TextView
        val iconView: ImageView

        constructor(binding: ItemMenuBinding) : super(binding.root) {
            titleView = binding.menuTitleTxt
            iconView = binding.menuIconImg
        }

        fun bind(item: MenuItem) {
            titleView.setText(item.titleRes)
            iconView.setImageResource(item.iconRes)
        }
    }
}
