/*
 * Shows a live list of public, unexpired proposals from Firestore, which the user can search and
 * narrow to favourite agencies. onResume attaches snapshot listeners for the proposals and for the
 * signed-in user's agency ids, and it fetches each agency that is not yet loaded; onPause removes
 * both listeners through the registration setters. AgenciesBus also replaces the favourites while
 * the fragment is attached. Every change to the proposals, the favourites toggle or the search
 * query ends in filter. It rebuilds proposalsToShow in place, because that list is the one the
 * adapter holds, and then switches between the list and the empty view.
 */
package com.dalbetro.fourguest2.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.adapter.proposals.ProposalsAdapter
import com.dalbetro.fourguest2.databinding.FragmentProposalsBinding
import com.dalbetro.fourguest2.interfaces.ProposalsListener
import com.dalbetro.fourguest2.models.Agency
import com.dalbetro.fourguest2.models.Proposal
import com.dalbetro.fourguest2.utilities.AgenciesBus
import com.dalbetro.fourguest2.utilities.hideKeyboard
import com.dalbetro.fourguest2.utilities.isMonoAgency
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProposalsFragment: Fragment() {

    private var _binding: FragmentProposalsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; filter can run outside that window, so it
     * reads _binding instead.
     */
    private val binding: FragmentProposalsBinding get() = _binding!!

    private var listenerRegistration: ListenerRegistration? = null
        set(value) {
            // Assigning a new registration removes the previous Firestore listener first, so
            // setting null in onPause detaches it and repeated onResume calls never stack
            // listeners.
            field?.remove()
            field = value
        }
    private var listenerAgenciesRegistration: ListenerRegistration? = null
        set(value) {
            field?.remove()
            field = value
        }

    var proposals: List<Proposal> = emptyList()
        set(value) {
            // Every assignment filters again at once, so newly loaded proposals appear without a
            // separate call.
            field = value
            filter()
        }
    /**
     * Shared by reference with the adapter; fetched agencies are only ever added, and agenciesIds
     * decides which agencies still need downloading.
     */
    var agencies: MutableSet<Agency> = mutableSetOf()
    val agenciesIds: List<String>
        get() = agencies.map { it.id }

    private var adapter: ProposalsAdapter? = null
        set(value) {
            field = value
            // onAttach sets the listener before onViewCreated creates the adapter, so the adapter
            // receives the host activity here.
            field?.listener = listener
        }

    /**
     * The adapter holds this same instance, so filter must clear and refill it rather than
     * reassign it.
     */
    private var proposalsToShow: MutableList<Proposal> = mutableListOf()

    /**
     * Agency ids used by the favourites-only mode; the constants, the user snapshot or the bus
     * each replace the whole set.
     */
    private var favorites: MutableSet<String> = mutableSetOf()

    private var disposable: Disposable? = null

    private var listener: ProposalsListener? = null

    private var job: Job? = null

    private var query: String? = null
        set(value) {
            field = value
            // Text changes are debounced through handleFilter instead of filtering on every
            // keystroke.
            handleFilter()
        }

    private var onlyFavorites: Boolean = false
        set(value) {
            field = value
            filter()
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this the fragment's search menu would never be created.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProposalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not an AppCompatActivity.
        val hostActivity = activity as AppCompatActivity
        hostActivity.setSupportActionBar(binding.proposalSearchToolbar)
        hostActivity.supportActionBar?.setTitle(R.string.proposal_title)

        //init recyclerView
        adapter = ProposalsAdapter(proposalsToShow, agencies)
        val layoutManager = LinearLayoutManager(view.context)
        binding.proposalsRecycler.layoutManager = layoutManager
        binding.proposalsRecycler.adapter = adapter

        //check agencies details
        val monoAgencyId = Constants.MONO_AGENCY_ID
        // A configured mono agency locks the list to that agency's proposals and hides the switch;
        // otherwise a default favourites list, if present, does the same with its ids.
        if (monoAgencyId != null) {
            onlyFavorites = true
            favorites = mutableSetOf(monoAgencyId)
            binding.proposalsSwitch.visibility = View.GONE
        } else {
            val defaultAgenciesFavorite = Constants.agenciesDefaultFavourite
            if (defaultAgenciesFavorite != null) {
                onlyFavorites = true
                binding.proposalsSwitch.visibility = View.GONE
                favorites = defaultAgenciesFavorite.toMutableSet()
            }
        }

        //onCheckedChanged ---> handle the visibility of favorites proposals only
        binding.proposalsSwitch.setOnCheckedChangeListener { switch, checked ->
            onlyFavorites = checked
            switch.hideKeyboard()
        }

        //hide keyboard if the user touch the screen
        binding.proposalsRecycler.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            false
        }

        //set the empty view text
        binding.proposalsEmptyView.emptyTextView.text = getString(R.string.empty_proposal)
    }

    override fun onResume() {
        super.onResume()

        //Proposals listener --> download all public proposals
        listenerRegistration = FirebaseFirestore.getInstance().collection("proposals")
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .whereEqualTo("public", true)
            .addSnapshotListener { snapshot, e ->
                if (e != null) {
                    // On error the last shown list stays as it is.
                    Log.e("ProposalError", e.message ?: "")
                    return@addSnapshotListener
                }
                snapshot?.let {
                    // Documents for which newInstance returns null are dropped, and assigning the
                    // result runs filter.
                    proposals = it.documents.mapNotNull { document ->
                        Proposal.newInstance(document)
                    }.filterNot { proposal -> proposal.isExpired() }

                    //collect the ids of the agencies not downloaded yet
                    val downloadAgencies = proposals.asSequence()
                        .map { proposal -> proposal.agencyId }
                        .toSet()
                        .asSequence()
                        .filterNot { agenciesIds.contains(it) }
                        .toList()

                    //download all new agencies
                    downloadAgencies.forEach {
                        // One read per distinct agency id not yet loaded: with proposals from A, A
                        // and B and only A loaded, just B is fetched.
                        FirebaseFirestore.getInstance().collection("agencies")
                            .document(it)
                            .get()
                            .addOnCompleteListener { t ->
                                t.exception?.let { e ->
                                    Log.e("ProposalsError", e.message ?: "")
                                    // A failed agency stays out of the set, so the next proposals
                                    // snapshot asks for it again.
                                    return@addOnCompleteListener
                                }
                                t.result?.let { snapshot ->
                                    agencies.add(Agency.newInstance(snapshot))
                                    // Filtering again refreshes the rows so they can use the newly
                                    // added agency.
                                    filter()
                                }
                            }
                    }
                }
            }

        //if the user is logged in, check the favorite agencies
        FirebaseAuth.getInstance().uid?.let { uid ->
            if (!isMonoAgency()) {
                // Runs only for a signed-in user outside mono-agency mode; the ids of the
                // documents under the user's agencies are the favourites.
                listenerAgenciesRegistration = FirebaseFirestore.getInstance()
                    .collection("users")
                    .document(uid)
                    .collection("agencies")
                    .addSnapshotListener { snapshot, e ->
                        if (e != null) {
                            Log.e("ProposalsError", e.message ?: "")
                            return@addSnapshotListener
                        }
                        snapshot?.let {
                            // When default favourites are configured, an empty user list keeps the
                            // defaults instead of clearing them.
                            if (Constants.agenciesDefaultFavourite != null && it.isEmpty) {
                                return@addSnapshotListener
                            }

                            favorites = it.documents.asSequence()
                                .map { doc -> doc.id }
                                .toMutableSet()

                            // With no proposals yet there is nothing to filter; the proposals
                            // setter will apply these favourites when data arrives.
                            if (proposals.isNotEmpty()) {
                                filter()
                            }
                        }
                    }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The setters remove both Firestore listeners, so no snapshots arrive while the fragment
        // is paused.
        listenerAgenciesRegistration = null
        listenerRegistration = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        //the host activity handles the proposal events
        if (context is ProposalsListener) {
            listener = context
        } else {
            // Attaching to a host that does not implement ProposalsListener fails immediately.
            throw RuntimeException("$context must implement ProposalsListener")
        }

        //subscribe to the observable
        disposable = AgenciesBus.listen().subscribe {
            // Each bus emission replaces the favourites with the ids of the emitted agencies.
            favorites = it.asSequence().map { agency -> agency.id }.toMutableSet()
            if (proposals.isNotEmpty()) {
                filter()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Disposing ends the bus subscription so it no longer writes into a detached fragment.
        disposable?.dispose()
        disposable = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The cast throws if the menu has no search item or its action view is not a SearchView.
        inflater.inflate(R.menu.proposals, menu)
        (menu.findItem(R.id.action_search_proposal)?.actionView as SearchView)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    query = newText
                    // Returning false lets the SearchView keep its default handling.
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }
            })
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // Clearing the query restores the unsearched list through the usual debounce.
        query = ""
    }

    private fun handleFilter() {
        // Each change cancels the pending run, so filter runs once, 500 ms after the last change;
        // typing three letters within 300 ms filters once. It switches to the main thread because
        // it touches views and the adapter.
        job?.cancel()
        job = CoroutineScope(Dispatchers.Default).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                filter()
            }
        }
    }

    internal fun filter() {
        // Narrowing happens in two stages, first by favourite agency and then by Proposal.filter
        // on the query. With favourites {A}, proposals from A and B and the query "sea", only A's
        // proposals that match "sea" remain.
        val proposalsList = if (onlyFavorites) {
            proposals.asSequence().filter { proposal ->
                favorites.contains(proposal.agencyId)
            }.toMutableList()
        } else {
            proposals.toMutableList()
        }
        proposalsToShow.clear()
        // TextUtils.isEmpty treats null and "" alike, so query is non-null whenever the else
        // branch runs.
        if (TextUtils.isEmpty(query)) {
            proposalsToShow.addAll(proposalsList)
        } else {
            proposalsToShow.addAll(proposalsList.filter { it.filter(query!!) })
        }
        
        // Shows the empty view instead of the list when nothing matches. Without a view (a search,
        // the bus or a fetch ending after onDestroyView) only the list is kept.
        if (proposalsToShow.isEmpty()) {
            _binding?.proposalsEmptyView?.root?.visibility = View.VISIBLE
            _binding?.proposalsRecycler?.visibility = View.GONE
        } else {
            _binding?.proposalsEmptyView?.root?.visibility = View.GONE
            _binding?.proposalsRecycler?.visibility = View.VISIBLE
        }
        // The whole list was rebuilt, so the adapter refreshes every row.
        adapter?.notifyDataSetChanged()
    }
}
