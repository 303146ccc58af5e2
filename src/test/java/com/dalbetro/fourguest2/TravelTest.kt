/*
 * Tests the screens of one travel: the home tiles and what each opens, the banner, the services of
 * a menu, a single service, the map of located services and the landmark search. home builds the
 * whole fixture in Firestore and Storage for a new user, opens the travels list directly and taps
 * the first travel. Rows are reached by scrolling and laying out before their view holder is read.
 * texts flattens a view tree into its visible strings, and until polls with real sleeps while
 * images load.
 */
package com.dalbetro.fourguest2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.activities.head.HeadPagerActivity
import com.dalbetro.fourguest2.activities.travel.*
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.Timestamp
import com.google.firebase.storage.FirebaseStorage
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TravelTest {
    @Before
    fun setUp() = resetBackend()

    private fun lay(a: Activity) = a.findViewById<View>(android.R.id.content).run {
        // Idles first so pending binds are in place before the measure.
        idle()
        measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun row(a: Activity, list: Int, i: Int) = a.findViewById<RecyclerView>(list).run {
        // Laid out, scrolled, then laid out again, so the view holder for position i exists and
        // the !! holds.
        lay(a); scrollToPosition(i); lay(a); findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun tap(a: Activity, list: Int, i: Int) = row(a, list, i).performClick().also { idle() }

    /**
     * Depth-first in child order; empty TextViews are skipped, so blank labels do not show in the
     * expected lists.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() })

    // Glide decodes off the main thread.
    private fun until(done: () -> Boolean) = (1..250).any { done().also { if (!it) { Thread.sleep(20); idle() } } }

    /** Opens a new user's travel from the travels list; [change] overrides its fields. */
    private fun home(change: Map<String, Any> = mapOf()): MainActivity {
        signUp()
        // A 4 by 4 PNG, uploaded to both paths the fixture refers to.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        listOf("t/b.png", "t/s1.png").forEach { FirebaseStorage.getInstance().getReference(it).putBytes(png.toByteArray()) }
        val t = db().collection("travels").document("t1")
        // The travel has one attachment and two menus; change is added last, so its keys replace
        // these.
        t.set(mapOf("title" to "Rome", "attachments" to listOf(mapOf("title" to "Plan", "path" to "t/b.png", "type" to "image")),
            "menus" to listOf(mapOf("id" to 1, "title" to "Hotels", "icon" to "luggage"), mapOf("id" to 2, "title" to "Trips"))) + change)
        val s = t.collection("services")
        // s1 is the only service in menu 1 and has coordinates, images, texts, two dates and an
        // attachment; in menu 2, s2 and s4 have coordinates and s3 does not.
        s.document("s1").set(mapOf("title" to "Grand", "name" to "Grand Hotel", "menu" to 1, "type" to "hotel", "latitude" to 41.9,
            "longitude" to 12.5, "address" to "Via Po", "images" to listOf("t/s1.png"), "texts" to listOf("Breakfast"),
            "dates" to listOf(mapOf("date" to Timestamp(Date(1700000000000)), "onlyDate" to true), mapOf("date" to Timestamp(Date(1700100000000)))),
            "attachments" to listOf(mapOf("title" to "Pass", "path" to "t/b.png", "type" to "image"))))
        s.document("s2").set(mapOf("title" to "colosseum", "menu" to 2, "latitude" to 41.89, "longitude" to 12.49))
        s.document("s3").set(mapOf("title" to "Bus", "menu" to 2))
        s.document("s4").set(mapOf("title" to "abbey", "menu" to 2, "latitude" to 41.8, "longitude" to 12.4))
        // The user's travels field holds the document reference.
        db().collection("users").document(auth().uid!!).update(mapOf<String, Any>("travels" to listOf(t)))
        val head = Robolectric.buildActivity(HeadPagerActivity::class.java).setup().get()
        tap(head, R.id.head_recycler_view, 0)
        return head.opened<MainActivity>().also { lay(it) }
    }

    @Test
    fun homeShowsTitleAndTilesInOrderEachOpeningItsScreen() {
        val main = home()
        assertEquals("Rome", main.findViewById<CollapsingToolbarLayout>(R.id.main_collapsing_toolbar).title)
        // Four tiles always lead, then Documents because the travel has attachments, then one tile
        // per menu.
        assertEquals(listOf("Chat", "Itineraries", "Map", "Landmarks", "Documents", "Hotels", "Trips"), texts(main.findViewById(R.id.main_recycler_view)))
        listOf(ChatActivity::class, ItinerariesActivity::class, MapActivity::class, ResearchLandmarkActivity::class,
            AttachmentsActivity::class, ServiceActivity::class, ServicesActivity::class).forEachIndexed { i, screen ->
            assertEquals(Constants.palette[i % 6], (row(main, R.id.main_recycler_view, i).background as ColorDrawable).color)
            tap(main, R.id.main_recycler_view, i)
            // Hotels, whose menu holds only s1, is expected to open ServiceActivity, while Trips,
            // with three services, opens ServicesActivity.
            assertEquals(screen.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun travelWithBannerShowsIt() {
        val main = home(mapOf("banner" to "t/b.png"))
        val banner = main.findViewById<ImageView>(R.id.main_image_toolbar)
        // Passes once the banner has a drawable, within 250 polls of 20 ms.
        assertTrue(until { banner.drawable != null })
    }

    @Test
    fun documentsTileOnlyWithAttachments() {
        // Empty attachments and menus leave only the four fixed tiles.
        val main = home(mapOf("attachments" to listOf<Any>(), "menus" to listOf<Any>()))
        assertEquals(listOf("Chat", "Itineraries", "Map", "Landmarks"), texts(main.findViewById(R.id.main_recycler_view)))
    }

    @Test
    fun servicesListsTheMenuSortedOpensOneAndGoesBack() {
        val main = home()
        tap(main, R.id.main_recycler_view, 6)
        val list = main.opened<ServicesActivity>().also { lay(it) }
        assertEquals("Trips", list.title)
        // Titles show in upper case and sort regardless of case (abbey, Bus, colosseum), whereas a
        // case-sensitive sort would put Bus first.
        assertEquals(listOf("ABBEY", "BUS", "COLOSSEUM"), texts(list.findViewById(R.id.services_recycler)))
        tap(list, R.id.services_recycler, 1)
        assertEquals("BUS", list.opened<ServiceActivity>().findViewById<TextView>(R.id.service_title_txt).text)
        shadowOf(list).clickMenuItem(android.R.id.home)
        assertTrue(list.isFinishing)
    }

    @Test
    fun serviceShowsAttachmentsDatesTextsMapAndOpensImages() {
        val main = home()
        tap(main, R.id.main_recycler_view, 5)
        val s = main.opened<ServiceActivity>().also { lay(it) }
        s.findViewById<RecyclerView>(R.id.service_recycler).adapter!!.notifyDataSetChanged() // a rebind must not add chips again
        lay(s)
        // Title, attachment chip, the first date without a time because onlyDate is set, the
        // second date with its time, the text, and the address twice.
        assertEquals(listOf("GRAND", "Pass", "14 November", "3:00 16 November", "Breakfast", "Via Po", "Via Po"),
            texts(s.findViewById(android.R.id.content)))
        s.findViewById<View>(R.id.image_img_btn).performClick()
        tap(s, R.id.item_attachment_recycler, 0)
        // The image button and the attachment row each start an image viewer; the first references
        // are s1's image and the attachment path.
        assertEquals(setOf("t/s1.png", "t/b.png"),
            List(2) { shadowOf(s).nextStartedActivity.getStringArrayListExtra(ImagesActivity.EXTRA_IMAGES_REFS)!![0] }.toSet())
    }

    @Test
    fun mapShowsLocatedServicesAndInfoWindowOpensService() {
        val main = home()
        tap(main, R.id.main_recycler_view, 2)
        val map = main.opened<MapActivity>().also { lay(it) }
        var camera: LatLng? = null
        (map.supportFragmentManager.findFragmentByTag("MAP") as SupportMapFragment).getMapAsync { camera = it.cameraPosition.target }
        idle()
        // The camera centres on the bounds of s1, s2 and s4: latitudes 41.8 to 41.9 give 41.85 and
        // longitudes 12.4 to 12.5 give 12.45, while s3 has no coordinates.
        assertEquals(41.85, camera!!.latitude, 1e-9)
        assertEquals(12.45, camera!!.longitude, 1e-9)
        // The rows sit two levels inside the map frame.
        val rows = (map.findViewById<ViewGroup>(R.id.map_frame_layout).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(listOf("s1", "s2", "s4"), texts(rows))
        // Clicking s1 is expected to insert an info row with its name and image right after it.
        rows.getChildAt(0).performClick()
        assertTrue(until { rows.getChildAt(1).findViewById<ImageView>(R.id.info_img).drawable != null })
        assertEquals(listOf("s1", "Grand Hotel", "s2", "s4"), texts(rows))
        rows.getChildAt(1).performClick()
        assertEquals("GRAND", map.opened<ServiceActivity>().findViewById<TextView>(R.id.service_title_txt).text)
    }

    @Test
    fun landmarkSearchShowsThePlacesFoundOrAMessage() {
        val main = home()
        tap(main, R.id.main_recycler_view, 3)
        val lm = main.opened<ResearchLandmarkActivity>()
        val search = lm.findViewById<SearchView>(R.id.landmark_search_view)
        // Submitting with no geocoder results shows the not-found toast.
        search.setQuery("Nowhere", true)
        idle()
        assertEquals(lm.getString(R.string.landmark_not_found), ShadowToast.getTextOfLatestToast())
        // Three results, one without coordinates; only the two located ones are listed, the first
        // by its address line and the third by its feature name.
        shadowOf(lm.geocoder).setFromLocation(listOf(Address(Locale.ITALY).apply { latitude = 41.89; longitude = 12.49; setAddressLine(0, "Colosseo") },
            Address(Locale.ITALY).apply { featureName = "No place" }, Address(Locale.ITALY).apply { latitude = 41.9; longitude = 12.45; featureName = "San Pietro" }))
        search.setQuery("Roma", true)
        idle()
        assertEquals(listOf("Colosseo", "San Pietro"), texts(lm.findViewById(R.id.landmark_frame_layout)))
    }
}
