/*
 * Shows one day's itinerary as a Google map above a paged list of stops, with the title set to the
 * day's date. An intent carrying services, itinerary stops and a date fills the activity's state,
 * builds the pager and asks for the map asynchronously. When the map arrives it places one
 * coloured marker per located service and a line through the stops in itinerary order, then fits
 * the camera once tiles have loaded. The pager and the markers stay in step through
 * currentItinerary: turning a page recolours markers, and tapping a marker turns the pager.
 */
package com.dalbetro.fourguest2.activities.travel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.adapter.travel.ItineraryAdapter
import com.dalbetro.fourguest2.databinding.ActivityItineraryBinding
import com.dalbetro.fourguest2.fragments.DATE_EXTRA
import com.dalbetro.fourguest2.fragments.ITINERARIES_EXTRA
import com.dalbetro.fourguest2.interfaces.KServiceListener
import com.dalbetro.fourguest2.models.ItineraryDate
import com.dalbetro.fourguest2.models.KService
import com.dalbetro.fourguest2.utilities.itineraryPattern
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 *  Activity used to show the itinerary of a day
 *  on a map, with one page per itinerary stop
 */
class ItineraryActivity : AppCompatActivity(),
    OnMapReadyCallback,
    GoogleMap.OnMapLoadedCallback,
    ViewPager.OnPageChangeListener, KServiceListener {

    private lateinit var mapFragment: SupportMapFragment
    private var map: GoogleMap? = null
    private lateinit var binding : ActivityItineraryBinding
    /**
     * Formats the title date in the CET zone whatever the device zone is, using the shared
     * itineraryPattern and the device locale.
     */
    private val itineraryFormat: SimpleDateFormat = SimpleDateFormat(itineraryPattern, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("CET")
    }
    private var services: List<KService> = emptyList()
    private var itinerariesDate: List<ItineraryDate> = emptyList()
    /**
     * Filled only by initMap, each marker tagged with its service id; until the map is ready it is
     * empty, so the setter below only records the value.
     */
    var markers: MutableList<Marker> = mutableListOf()
    /**
     * Setting this restores the old stop's marker to its service type colour and paints the new
     * stop's marker blue, so at most one marker is highlighted at a time.
     */
    var currentItinerary: ItineraryDate? = null
        set(value) {
            // Deselect previous itinerary's marker icon
            if (field != null) {
                markers.firstOrNull { it.tag == field?.serviceId }?.run {
                    services.firstOrNull { it.id == field?.serviceId }?.let {
                        setIcon(BitmapDescriptorFactory.defaultMarker(it.type.color()))
                    }
                }
            }
            // Select current itinerary's marker icon
            field = value
            // A null value, or a stop whose service has no marker, leaves every marker in its type
            // colour.
            markers.firstOrNull { it.tag == field?.serviceId }.run {
                this?.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
            }
        }
    private lateinit var adapter: ItineraryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItineraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        handleIntent(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Does nothing unless all three extras are present; the lists are read before getMapAsync so
     * initMap sees them when the callback runs.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.run {
            if (intent.hasExtra("Services") && intent.hasExtra(ITINERARIES_EXTRA) && intent.hasExtra(
                    DATE_EXTRA)) {
                services = intent.getParcelableArrayListExtra<KService>("Services") ?: emptyList()
                itinerariesDate = intent.getParcelableArrayListExtra<ItineraryDate>(ITINERARIES_EXTRA) ?: emptyList()
                title = itineraryFormat.format(intent.getSerializableExtra(DATE_EXTRA))
                // Reuses the fragment tagged "MAP" if one exists, so recreation or a new intent
                // does not stack a second map fragment in the frame.
                mapFragment = supportFragmentManager.findFragmentByTag("MAP") as? SupportMapFragment
                    ?: SupportMapFragment.newInstance().apply {
                        supportFragmentManager.beginTransaction().replace(R.id.itinerary_frame_layout, this, "MAP").commit()
                    }
                mapFragment.getMapAsync(this@ItineraryActivity)
                adapter = ItineraryAdapter(this@ItineraryActivity, itinerariesDate, services, this@ItineraryActivity)
                binding.itineraryViewPager.adapter = adapter
                binding.itineraryTabLayout.setupWithViewPager(binding.itineraryViewPager)
                // With a single stop the tab strip is hidden, since one tab carries no choice.
                binding.itineraryTabLayout.visibility = if (binding.itineraryTabLayout.tabCount == 1) View.GONE else View.VISIBLE
                binding.itineraryViewPager.addOnPageChangeListener(this@ItineraryActivity)
            }
        }
    }

    /**
     * Called when map is ready to be used
     *
     * @param googleMap The GoogleMap instance representing the map
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        // Keeps the map for initMap and animate; a null map leads to the Play services
        // availability check instead.
        map = googleMap
        googleMap?.setOnMapLoadedCallback(this)
        if (map == null) {
            val apiAvailability = GoogleApiAvailability.getInstance()
            val status = apiAvailability.isGooglePlayServicesAvailable(this)
            if (status != ConnectionResult.SUCCESS) {
                // A dialog is shown only for errors the user can resolve; otherwise the screen
                // stays without a map.
                if (apiAvailability.isUserResolvableError(status)) {
                    val dialog = apiAvailability.getErrorDialog(this, status, 2404)
                    dialog?.show()
                }
            }
        } else {
            initMap()
        }
    }

    /**
     * Called when the map is loaded
     */
    override fun onMapLoaded() {
        if (map != null) {
            animate()
        }
    }

    /**
     * Initialize the map by adding markers at each service location
     * and a line joining the itinerary stops
     */
    private fun initMap() {
        // Clearing both the map and the marker list keeps repeated initialisation from duplicating
        // markers or lines.
        map?.clear()
        markers.clear()
        map?.uiSettings?.setAllGesturesEnabled(true)

        for (service in services) {
            // Services with no location get no marker; if addMarker yields null, return@let skips
            // adding to the list.
            service.location?.let { markerOptions ->
                markers.add(map?.addMarker(MarkerOptions().apply {
                    position(markerOptions)
                })?.apply {
                    setIcon(
                        BitmapDescriptorFactory.defaultMarker(
                            service.type.color()
                        )
                    )
                    // The service id tag is what the currentItinerary setter and the marker click
                    // listener match against.
                    tag = service.id
                } ?: return@let
                )
            }
        }
        // The line follows itinerary order, not service order: stops for services A, C, B draw A
        // to C to B, skipping stops whose service has no location.
        val trip = ArrayList<LatLng>()
        for (service in itinerariesDate) {
            serviceFrom(service).location?.let {
                trip.add(it)
            }
        }

        map?.addPolyline(PolylineOptions()
            .clickable(false)
            .addAll(trip)
            .color(ContextCompat.getColor(this, R.color.colorPrimary))
            .width(5f))


        // Highlights the stop the pager shows: it may have moved, or been restored, before the map
        // was ready.
        currentItinerary = itinerariesDate[binding.itineraryViewPager.currentItem]
        map?.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // Markers for services outside the itinerary give -1 and are ignored.
                val itineraryIndex = itinerariesDate.indexOfFirst { marker.tag == it.serviceId }
                if (itineraryIndex != -1 ) binding.itineraryViewPager.setCurrentItem(itineraryIndex, true)
                // Returning true consumes the tap, so the map's default marker behaviour does not
                // run.
                return true
            }

        })
    }

    /**
     * Every stop's serviceId must match a service in services, or first throws.
     */
    private fun serviceFrom(itineraryDate: ItineraryDate): KService = services.first { it.id == itineraryDate.serviceId }

    /**
     * Animate the map to include all locations
     */
    private fun animate() {
        // Services without a location are left out; with none located the map stays where it was.
        val locations = services.mapNotNull { it.location }
        if (locations.isEmpty()) return
        val bounds = LatLngBounds.builder()
        for (location in locations) {
            bounds.include(location)
        }
        // Fits every located service with 160 pixels of padding; with two locations both sit
        // inside the view with that margin around the box.
        val update = CameraUpdateFactory.newLatLngBounds(bounds.build(), 160)

        map?.animateCamera(update)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Keeps the map highlight on the stop the pager now shows, whether the page changed by
        // swipe, tab or marker tap.
        currentItinerary = itinerariesDate[position]
    }

    /**
     * Opens the service's detail screen with the chosen service passed as an extra.
     */
    override fun serviceItinerarySelected(service: KService) {
        startActivity(Intent(this, ServiceActivity::class.java).apply {
            putExtra(SERVICE_EXTRA, service)
        })
    }

    override fun serviceSelected(
        service: KService,
        image: ImageView,
        view: View,
        textView: TextView
    ) {

    }
}
