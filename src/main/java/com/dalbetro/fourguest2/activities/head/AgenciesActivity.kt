/*
 * Shows every agency with the user's favourites flagged and keeps the favourites in Firestore.
 * load() reads the favourite IDs first, then the whole agencies collection, and fills the list and
 * set the adapter was built on, so only notify calls are needed afterwards. onSelect edits the
 * same set, writes or deletes the matching favourite document, redraws that row and publishes the
 * resulting favourite list.
 */
package com.dalbetro.fourguest2.activities.head

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.dalbetro.fourguest2.R
import com.dalbetro.fourguest2.adapter.AgenciesAdapter
import com.dalbetro.fourguest2.databinding.ActivityAgenciesBinding
import com.dalbetro.fourguest2.models.Agency
import com.dalbetro.fourguest2.utilities.AgenciesBus

/**
 * All agencies, with the user's favourites (the documents of users/{uid}/agencies) marked; a tap
 * adds or removes a favourite.
 */
class AgenciesActivity : AppCompatActivity(), OnAgencyListener {

    private lateinit var binding: ActivityAgenciesBinding
    private val agencies = mutableListOf<Agency>()
    private val favorites = mutableSetOf<String>()
    /**
     * The adapter keeps these exact list and set instances, so it sees every later add or remove
     * as soon as it is notified.
     */
    private val adapter = AgenciesAdapter(agencies, favorites)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgenciesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.favorite_agencies)

        adapter.listener = this
        binding.agenciesRecycler.adapter = adapter
        load()
    }

    private fun load() {
        // With no signed-in user nothing loads and the progress bar is never shown.
        val uid = FirebaseAuth.getInstance().uid ?: return
        val db = FirebaseFirestore.getInstance()
        binding.agenciesProgress.visibility = View.VISIBLE
        db.collection("users").document(uid).collection("agencies").get()
            .onSuccessTask { snapshot ->
                favorites.addAll(snapshot.documents.map { it.id })
                // Agencies are queried only after the favourites have arrived, so each row is
                // drawn with its flag already known. If the favourites read fails, this query
                // never runs and the failure listener below gets that error.
                db.collection("agencies").get()
            }
            .addOnSuccessListener { snapshot ->
                agencies.addAll(snapshot.documents.map { Agency.newInstance(it) }.sortedBy { it.title })
                // Rows are sorted by title before being appended, so the positions used later by
                // onSelect follow that order.
                adapter.notifyDataSetChanged()
            }
            .addOnFailureListener { Log.e("AgenciesError", it.localizedMessage ?: "") }
            .addOnCompleteListener { binding.agenciesProgress.visibility = View.GONE }
    }

    /**
     * The list is updated at once; the write follows, and ProposalsFragment gets the new favourites
     * through AgenciesBus.
     */
    override fun onSelect(agency: Agency, favorite: Boolean) {
        val uid = FirebaseAuth.getInstance().uid ?: return
        val ref = FirebaseFirestore.getInstance().collection("users").document(uid)
            .collection("agencies").document(agency.id)
        // The in-memory set changes before the write completes. A failed write is only logged, so
        // the row keeps the state the user chose.
        val task = if (favorite) {
            favorites.add(agency.id)
            // The favourite document, keyed by the agency id, stores a copy of the title.
            ref.set(mapOf("title" to agency.title))
        } else {
            favorites.remove(agency.id)
            ref.delete()
        }
        task.addOnFailureListener { Log.e("AgenciesError", it.localizedMessage ?: "") }
        adapter.notifyItemChanged(agencies.indexOf(agency))
        // The published list keeps the title order of agencies and holds only the favourites.
        AgenciesBus.send(agencies.filter { favorites.contains(it.id) })
    }
}
