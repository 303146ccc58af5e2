/*
 * Shows a travel's home screen: a collapsing toolbar with the travel's title and banner over a
 * grid of tiles that open chat, itinerary, map, landmark, documents and service screens. A travel
 * from the launch bundle is shown at once, and the travel and its services are then loaded from
 * Firestore. Assigning the travel property rebuilds the tile and color lists that the adapter was
 * built with. When a shared-element transition is running, grid setup and loading wait until it
 * ends.
 */
package com.dalbetro.fourguest2.activities.travel

import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.util.DisplayMetrics
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.GlideApp
import com.dalbetro.fourguest2.adapter.travel.MainAdapter
import com.dalbetro.fourguest2.databinding.ActivityMainBinding
import com.dalbetro.fourguest2.interfaces.HomeItemListener
import com.dalbetro.fourguest2.models.Attachment
import com.dalbetro.fourguest2.models.KService
import com.dalbetro.fourguest2.models.Travel
import com.dalbetro.fourguest2.utilities.GuestUtils
import com.dalbetro.fourguest2.utilities.isMonoTravel
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity(), HomeItemListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var adapter: MainAdapter

    /**
     * The setter reads binding and adapter, so it must only be assigned after onCreate has set
     * both. Assigning null leaves the screen as it was.
     */
    private var travel: Travel? = null
        set(value) {
            field = value
            if (field != null) {
                binding.mainCollapsingToolbar.title = travel?.title
                GlideApp.with(applicationContext)
                    .load(value?.bannerRef)
                    .into(binding.mainImageToolbar)
                binding.mainImageToolbar.transitionName = value?.id

                val availableMenuItems = mutableListOf<HomeItem>()
                availableMenuItems.add(HomeItem.ITINERARY)
                availableMenuItems.add(HomeItem.MAP)
                availableMenuItems.add(HomeItem.LANDMARK)

                // Tile order: CHAT is inserted first, then ITINERARY, MAP and LANDMARK, then
                // DOCUMENTS only when there are attachments, then one SERVICE tile per menu.
                availableMenuItems.add(0, HomeItem.CHAT)
                if (travel?.attachments?.isNotEmpty() == true) {
                    availableMenuItems.add(HomeItem.DOCUMENTS)
                }
                travel?.menus?.let {
                    val menuItems = it.map { menu -> HomeItem.SERVICE(menu)  }
                    availableMenuItems.addAll(menuItems)
                }
                // Colors cycle through the palette by tile index. With a 5-color palette and 7
                // tiles, tiles 5 and 6 reuse palette[0] and palette[1].
                colors.clear()
                colors.addAll(
                    availableMenuItems.mapIndexed { i, _ ->
                        Constants.palette[i % Constants.palette.size]
                    }
                )
                // Both lists are cleared and refilled in place and keep one color per tile at the
                // same index, then the adapter is told to redraw.
                menu.clear()
                menu.addAll(availableMenuItems)
                adapter.notifyDataSetChanged()
            }
        }

    private val menu = mutableListOf<HomeItem>()
    private val colors = mutableListOf<Int>()
    private val transitionListener = TransitionListenerTravel()
    private var services = listOf<KService>()
    var attachments:  List<Attachment> = travel?.attachments ?: ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(!isMonoTravel())
        adapter = MainAdapter(menu, colors)
        adapter.setListener(this)

        // Runs after the adapter is created, because setting travel notifies it.
        val bundle = intent.getBundleExtra("Params")
        val travelExtra = bundle?.getParcelable<Travel>("travelExtra")
        if (travelExtra != null) {
            travel = travelExtra
        }

        // With a transition flag the grid is set up and data is loaded only once the enter
        // transition ends, in TransitionListenerTravel.
        if (!intent.hasExtra(TRANSITION_ANIM)) {
            initThings()
        }
        window.sharedElementEnterTransition.addListener(transitionListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishes through the reverse shared-element transition, not a plain finish.
            supportFinishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets up the grid and starts two separate Firestore reads for the current travel id. If the
     * services read has not finished when a tile is tapped, no services match and ServicesActivity
     * opens.
     */
    private fun initThings() {
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = onSpanSizeLookup
        binding.mainRecyclerView.layoutManager = layoutManager
        binding.mainRecyclerView.adapter = adapter

        val guestUtils = GuestUtils(this)
        val travelId = guestUtils.currentTravelId
        if (travelId != null) {
            val firestore = FirebaseFirestore.getInstance()
            firestore.collection("travels")
                .document(travelId)
                .get()
                .addOnSuccessListener {
                    travel = Travel.newInstance(it)
                }
            firestore.collection("travels")
                .document(travelId)
                .collection("services")
                .get()
                .addOnSuccessListener {snapshot ->
                    services = snapshot.documents.mapNotNull { KService.newInstance(it) }
                }
        }
    }

    private val onSpanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {

        // Out of 4 spans, narrow screens give each tile 2, so two per row, and wide screens give
        // 1, so four per row. For example, 1080 px at density 2.75 is about 393 dp, below 600, so
        // the span is 2.
        override fun getSpanSize(position: Int): Int {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            return if (metrics.widthPixels / metrics.density < 600) 2 else 1
        }
    }

    override fun onHomeItemSelected(homeItem: HomeItem) {
        val intent = when (homeItem) {
            HomeItem.LANDMARK -> {
                Intent(this, ResearchLandmarkActivity::class.java)
            }

            HomeItem.ITINERARY -> {
                Intent(this, ItinerariesActivity::class.java)
            }

            HomeItem.CHAT -> {
                Intent(this, ChatActivity::class.java)
            }

            HomeItem.MAP -> {
                Intent(this, MapActivity::class.java)
            }

            HomeItem.DOCUMENTS -> {
                val attachmentsIntent =
                    Intent(this, AttachmentsActivity::class.java)
                // Without an attachments list nothing is launched.
                if (travel?.attachments != null) {
                    attachmentsIntent.putExtra(EXTRA_ATTACHMENTS_GENERAL, travel?.attachments as ArrayList<Attachment>)
                } else return

                attachmentsIntent
            }

            is HomeItem.SERVICE -> {
                // Exactly one service for this menu opens it directly; none or several open the
                // list for the menu.
                val filterServices = services.filter { it.menuId == homeItem.menu.id }
                if (filterServices.size == 1) {
                    val service: KService = filterServices.first()
                    Intent(this, ServiceActivity::class.java).putExtra(SERVICE_EXTRA, service)
                } else {
                    Intent(this, ServicesActivity::class.java).putExtra(
                        "Menu",
                        homeItem.menu
                    )
                }
            }
        }
        startActivity(intent)
    }

    inner class TransitionListenerTravel : Transition.TransitionListener {

        /**
         * Runs the setup that onCreate deferred, then removes the listener and the flag so the
         * setup does not run again. After this, a recreated activity sets up directly in onCreate.
         */
        override fun onTransitionEnd(transition: Transition) {
            initThings()
            window.sharedElementEnterTransition.removeListener(transitionListener)
            intent.removeExtra(TRANSITION_ANIM)
        }

        override fun onTransitionResume(transition: Transition) {

        }

        override fun onTransitionPause(transition: Transition) {

        }

        override fun onTransitionCancel(transition: Transition) {

        }

        override fun onTransitionStart(transition: Transition) {

        }
    }
}
