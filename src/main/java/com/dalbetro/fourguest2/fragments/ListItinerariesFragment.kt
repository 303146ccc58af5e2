/*
 * Lists itineraries grouped by date, where each entry pairs a date with its services and itinerary
 * dates, and opens a detail screen when one is picked. Callers replace the data through the
 * itineraries property; the adapter created in onViewCreated is handed that same list. The adapter
 * reports item taps back through the ItineraryListener methods, and each one starts an activity
 * with the chosen data as extras.
 */
package com.dalbetro.fourguest2.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetro.fourguest2.activities.travel.ItineraryActivity
import com.dalbetro.fourguest2.activities.travel.SERVICE_EXTRA
import com.dalbetro.fourguest2.activities.travel.ServiceActivity
import com.dalbetro.fourguest2.adapter.travel.ListItinerariesAdapter
import com.dalbetro.fourguest2.databinding.FragmentListItinerariesBinding
import com.dalbetro.fourguest2.interfaces.ItineraryListener
import com.dalbetro.fourguest2.models.ItineraryDate
import com.dalbetro.fourguest2.models.KService
import java.util.ArrayList
import java.util.Date

class ListItinerariesFragment: BaseItinerariesFragment(), ItineraryListener {
    private var _binding: FragmentListItinerariesBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val itineraryList =
        mutableListOf<Pair<Date, Pair<List<KService>, List<ItineraryDate>>>>()
    /**
     * The getter returns itineraryList itself, so the list given to the adapter is the object this
     * setter clears and refills in place.
     */
    override var itineraries: List<Pair<Date, Pair<List<KService>, List<ItineraryDate>>>>
        get() = itineraryList
    set(value) {
        itineraryList.clear()
        itineraryList.addAll(value)
        // Before onViewCreated the adapter is null, so data set early is stored without a notify
        // and is shown once the adapter is built.
        adapter?.notifyDataSetChanged()
    }
    private var adapter: ListItinerariesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       _binding = FragmentListItinerariesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ListItinerariesAdapter(itineraries, this)
        binding.listItinerariesRecycler.layoutManager = LinearLayoutManager(context)
        binding.listItinerariesRecycler.adapter = adapter
    }

    /**
     * The index selects one entry of itineraries, and all three extras come from that one entry.
     */
    override fun itinerarySelected(index: Int) {
        Intent(activity, ItineraryActivity::class.java).let {
            // The casts require that the stored lists really are ArrayList instances.
            it.putExtra(ITINERARIES_EXTRA, itineraries[index].second.second as ArrayList<ItineraryDate>)
            it.putExtra("Services", itineraries[index].second.first as ArrayList<KService>)
            it.putExtra(DATE_EXTRA, itineraries[index].first)
            startActivity(it)
        }
    }

    override fun itinerarySpecificSelected(service: KService) {
        Intent(activity, ServiceActivity::class.java).let {
            it.putExtra(SERVICE_EXTRA, service)
            startActivity(it)
        }
    }
}
