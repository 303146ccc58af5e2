package com.dalbetro.fourguest2

import android.app.Activity
import android.os.Looper
import android.transition.Transition
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Runs what the main looper holds, after moving the clock on by [seconds]. */
fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

fun db(): FirebaseFirestore = FirebaseFirestore.getInstance()

fun auth(): FirebaseAuth = FirebaseAuth.getInstance()

fun resetBackend() {
    db().clearPersistence()
    auth().signOut()
    idle()
}

/** Signs up a new e-mail user (signed in afterwards) and returns its e-mail. */
fun signUp(password: String = "secret1", agreed: Boolean = true): String {
    val email = "u${System.nanoTime()}@example.com"
    auth().createUserWithEmailAndPassword(email, password)
    idle()
    if (agreed) db().collection("users").document(auth().uid!!).update(mapOf<String, Any>("hasAgreedPrivacy" to true))
    idle()
    return email
}

/** The host plays no transitions: ends the shared-element enter transition as a device would. */
fun Activity.endEnterTransition() = window.sharedElementEnterTransition.let { t ->
    ReflectionHelpers.getField<List<Transition.TransitionListener>?>(t, "mListeners")?.toList()?.forEach { it.onTransitionEnd(t) }
}

/** The activity [this] started last, opened the way Android would open it. */
inline fun <reified T : Activity> Activity.opened(): T {
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(T::class.java.name, intent?.component?.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}
