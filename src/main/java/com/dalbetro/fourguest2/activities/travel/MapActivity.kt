/*
 * Shows the current travel's services on a map. onCreate attaches or reuses the map fragment and
 * asks for the map. onMapReady reads the travel's services from Firestore. showServices then turns
 * each located service into a marker, wires the info window adapter and its click to the same
 * service list, and fits the camera to the markers once the map has loaded. The listeners capture
 * that list, so a later call replaces them along with the markers.
 */
package com.dalbetro.fourguest2.activities.travel

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.adapter.travel.InfoWindowAdapter
import com.dalbetro.fourguest2.databinding.ActivityMapBinding
import com.dalbetro.fourguest2.models.KService
import com.dalbetro.fourguest2.utilities.GuestUtils

/**
 * Every located service of the current travel as a marker titled with its id, which is how
 * InfoWindowAdapter and the info window click find the service again.
 */
class MapActivity : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.map)
        // Looking the fragment up by tag first reuses the one the fragment manager restores after
        // a recreation, so a second map is not stacked in the frame.
        val mapFragment = supportFragmentManager.findFragmentByTag("MAP") as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(R.id.map_frame_layout, it, "MAP").commit()
            }
        mapFragment.getMapAsync(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Without a current travel the map stays empty and no query is made.
        val travelId = GuestUtils(this).currentTravelId ?: return
        // The services are read once, not listened to, so the map shows them as they were when it
        // became ready; documents for which KService.newInstance returns null are dropped.
        FirebaseFirestore.getInstance().collection("travels")
            .document(travelId)
            .collection("services")
            .get()
            .addOnSuccessListener { snapshot ->
                showServices(googleMap, snapshot.documents.mapNotNull { KService.newInstance(it) })
            }
    }

    private fun showServices(map: GoogleMap, services: List<KService>) {
        // Clearing first removes markers from an earlier call, so each service appears once.
        map.clear()
        map.setInfoWindowAdapter(InfoWindowAdapter(this, services))
        // Matching on the title works because each marker's title is set to its service id below;
        // a marker with no matching service does nothing when clicked.
        map.setOnInfoWindowClickListener { marker ->
            services.firstOrNull { it.id == marker.title }?.let {
                startActivity(Intent(this, ServiceActivity::class.java).putExtra(SERVICE_EXTRA, it))
            }
        }
        // Services without a location get no marker, so markers holds only the placed ones, and
        // only those steer the camera.
        val markers = services.mapNotNull { service ->
            service.location?.let {
                map.addMarker(MarkerOptions().position(it).title(service.id)
                    .icon(BitmapDescriptorFactory.defaultMarker(service.type.color())))
            }
        }
        // With no placed marker the camera stays where it is.
        if (markers.isEmpty()) return
        // The builder grows to the smallest box holding every marker, and the camera then fits
        // that box with 160 pixels of padding.
        val bounds = LatLngBounds.builder()
        markers.forEach { bounds.include(it.position) }
        // Bounds need a laid-out map, hence the loaded callback.
        map.setOnMapLoadedCallback { map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 160)) }
    }
}
