/*
 * Shows the current travel's itineraries day by day. The fragment already in the frame is reused,
 * otherwise a ListItinerariesFragment is added; then every service of the travel is read once and
 * regrouped. itineraries flattens the dated stops of all services, sorts them, buckets them by
 * calendar day and attaches to each day the services that have stops on it.
 */
package com.dalbetro.fourguest2.activities.travel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.databinding.ActivityItinerariesBinding
import com.dalbetro.fourguest2.fragments.BaseItinerariesFragment
import com.dalbetro.fourguest2.fragments.ListItinerariesFragment
import com.dalbetro.fourguest2.models.ItineraryDate
import com.dalbetro.fourguest2.models.KService
import com.dalbetro.fourguest2.utilities.GuestUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ItinerariesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityItinerariesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItinerariesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.itineraries)
        // Reusing a fragment restored by the manager avoids adding a second one when the activity
        // is recreated.
        val fragment = supportFragmentManager.findFragmentById(R.id.itineraries_frame_layout) as? BaseItinerariesFragment
            ?: ListItinerariesFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.itineraries_frame_layout, it).commit()
            }
        // Without a current travel the fragment stays and nothing is loaded into it.
        val travelId = GuestUtils(this).currentTravelId ?: return
        FirebaseFirestore.getInstance().collection("travels")
            .document(travelId)
            .collection("services")
            .get()
            .addOnSuccessListener { snapshot ->
                fragment.itineraries = itineraries(snapshot.documents.mapNotNull { KService.newInstance(it) })
            }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * One entry per day (in CET, as the list formats it), days in order: the day's first date, its
     * services in the order of their first stop and its stops in time order. The lists are
     * ArrayLists because ListItinerariesFragment casts them to put them in an Intent.
     */
    private fun itineraries(services: List<KService>): List<Pair<Date, Pair<List<KService>, List<ItineraryDate>>>> {
        // Days are keyed as yyyyMMdd in CET. Example: stops at 23:30 UTC on the 1st and 00:30 UTC
        // on the 2nd are 00:30 and 01:30 CET (UTC+1) on the 2nd, so both land under the same key.
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = TimeZone.getTimeZone("CET") }
        val servicesById = services.associateBy { it.id }
        // Services with no itinerary dates add no stops.
        return services.flatMap { it.itineraryDates ?: emptyList() }
            .sortedBy { it.date }
            .groupBy { dayFormat.format(it.date) }
            .values.map { dates ->
                val dayServices = dates.map { it.serviceId }.distinct().mapNotNullTo(ArrayList()) { servicesById[it] }
                Pair(dates.first().date, Pair(dayServices, ArrayList(dates)))
            }
    }
}
