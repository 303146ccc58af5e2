/*
 * Application subclass that sets up Firebase, Firestore settings, the Facebook app events logger
 * and the notification channel when the process starts, then watches authentication. The auth
 * listener sends a signed-out user to LoginActivity, except on its first callback and when
 * isMonoTravel() is true. For a signed-in user it fetches the instance id token and hands it to
 * NotificationUtils.saveToken. The firstTime flag is the state the listener keeps between
 * callbacks.
 */
package com.dalbetro.fourguest2

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.iid.FirebaseInstanceId
import com.dalbetro.fourguest2.activities.login.LoginActivity
import com.dalbetro.fourguest2.utilities.NotificationUtils
import com.dalbetro.fourguest2.utilities.isMonoTravel

class Guest : Application() {
    /**
     * Firebase calls an auth state listener right after it is registered, so this flag stops that
     * first signed-out report from starting LoginActivity on top of the splash routing.
     */
    var firstTime = true
    override fun onCreate() {
        super.onCreate()
        val options = FirebaseOptions.Builder()
            .setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
            .setApiKey("YOUR_FIREBASE_API_KEY")
            .setProjectId("YOUR_FIREBASE_PROJECT_ID")
            .build()

        FirebaseApp.initializeApp(this, options, "4guest")
        val db = FirebaseFirestore.getInstance()

        // Firestore only accepts settings before it is otherwise used, which is why they are
        // assigned here in onCreate.
        val settings = FirebaseFirestoreSettings.Builder()
            .build()
        db.firestoreSettings = settings

        AppEventsLogger.activateApp(this)
        createNotificationChannel()

        FirebaseAuth.getInstance().addAuthStateListener { firebaseAuth ->
            if (firebaseAuth.currentUser == null && !isMonoTravel() && !firstTime) {
                val intent = Intent(this, LoginActivity::class.java)
                // The listener has no Activity context, so NEW_TASK is required to start an
                // activity from the Application, and CLEAR_TASK drops the existing back stack so
                // Back cannot return to signed-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) //API 11+
                startActivity(intent)
            }
            else {
                // Reached for a signed-in user, and also for a signed-out one on the first
                // callback or when isMonoTravel() is true; only the signed-in case saves a token.
                if (firebaseAuth.currentUser != null)
                FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(
                    OnSuccessListener { instanceIdResult ->
                        val newToken = instanceIdResult.token
                        NotificationUtils.saveToken(newToken)
                    })
            }

            if (firstTime)
                firstTime = false
        }
    }

    private fun createNotificationChannel() {
        // Create channel to show notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.default_channel_id),
                "Firebase Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "Firebase channel notification"
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

}
