/*
 * Displays the signed-in user's travels in a RecyclerView, kept live from Firestore, and lets the
 * user select travels for deletion. onStart listens to the user's document, whose "travels" field
 * holds document references. For each reference it registers a per-travel snapshot listener, keyed
 * by id in listenersRegistration, that replaces, inserts or removes the matching Travel in the
 * travels list shared with the adapter. A non-null travelsToDelete means edit mode: taps then
 * toggle selection instead of opening a travel through the host activity's HeadListener. Deleting
 * rewrites the user's "travels" field, and the user listener then drops the removed rows; onStop
 * removes every listener.
 */
package com.dalbetro.fourguest2.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.dalbetro.fourguest2.adapter.HeadAdapter
import com.dalbetro.fourguest2.databinding.FragmentHeadBinding
import com.dalbetro.fourguest2.interfaces.HeadListener
import com.dalbetro.fourguest2.interfaces.TravelListener
import com.dalbetro.fourguest2.models.Travel
import com.dalbetro.fourguest2.utilities.GuestUtils

class HeadFragment: Fragment(), TravelListener {

    private var _binding: FragmentHeadBinding? = null

    /**
     * The adapter reads this same list object, so every mutation here must be followed by a
     * matching adapter notification at the same index.
     */
    internal var travels: MutableList<Travel> = mutableListOf()
    internal var adapter: HeadAdapter? = null
    private var listener: HeadListener? = null
    /**
     * Keyed by travel id, so each id has at most one live registration and can be removed by id
     * when the travel disappears.
     */
    private var listenersRegistration: HashMap<String, ListenerRegistration> = hashMapOf()
    /**
     * Null outside edit mode; in edit mode it holds the selected ids. The adapter receives it at
     * construction, so editModeSelected rebuilds the adapter whenever this changes.
     */
    private var travelsToDelete: MutableSet<String>? = null
    private var listenerRegistrationUser: ListenerRegistration? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentHeadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is passed as the TravelListener, so row taps come back to travelSelected
        // and editModeSelected.
        adapter = HeadAdapter(travels, travelsToDelete, this)
        val manager = LinearLayoutManager(view.context)
        binding.headRecyclerView.layoutManager = manager
        binding.headRecyclerView.adapter = adapter
        binding.headFloatingActionButton.setOnClickListener { listener?.addTravelSelected() }
        binding.headFloatingActionDeleteButton.setOnClickListener { deleteTravels() }
    }

    override fun onStart() {
        super.onStart()
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        // Nothing is registered when no user is signed in or the fragment has no context.
        user?.let { usr ->
            context?.let { ctx ->
                usr.reload()
                // Clears the stored current travel each time the list becomes visible again.
                GuestUtils(ctx).currentTravelId = null
                listenerRegistrationUser =
                    FirebaseFirestore.getInstance().collection("users").document(usr.uid)
                        .addSnapshotListener(object : EventListener<DocumentSnapshot>{
                            override fun onEvent(snapshot: DocumentSnapshot?,
                                                 error: FirebaseFirestoreException?) {
                                Log.i("listenerRegister", "userListener")
                                if(error != null) {
                                    Log.e("erroreFirebase", error.localizedMessage ?: "")
                                    return
                                }
                                if(snapshot == null)
                                    return


                                // A missing field or a value that is not a list yields null here.
                                val travels =
                                    snapshot.get("travels") as? List<*>
                                // Entries that are not document references are dropped, so only
                                // references produce rows.
                                val docRef = travels?.filterIsInstance<DocumentReference>()
                                // Without a usable field, every row is cleared and every
                                // per-travel listener is removed.
                                if(docRef == null) {
                                    this@HeadFragment.travels.clear()
                                    listenersRegistration.forEach { (_, reg) ->
                                        reg.remove()
                                    }
                                    adapter?.notifyDataSetChanged()
                                    return
                                }

                                val ids = docRef.map { it.id }
                                Log.i("listenerRegister", ids.toString())
                                // Indexes of rows whose id is no longer referenced; for example,
                                // ids [a, b, c] in the list against references [a, c] gives [1].
                                val eraseList = this@HeadFragment.travels
                                    .withIndex()
                                    .filterNot{ ids.contains(it.value.id) }
                                    .map { it.index }
                                    .toList()

                                delete(eraseList)
                                eraseList.sortedDescending().forEach {
                                    // With exactly one reference left, the whole list is redrawn
                                    // instead of animating each removal.
                                    if (docRef.size == 1)
                                        adapter?.notifyDataSetChanged()
                                    else
                                        adapter?.notifyItemRemoved(it)
                                }

                                docRef.forEach { reference ->
                                    val travelId = reference.id
                                    // Every user-document event re-registers all travels, so the
                                    // old registration for this id is removed first to avoid
                                    // duplicate callbacks.
                                    listenersRegistration[travelId]?.remove()
                                    val listener = reference.addSnapshotListener( object:
                                        EventListener<DocumentSnapshot> {
                                        override fun onEvent(
                                            snap: DocumentSnapshot?,
                                            error: FirebaseFirestoreException?
                                        ) {
                                            Log.i("listenerRegister", "listener del travel " +
                                                    reference.id)
                                            // A null snapshot or an error only logs.
                                            if(snap != null && error == null) {
                                                var index = -1
                                                // A null result is treated as the travel no longer
                                                // being readable.
                                                val travel = Travel.newInstance(snap)
                                                if(travel != null) {
                                                    // Rows are matched by travel id, not by position.
                                                    index = this@HeadFragment.travels.indexOfFirst { it.id == travel.id }

                                                    if (index >= 0) {
                                                        // modifica ad un viaggio che già esiste
                                                        this@HeadFragment.travels[index] = travel
                                                        adapter?.notifyItemChanged(index)
                                                    } else {
                                                        // è un nuovo viaggio
                                                        this@HeadFragment.travels.add(0, travel)
                                                        // The size is taken after the insert: with 1 the
                                                        // list is redrawn; with 2, for example [y, x] after
                                                        // adding y, the former first item now at 1 is
                                                        // rebound too.
                                                        when (this@HeadFragment.travels.size) {
                                                            1 -> adapter?.notifyDataSetChanged()
                                                            2 -> {
                                                                adapter?.notifyItemInserted(0)
                                                                adapter?.notifyItemChanged(1)
                                                            }
                                                            else -> adapter?.notifyItemInserted(0)
                                                        }

                                                        binding.headRecyclerView.scrollToPosition(0)
                                                    }
                                                } else {
                                                    // il travel non è più leggibile: lo tolgo dalla lista
                                                    index = this@HeadFragment.travels.indexOfFirst { it.id == snap.id }

                                                    if(index >= 0) {
                                                        this@HeadFragment.travels.removeAt(index)
                                                        // When one travel remains, it is rebound at position
                                                        // 0 as well as removing the old row.
                                                        if (this@HeadFragment.travels.size == 1) {
                                                            adapter?.notifyItemRemoved(index)
                                                            adapter?.notifyItemChanged(0)
                                                        } else
                                                            adapter?.notifyItemRemoved(index)
                                                    }
                                                }
                                            } else {
                                                Log.e("firebaseError", error?.localizedMessage ?: "snap nullo")
                                            }
                                        }
                                    })
                                    // Stored so delete, onStop and later re-registration can
                                    // remove it.
                                    listenersRegistration[travelId] = listener
                                }
                            }
                        })
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // onStart registers everything again and rebuilds rows from fresh snapshots; the map keeps
        // its entries, which are overwritten then.
        listenerRegistrationUser?.remove()
        listenersRegistration.forEach {
            it.value.remove()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement HeadListener, otherwise attaching fails with a
        // RuntimeException.
        if (context is HeadListener)
            listener = context
        else
            throw RuntimeException("$context must implement HeadListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Removes rows and their travel listeners without notifying the adapter, so the caller must
     * notify. Indexes go from highest to lowest so each removeAt leaves the lower ones valid: [0,
     * 2] removes 2 then 0.
     */
    private fun delete(indexes: List<Int>) {
        indexes
            .sortedDescending()
            .forEach {
                val id = travels[it].id
                Log.i("listenerRegister", "Elimino listener di $id")
                listenersRegistration[id]?.remove()
                travels.removeAt(it)
            }
    }

    /**
     * In edit mode a tap toggles the travel's id in the selection and rebinds that row, then
     * returns without navigating; otherwise the travel becomes current and the activity is told.
     */
    override fun travelSelected(travel: Travel, imgView: ImageView, view: View, textView: TextView) {
        context?.let { ctx ->
            travelsToDelete?.let { arraySet ->
                if(arraySet.contains(travel.id))
                    arraySet.remove(travel.id)
                else
                    arraySet.add(travel.id)

                adapter?.notifyItemChanged(travels.indexOf(travel))
                return

            }
            GuestUtils(ctx).currentTravelId = travel.id
            // The overload carrying the views is used only when the travel has a banner reference.
            if(travel.bannerRef == null)
                listener?.travelSelected(travel)
            else
                listener?.travelSelected(travel, imgView, view, textView)
        }
    }

    /**
     * Toggles edit mode: entering needs a non-null travel, which becomes the first selected id,
     * and a null travel while not editing returns with no change. Leaving discards the selection.
     */
    override fun editModeSelected(travel: Travel?) {
        val entered = travelsToDelete == null
        if(entered) {
            travel?.let {
                binding.headFloatingActionButton.hide()
                binding.headBottomDeleteBar.visibility = View.VISIBLE
                binding.headFloatingActionDeleteButton.show()
                travelsToDelete = mutableSetOf(it.id)

            } ?: return

        } else {
            binding.headFloatingActionButton.show()
            binding.headBottomDeleteBar.visibility = View.GONE
            binding.headFloatingActionDeleteButton.hide()
            travelsToDelete = null

        }

        // dico all'activity se sono in modalità "modifica"
        listener?.editingModeChanged(entered)
        // A new adapter is built because the selection set is only given at construction.
        adapter = HeadAdapter(travels, travelsToDelete, this)
        binding.headRecyclerView.swapAdapter(adapter, false)
    }

    /**
     * The selection is captured first because editModeSelected(null) clears travelsToDelete and
     * leaves edit mode; edit mode is left even when no uid is available and nothing is written.
     */
    private fun deleteTravels() {
        val set = travelsToDelete
        editModeSelected(null)
        val uid = FirebaseAuth.getInstance().uid
        uid?.let {uuid ->
            val db = FirebaseFirestore.getInstance()
            val newTravels = travels
                .filterNot{set?.contains(it.id) ?: false}
                .map {db.collection("travels").document(it.id)}
                .toList()
            // Replaces the whole field with references to the unselected travels in the fragment's
            // current list order; the rows disappear later, when the user listener receives the
            // updated document.
            db.collection("users").document(uuid).update(mapOf("travels" to newTravels))
        }
    }
}
