/*
 * Shows the detail of one KService as a vertical list of up to four kinds of rows: an attachments
 * strip, a chip group of itinerary dates, one row per text, and a map. The secondary constructor
 * counts the rows in each section. getItemViewType and onBindViewHolder then turn a position into
 * a section by summing those counts in the fixed order attachments, dates, texts, map.
 * onCreateViewHolder uses the section's ordinal as the view type to choose one of the four nested
 * holders. The map holder asks for its map asynchronously and draws it only once the map is ready.
 */
package com.dalbetro.fourguest2.adapter.travel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.chip.Chip
import com.dalbetro.fourguest2.adapter.travel.ServiceSection.*
import com.dalbetro.fourguest2.databinding.ItemAttachmentsBinding
import com.dalbetro.fourguest2.databinding.ItemDatesBinding
import com.dalbetro.fourguest2.databinding.ItemMapBinding
import com.dalbetro.fourguest2.databinding.ItemTextBinding
import com.dalbetro.fourguest2.interfaces.AttachmentListener
import com.dalbetro.fourguest2.models.Attachment
import com.dalbetro.fourguest2.models.ItineraryDate
import com.dalbetro.fourguest2.models.KService
import com.dalbetro.fourguest2.utilities.genericDatePattern
import com.dalbetro.fourguest2.utilities.dateOnlyPattern
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ServiceAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var service: KService
    private lateinit var context: AppCompatActivity
    /**
     * Rows per section: attachments, dates and map hold 0 or 1, and texts holds one row for each
     * entry of service.texts().
     */
    private val sectionsCount = mutableMapOf<ServiceSection, Int>()
    private lateinit var attachmentListener: AttachmentListener

    constructor(service: KService, attachmentListener: AttachmentListener, context: AppCompatActivity) : this() {
        this.service = service
        this.context = context
        this.attachmentListener = attachmentListener

        // A null list counts as empty, so that section gets no row.
        sectionsCount[ATTACHMENTS] = if ((service.attachments ?: listOf()).isEmpty()) 0 else 1
        sectionsCount[DATES] = if ((service.itineraryDates ?: listOf()).isEmpty()) 0 else 1
        sectionsCount[TEXTS] = service.texts().size
        sectionsCount[MAP] = if (service.location == null) 0 else 1
    }

    override fun getItemCount(): Int {
        // Adds up all four counts; reduce needs a non-empty map, which the secondary constructor
        // gives by setting every section. Example: 1 attachment row, 0 date rows, 3 texts and a
        // location give 5 items.
        return sectionsCount.values.reduce{ acc, i -> acc + i }
    }

    /**
     * Positions fall into cumulative ranges. With counts 1, 0, 3, 1, position 0 is ATTACHMENTS and
     * 1 to 3 are TEXTS, because the DATES range is empty. Position 4 falls through to MAP.
     */
    override fun getItemViewType(position: Int): Int {
        val attachments = sectionsCount[ATTACHMENTS]!!

        if (position < attachments)
            return ATTACHMENTS.ordinal

        val dates = sectionsCount[DATES]!!

        if (position < attachments + dates)
            return DATES.ordinal

        val texts = sectionsCount[TEXTS]!!

        if (position < attachments + dates + texts)
            return TEXTS.ordinal

        return MAP.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the section's ordinal, so any value other than the first three gets the
        // map layout.
        val holder = when(viewType) {
            ATTACHMENTS.ordinal -> {
                val itemView = ItemAttachmentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AttachmentsViewHolder(itemView)
            }
            DATES.ordinal -> {
                val itemView = ItemDatesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DatesViewHolder(itemView)
            }
            TEXTS.ordinal -> {
                val itemView = ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextsViewHolder(itemView)
            }
            else -> {
                val itemView = ItemMapBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MapViewHolder(itemView)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType) {
            ATTACHMENTS.ordinal -> {
                (holder as AttachmentsViewHolder).bind(service.attachments ?: listOf(), attachmentListener)
            }
            DATES.ordinal -> {
                (holder as DatesViewHolder).bind(service.itineraryDates ?: listOf())
            }
            TEXTS.ordinal -> {
                // Subtracting the rows that come before the texts gives the index into
                // service.texts(); with counts 1, 0, 3, 1, position 2 becomes texts()[1].
                val attachmentsFiltered = position - sectionsCount[ATTACHMENTS]!!
                val datesFiltered = attachmentsFiltered - sectionsCount[DATES]!!

                (holder as TextsViewHolder).bind(service.texts()[datesFiltered])
            }
            else -> {
                // A null location leaves the holder unbound; in that case the constructor gave MAP
                // no row.
                service.location?.let {
                    (holder as MapViewHolder).bind(it, service.address)
                }
            }
        }
    }

    /**
     * A new AttachmentsAdapter and a new horizontal layout manager are created on every bind, so a
     * recycled holder shows only the list it was last bound to.
     */
    class AttachmentsViewHolder(binding: ItemAttachmentsBinding) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var adapter: AttachmentsAdapter
        val recyclerView = binding.itemAttachmentRecycler

        fun bind(attachments: List<Attachment>, attachmentListener: AttachmentListener) {

            adapter = AttachmentsAdapter(attachments)

            adapter.setAttachmentListener(attachmentListener)

            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = adapter
        }
    }

    class DatesViewHolder(binding: ItemDatesBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both formats print in the CET time zone, whatever zone the device is set to.
         */
        private val genericDateFormat = SimpleDateFormat(genericDatePattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("CET") }

        private val dateOnlyFormat = SimpleDateFormat(dateOnlyPattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("CET") }

        private val chipGroup = binding.itemDatesChipGroup

        fun bind(dates: List<ItineraryDate>) {
            // Holders are recycled, so the old chips are removed first; otherwise chips from an
            // earlier bind would stay next to the new ones.
            chipGroup.removeAllViews()
            dates.map { date ->
                Chip(itemView.context).apply {
                    // Each date picks its own format, and dates flagged onlyDate use the date-only
                    // pattern.
                    val format = if (date.onlyDate) {
                        dateOnlyFormat
                    } else {
                        genericDateFormat
                    }
                    text = format.format(date.date)
                }
            }.forEach { chip ->
                chipGroup.addView(chip)
            }
        }
    }

    class TextsViewHolder(binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root) {

        private val textView = binding.itemText

        fun bind(text: String) {
            textView.text = text
        }
    }

    /**
     * bind stores the position and address and then asks for the map. onMapReady draws from those
     * stored values, so they must be set before getMapAsync is called.
     */
    class MapViewHolder(binding: ItemMapBinding) : RecyclerView.ViewHolder(binding.root), OnMapReadyCallback {

        private lateinit var latLng: LatLng
        private var address: String? = null
        private val mapView = binding.mapView
        private var map: GoogleMap? = null

        init {
            try {
                // Starts the MapView with no saved state; a failure here is only printed, and the
                // holder is still built.
                mapView.onCreate(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The map is released when its screen is destroyed.
            (itemView.context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) mapView.onDestroy()
            })
        }
        fun bind(latLng: LatLng, address: String?) {
            this.latLng = latLng
            this.address = address
            mapView.getMapAsync(this)
        }

        /**
         * A null map skips both drawing and onResume, so the view gets no content.
         */
        override fun onMapReady(googleMap: GoogleMap?) {
            this.map = googleMap
            this.map?.let {
                initMap()
                mapView.onResume()
            }
        }

        private fun initMap() {
            // Clearing first removes the marker from an earlier bind when the holder is reused.
            map?.clear()

            // With all gestures off, the map does not pan, zoom or rotate on touch.
            map?.uiSettings?.setAllGesturesEnabled(false)

            val markerOptions = MarkerOptions().position(latLng).title(address)

            val marker = map?.addMarker(markerOptions)
            marker?.showInfoWindow()

            // Centres on the location at zoom level 15 without animation.
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        }
    }
}
