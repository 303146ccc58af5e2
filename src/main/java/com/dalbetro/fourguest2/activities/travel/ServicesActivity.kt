/*
 * Lists the services of one menu for the current travel, read from the travel's services
 * subcollection where the "menu" field equals the menu id, then sorted. Picking a service opens
 * ServiceActivity. When the service has an image, its image, view and text are passed as shared
 * elements and the transition flag is set.
 */
package com.dalbetro.fourguest2.activities.travel

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.dalbetro.constants.Menu
import com.dalbetro.fourguest2.adapter.travel.ServicesAdapter
import com.dalbetro.fourguest2.databinding.ActivityServicesBinding
import com.dalbetro.fourguest2.interfaces.KServiceListener
import com.dalbetro.fourguest2.models.KService
import com.dalbetro.fourguest2.utilities.GuestUtils

class ServicesActivity : AppCompatActivity(), KServiceListener {

    private lateinit var binding: ActivityServicesBinding
    private lateinit var adapter: ServicesAdapter
    private var services = mutableListOf<KService>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // If the Menu extra or the current travel id is missing, onCreate returns before the
        // adapter or recycler is set up, so the screen stays empty.
        val menu = intent.getParcelableExtra<Parcelable>("Menu") as? Menu ?: return
        val guestUtils = GuestUtils(this)
        val travelId = guestUtils.currentTravelId ?: return
        adapter = ServicesAdapter(services, this)
        val layoutManager = LinearLayoutManager(this)
        binding.servicesRecycler.layoutManager = layoutManager
        binding.servicesRecycler.adapter = adapter
        title = menu.title
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("travels")
            .document(travelId)
            .collection("services")
            .whereEqualTo("menu", menu.id)
            .get()
            .addOnSuccessListener { snapshot ->
                services.clear()
                // The list given to the adapter is cleared and refilled in place rather than
                // replaced, then the adapter is notified. The order comes from KService's own
                // comparison.
                services.addAll(snapshot.documents.mapNotNull { KService.newInstance(it) }.sorted())
                adapter.notifyDataSetChanged()
            }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun serviceSelected(
        service: KService,
        image: ImageView,
        view: View,
        textView: TextView
    ) {
        // A service without an image opens with no shared-element animation and no transition
        // flag.
        if (service.firstImageRef() == null) {
            val intent = Intent(this, ServiceActivity::class.java)
            intent.putExtra(SERVICE_EXTRA, service)

            startActivity(intent)
        } else {
            // Each shared view is paired with a transition name. The image uses the service id, so
            // its name differs per service.
            val option = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                Pair.create(image, service.id),
                Pair.create(view, "a"),
                Pair.create(textView, "b"))

            val intent = Intent(this, ServiceActivity::class.java)
            intent.putExtra(SERVICE_EXTRA, service)
            intent.putExtra(TRANSITION_ANIM, true)
            startActivity(intent, option.toBundle())
        }
    }

    override fun serviceItinerarySelected(service: KService) {

    }
}
