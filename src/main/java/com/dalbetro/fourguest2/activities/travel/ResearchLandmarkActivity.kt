/*
 * Lets the user search for a place by name and see the matches on a map. onCreate shows or hides
 * the search box from Constants flags, can move it to the bottom, then attaches the map fragment;
 * onMapReady stores the map. A submitted query is geocoded off the main thread for up to 10
 * results. showLandmarks, always run back on the UI thread, drops results without coordinates,
 * places a marker for each match and moves the camera to them.
 */
package com.dalbetro.fourguest2.activities.travel

import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.databinding.ActivityResearchLandmarkBinding
import com.dalbetro.fourguest2.utilities.hideKeyboard
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Looks a landmark up by name with the platform's Geocoder and shows the places found as markers.
 */
class ResearchLandmarkActivity : AppCompatActivity(), OnMapReadyCallback, SearchView.OnQueryTextListener {

    private lateinit var binding: ActivityResearchLandmarkBinding
    /**
     * Null until onMapReady; results that arrive before then place no markers, though an empty
     * result still shows the not-found message.
     */
    private var map: GoogleMap? = null
    /**
     * Built on the first search rather than when the screen opens.
     */
    val geocoder by lazy { Geocoder(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResearchLandmarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.landmarks)
        binding.landmarkSearchView.visibility = if (Constants.hasLandmarkSearch) View.VISIBLE else View.GONE
        // The layout puts the search box on top; the last child of the column is the bottom.
        if (Constants.isLandmarkSearchBottom) {
            binding.root.removeView(binding.landmarkSearchView)
            binding.root.addView(binding.landmarkSearchView)
        }
        binding.landmarkSearchView.setOnQueryTextListener(this)
        val mapFragment = supportFragmentManager.findFragmentByTag("MAP") as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(R.id.landmark_frame_layout, it, "MAP").commit()
            }
        mapFragment.getMapAsync(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        binding.landmarkSearchView.hideKeyboard()
        // Results come off the main thread: through the listener from API 33, else from a worker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query, 10, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    runOnUiThread { showLandmarks(addresses) }
                }

                override fun onError(errorMessage: String?) {
                    // A failed lookup is shown as no match, so the user sees the not-found toast.
                    runOnUiThread { showLandmarks(emptyList()) }
                }
            })
        } else {
            thread {
                val addresses = try {
                    // Before API 33 this call blocks and can throw IOException when the service or
                    // network fails; that is treated as no result, which leads to the not-found
                    // toast.
                    geocoder.getFromLocationName(query, 10)
                } catch (e: IOException) {
                    null
                }
                runOnUiThread { showLandmarks(addresses ?: emptyList()) }
            }
        }
        // Returning true tells the SearchView the submit is handled, so it does not run its
        // default search action.
        return true
    }

    /**
     * False leaves typing to the SearchView's default handling; a search runs only on submit.
     */
    override fun onQueryTextChange(newText: String): Boolean = false

    private fun showLandmarks(addresses: List<Address>) {
        // Addresses can come without coordinates; only those with both a latitude and a longitude
        // are placed.
        val places = addresses.filter { it.hasLatitude() && it.hasLongitude() }
        if (places.isEmpty()) {
            Toast.makeText(this, R.string.landmark_not_found, Toast.LENGTH_LONG).show()
            return
        }
        val map = map ?: return
        map.clear()
        val bounds = LatLngBounds.builder()
        places.forEach {
            val position = LatLng(it.latitude, it.longitude)
            // The marker title is the first address line, falling back to the feature name when
            // there is none.
            map.addMarker(MarkerOptions().position(position).title(it.getAddressLine(0) ?: it.featureName))
            bounds.include(position)
        }
        val area = bounds.build()
        // One match is zoomed to level 15 around its point, because a box around a single point
        // has no size; two or more are fitted inside the box with 160 pixels of padding.
        map.animateCamera(
            if (places.size == 1) CameraUpdateFactory.newLatLngZoom(area.center, 15f)
            else CameraUpdateFactory.newLatLngBounds(area, 160)
        )
    }
}
