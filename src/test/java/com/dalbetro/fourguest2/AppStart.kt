package com.dalbetro.fourguest2

import com.dalbetro.fourguest2.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Not a test: starts the app (Guest, then SplashActivity, past its 2 s delay) and prints the
 * screen it routes to. -Dguest.email=.. [-Dguest.password=..] [-Dguest.agreed=true] first signs
 * up and signs in that user. Run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        System.getProperty("guest.email")?.let { email ->
            auth().createUserWithEmailAndPassword(email, System.getProperty("guest.password", "secret1"))
            idle()
            if (System.getProperty("guest.agreed") == "true")
                db().collection("users").document(auth().uid!!).update(mapOf<String, Any>("hasAgreedPrivacy" to true))
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(2)
        println("Signed in: ${auth().currentUser?.email}")
        println("Screen: ${shadowOf(splash).nextStartedActivity?.component?.className}")
    }
}
