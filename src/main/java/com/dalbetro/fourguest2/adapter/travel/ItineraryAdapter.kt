/*
 * Pages through itinerary dates in a ViewPager, each page showing the service its date points to:
 * the service's first image, name and description, and the date formatted in CET. Each page's root
 * view is its own key: instantiateItem adds it, isViewFromObject matches it and destroyItem
 * removes it. A tap on a page hands its service to the listener.
 */
package com.dalbetro.fourguest2.adapter.travel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.databinding.ItemItineraryBinding
import com.dalbetro.fourguest2.interfaces.KServiceListener
import com.dalbetro.fourguest2.models.ItineraryDate
import com.dalbetro.fourguest2.models.KService
import com.dalbetro.fourguest2.utilities.specificDatePattern
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ItineraryAdapter(
    private val context: Context,
    private val itineraryDates: List<ItineraryDate>,
    private val services: List<KService>,
    private val listener: KServiceListener
) : PagerAdapter() {

    /**
     * Formats in CET whatever the device time zone is, so the hour shown is the same on every
     * device.
     */
    private val specificDateFormat = SimpleDateFormat(specificDatePattern, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("CET")
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return itineraryDates.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Every date's serviceId must match a service in services; with no match, first throws
        // NoSuchElementException.
        val service = services.first { service -> service.id == itineraryDates[position].serviceId }
        val binding = ItemItineraryBinding.inflate(LayoutInflater.from(context), container, false)
        GlideApp.with(context)
            .load(service.firstImageRef())
            .into(binding.itineraryImgView)

        binding.apply {
            // Date-only entries hide the bottom section with INVISIBLE, which keeps its space, so
            // every page keeps the same layout.
            itineraryBottomLinear.visibility = if (itineraryDates[position].onlyDate) View.INVISIBLE else View.VISIBLE
            itineraryDesc.text = service.description
            itineraryTitle.text = service.name
            itineraryHour.text = specificDateFormat.format(itineraryDates[position].date)
        }
        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                listener.serviceItinerarySelected(service)
            }
        })
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
