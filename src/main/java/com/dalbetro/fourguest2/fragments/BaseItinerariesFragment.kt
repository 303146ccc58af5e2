package com.dalbetro.fourguest2.fragments

import androidx.fragment.app.Fragment
import com.dalbetro.fourguest2.models.ItineraryDate
import com.dalbetro.fourguest2.models.KService
import java.util.Date

const val DATE_EXTRA = "DateExtra"
const val ITINERARIES_EXTRA = "ItinerariesExtra"

/**
 * A fragment showing a travel's itineraries: one entry per day, with that day's services and its
 * itinerary dates.
 */
abstract class BaseItinerariesFragment : Fragment() {
    abstract var itineraries: List<Pair<Date, Pair<List<KService>, List<ItineraryDate>>>>
}
