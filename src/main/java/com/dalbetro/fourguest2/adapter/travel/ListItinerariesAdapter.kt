/*
 * Binds a list of days to cards; each day is paired with its services and its dated stops. Days
 * and times are formatted in CET using the device locale. Taps go to the ItineraryListener,
 * carrying either the day's single service or the card's position.
 */
package com.dalbetro.fourguest2.adapter.travel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.fourguest2.databinding.ItemServiceItinerariesBinding
import com.dalbetro.fourguest2.interfaces.ItineraryListener
import com.dalbetro.fourguest2.models.ItineraryDate
import com.dalbetro.fourguest2.models.KService
import com.dalbetro.fourguest2.utilities.itineraryPattern
import com.dalbetro.fourguest2.utilities.specificDatePattern
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One card per day: the date, the day's services and its stops in time order. A day with a single
 * service opens that service; any other day opens its itinerary.
 */
class ListItinerariesAdapter(
    private val itineraries: List<Pair<Date, Pair<List<KService>, List<ItineraryDate>>>>,
    private val listener: ItineraryListener
) : RecyclerView.Adapter<ListItinerariesAdapter.ViewHolder>() {

    /**
     * Both formats are fixed to CET, so a stop shows the same day and hour wherever the device is.
     */
    private val dayFormat = SimpleDateFormat(itineraryPattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("CET") }
    private val hourFormat = SimpleDateFormat(specificDatePattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("CET") }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemServiceItinerariesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = itineraries.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (day, content) = itineraries[position]
        val (services, dates) = content
        holder.binding.itinerariesServiceDateTextView.text = dayFormat.format(day)
        holder.binding.itinerariesServiceTextView.text = services.joinToString(", ") { it.title }
        // Each stop takes its title from the day's service with the same id; a stop whose service
        // is not among them shows an empty title.
        holder.binding.itinerariesServiceDescTxt.text = dates.joinToString("\n") { date ->
            val title = services.firstOrNull { it.id == date.serviceId }?.title ?: ""
            // Stops marked onlyDate show the title alone; the others show the formatted hour, two
            // spaces, then the title.
            if (date.onlyDate) title else "${hourFormat.format(date.date)}  $title"
        }
        // adapterPosition is read at click time, so the reported index follows the card if items
        // above it have moved.
        holder.itemView.setOnClickListener {
            if (services.size == 1) listener.itinerarySpecificSelected(services.first())
            else listener.itinerarySelected(holder.adapterPosition)
        }
    }

    class ViewHolder(val binding: ItemServiceItinerariesBinding) : RecyclerView.ViewHolder(binding.root)
}
