/*
 * Robolectric tests for the itineraries screens. openList signs up a user and gives travel T1
 * three services: a located hotel with two stops, a located excursion, and an untyped Dinner with
 * no coordinates. It then opens ItinerariesActivity from the second tile of MainActivity. The day
 * list groups stops by CET date. Tapping a day with one service opens ServiceActivity, while a day
 * with several opens ItineraryActivity, whose pager and map markers follow each other. Markers are
 * read back as service id plus hue.
 */
package com.dalbetro.fourguest2

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalbetro.fourguest2.activities.travel.*
import com.dalbetro.fourguest2.models.KService
import com.dalbetro.fourguest2.utilities.GuestUtils
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ItinerariesTest {
    @Before
    fun setUp() = resetBackend()

    /**
     * Idles first so pending snapshots are applied before layout.
     */
    private fun <T : View> Activity.laidOut(id: Int): T {
        idle()
        val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        findViewById<View>(android.R.id.content).run { measure(spec(1080), spec(1920)); layout(0, 0, 1080, 1920) }
        return findViewById(id)
    }
    private fun Activity.row(list: Int, i: Int) = laidOut<RecyclerView>(list).findViewHolderForAdapterPosition(i)!!.itemView
    private fun Activity.day(i: Int) = row(R.id.list_itineraries_recycler, i)
    private fun Activity.tapDay(i: Int) = day(i).performClick()
    /**
     * Goes two levels into the frame's first child, down to the group whose children are the
     * marker views.
     */
    private fun Activity.pins() = (laidOut<ViewGroup>(R.id.itinerary_frame_layout).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
    // marker rows as service id + hue
    private fun Activity.markers() = pins().run { (0 until childCount).map { getChildAt(it) as TextView } }.map { v ->
        val hsv = FloatArray(3).also { Color.colorToHSV((v.background as ColorDrawable).color, it) }
        "${v.text}${hsv[0].toInt()}"
    }
    private fun View.text(id: Int) = findViewById<TextView>(id).text
    /**
     * Writes travels/T1/services/{id} with exactly the given fields.
     */
    private fun svc(id: String, vararg f: Pair<String, Any>) = db().document("travels/T1/services/$id").set(mapOf(*f))
    /**
     * utc gives the day and time, as "09T23:30", which becomes 23:30 UTC on the 9th in the
     * literal; only marks a stop that has a date but no time.
     */
    private fun stop(utc: String, only: Boolean = false) = mapOf("date" to Date.from(java.time.Instant.parse("2024-01-${utc}:00Z")), "onlyDate" to only)

    // 09T23:30 UTC = 0:30 CET on the 10th; Dinner unlocated
    private fun openList(): ItinerariesActivity {
        signUp()
        db().document("travels/T1").set(mapOf("title" to "Rome"))
        // 13:00 UTC is 14:00 CET on the 10th, and the second stop falls on the 11th as a date
        // only.
        svc("a", "title" to "Hotel", "type" to "hotel", "latitude" to 41.0, "longitude" to 12.0,
            "dates" to listOf(stop("10T13:00"), stop("11T00:00", true)))
        svc("b", "title" to "Museum", "type" to "excursion", "latitude" to 43.0, "longitude" to 14.0, "dates" to listOf(stop("09T23:30")))
        svc("c", "title" to "Dinner", "dates" to listOf(stop("10T19:00")))
        GuestUtils(RuntimeEnvironment.getApplication()).currentTravelId = "T1"
        // Adapter position 1 of the main grid opens ItinerariesActivity.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().apply { row(R.id.main_recycler_view, 1).performClick() }.opened()
    }

    @Test
    fun listShowsDaysInCetOrderWithStops() {
        val list = openList()
        val days = list.laidOut<RecyclerView>(R.id.list_itineraries_recycler).adapter!!.itemCount
        // The 10th lists its stops by CET time: Museum at 0:30, moved there from 23:30 UTC on the
        // 9th, then Hotel at 14:00 and Dinner at 20:00. The 11th shows Hotel without a time,
        // because that stop is date-only.
        assertEquals(listOf("Wednesday 10 January|0:30  Museum\n14:00  Hotel\n20:00  Dinner", "Thursday 11 January|Hotel"), (0 until days).map {
            list.day(it).run { "${text(R.id.itineraries_service_date_text_view)}|${text(R.id.itineraries_service_desc_txt)}" }
        })
    }

    @Test
    fun dayWithOneServiceOpensThatService() {
        // Day 1, the 11th, has only the hotel, so ServiceActivity opens with service "a".
        assertEquals("a", openList().apply { tapDay(1) }.opened<ServiceActivity>().intent.getParcelableExtra<KService>(SERVICE_EXTRA)!!.id)
    }

    @Test
    fun dayShowsStopsAndMarkersHighlightFollowsPager() {
        val day = openList().apply { tapDay(0) }.opened<ItineraryActivity>()
        // Only b and a get markers, since Dinner has no coordinates. a shows hotel hue 270 from
        // ServiceType.color, while b, the stop on page 0, is highlighted with hue 240.
        assertEquals(listOf("b240", "a270"), day.markers())
        val pager = day.findViewById<ViewPager>(R.id.itinerary_view_pager)
        // There is one page per stop of the day, Dinner included.
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        // Page 2 is the unlocated Dinner, so no marker is highlighted and b shows its excursion
        // hue, 180.
        assertEquals(listOf("b180", "a270"), day.markers())
        day.pins().getChildAt(1).performClick()
        // Clicking a's pin turns the pager to a's page and highlights it.
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("b180", "a240"), day.markers())
    }

    @Test
    fun mapFramesLocatedStopsHighlightSurvivesRecreateUpCloses() {
        // Rebuilds ItineraryActivity from the started intent so it can be recreated.
        val screen = Robolectric.buildActivity(ItineraryActivity::class.java, shadowOf(openList().apply { tapDay(0) }).nextStartedActivity).setup()
        screen.get().laidOut<ViewPager>(R.id.itinerary_view_pager).currentItem = 1
        var target: LatLng? = null
        (screen.get().supportFragmentManager.findFragmentByTag("MAP") as SupportMapFragment).getMapAsync { target = it.cameraPosition.target }
        idle()
        // (42, 13) is halfway between (41, 12) and (43, 14), the two located stops.
        assertEquals(LatLng(42.0, 13.0), target)
        val day = screen.recreate().get()
        // The highlight of page 1, a at 240, survives recreation.
        assertEquals(listOf("b180", "a240"), day.markers())
        shadowOf(day).clickMenuItem(android.R.id.home)
        assertTrue(day.isFinishing)
    }
}
