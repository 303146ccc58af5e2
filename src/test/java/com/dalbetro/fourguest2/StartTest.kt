package com.dalbetro.fourguest2

import com.dalbetro.fourguest2.activities.SplashActivity
import com.dalbetro.fourguest2.activities.head.HeadPagerActivity
import com.dalbetro.fourguest2.activities.login.LoginActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = resetBackend()

    private fun start(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(2)
        return splash
    }

    @Test
    fun splashRoutesByUserAndPrivacy() {
        start().opened<LoginActivity>()
        signUp(agreed = false)
        start().opened<LoginActivity>()
        signUp()
        start().opened<HeadPagerActivity>()
    }
}
