/*
 * Checks where the splash screen sends the user: to login when no one is signed in or the user has
 * not agreed to privacy, and to the head screen otherwise.
 */
package com.dalbetro.fourguest2

import android.content.Intent
import com.dalbetro.fourguest2.activities.SplashActivity
import com.dalbetro.fourguest2.activities.head.HeadPagerActivity
import com.dalbetro.fourguest2.activities.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = resetBackend()

    private fun start(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the looper two seconds ahead so the splash starts its next activity.
        idle(2)
        return splash
    }

    @Test
    fun splashRoutesByUserAndPrivacy() {
        val tasks = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK // the splash leaves the back stack
        // peek leaves the intent in place for opened to read afterwards.
        start().apply { assertEquals(tasks, shadowOf(this).peekNextStartedActivity().flags and tasks) }.opened<LoginActivity>()
        signUp(agreed = false)
        start().opened<LoginActivity>()
        signUp()
        start().opened<HeadPagerActivity>()
    }
}
