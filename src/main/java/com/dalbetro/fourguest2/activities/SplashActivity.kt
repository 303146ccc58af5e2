/*
 * Applies the configured splash colours, then in onPostCreate picks the next screen and starts it
 * two seconds later in a cleared task. When there is no signed-in user and isMonoTravel() is
 * false, it goes straight to login. When isMonoTravel() is true, it stores the fixed travel id in
 * GuestUtils, loads that travel document and opens MainActivity with it. Otherwise it loads the
 * user document, and only a user who has agreed to the privacy terms reaches the head screen.
 */
package com.dalbetro.fourguest2.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.dalbetro.constants.Constants
import com.dalbetro.fourguest2.activities.head.HeadPagerActivity
import com.dalbetro.fourguest2.activities.login.LoginActivity
import com.dalbetro.fourguest2.activities.travel.MainActivity
import com.dalbetro.fourguest2.databinding.ActivitySplashBinding
import com.dalbetro.fourguest2.models.Travel
import com.dalbetro.fourguest2.models.User
import com.dalbetro.fourguest2.utilities.GuestUtils
import com.dalbetro.fourguest2.utilities.isMonoTravel

/**
 * Splash screen shown at startup before routing to login, head or the single travel
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.constraintLayoutSplash.setBackgroundColor(
            ContextCompat.getColor(
                this,
                Constants.backgroundSplashColor
            )
        )

        Constants.poweredBySplashTintColor?.let {
            binding.poweredBySplash.setColorFilter(it)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val auth = FirebaseAuth.getInstance()
        // isMonoTravel() takes priority over sign-in state: in that mode a signed-out user still
        // goes to the travel, not to login.
        if (auth.currentUser == null && !isMonoTravel())
            goToLogin()
        else if (isMonoTravel()) {
            val guestUtils = GuestUtils(this)
            guestUtils.currentTravelId = Constants.MONO_TRAVEL_ID!!

            FirebaseFirestore.getInstance().collection("travels")
                .document(Constants.MONO_TRAVEL_ID!!).get()
                .addOnSuccessListener { dsTravelsCurrentLang ->
                    val t: Travel = Travel.newInstance(dsTravelsCurrentLang) ?: return@addOnSuccessListener
                    val intent = Intent(this, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) //API 11+
                    // The travel is nested in a "Params" bundle under the "travelExtra" key, so a
                    // receiver has to read both keys.
                    intent.putExtra("Params", Bundle().apply { putParcelable("travelExtra", t) })
                    postDelay(intent)
                }
                // Offline, MainActivity opens without the travel and fetches it by the stored id.
                .addOnFailureListener { goSomewhere(MainActivity::class.java) }
        }
        else {
            FirebaseFirestore.getInstance().collection("users")
                .document(auth.currentUser!!.uid).get()
                .addOnCompleteListener { task ->
                    var goLogin = true

                    if (task.isSuccessful)
                        User.newInstance(task.result!!)?.let {
                            if (it.hasAgreedPrivacy)
                                goLogin = false
                        }

                    if (goLogin)
                        goToLogin()
                    else
                        goToHead()
                }
        }
    }

    private fun goToLogin() {
        goSomewhere(LoginActivity::class.java)
    }

    private fun goToHead() {
        goSomewhere(HeadPagerActivity::class.java)
    }

    private fun goSomewhere(destination: Class<*>) {
        val intent = Intent(this, destination)
        // NEW_TASK together with CLEAR_TASK removes the splash from the back stack, so Back from
        // the destination does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) //API 11+
        postDelay(intent)
    }

    private fun postDelay(intent: Intent) {
        // Handler() binds to the current thread's looper; the callers are onPostCreate and
        // Firebase task listeners, which run on the main thread by default, so startActivity also
        // runs on the main thread.
        Handler().postDelayed({
            startActivity(intent)
            // Passing 0 for both values turns off the enter and exit animations.
            overridePendingTransition(0, 0)
        }, 2000)
    }
}
