/*
 * Helpers the Robolectric tests call directly: label lookup from the app's assets, writes of dog
 * and trainer documents through the Firebase singletons, sign-in, synthetic bitmaps, a polling
 * wait and a reader for logged analytics events. Documents are never removed, so tests keep their
 * writes apart by using distinct ids.
 */
package com.pelletro.todogs

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.math.roundToInt
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * What the tests share: the server's content (seeded through the stand-ins' own calls, and kept
 * for the whole run, so no test seeds the last label, which stays unknown to the database),
 * signing in, pictures for the stand-in camera, and waiting for background work.
 */
object Fixtures {

    /**
     * Read once on first use, one entry per line with no trimming; the positions passed to the
     * other helpers index this list.
     */
    val labels: List<String> by lazy {
        RuntimeEnvironment.getApplication().assets.open("labels.txt").bufferedReader().readLines()
    }

    /** The label no test puts in the database. */
    val unknownLabel get() = labels.last()

    private val db get() = FirebaseFirestore.getInstance()

    /** Puts the breeds with these label positions into `dogs`, each with index position + 1. */
    fun seedDogs(vararg positions: Int) {
        for (position in positions) {
            // The check runs for each position in turn, so breeds listed before a bad position are
            // already written when the IllegalArgumentException is thrown.
            require(position < labels.size - 1) { "the last label stays out of the database" }
            val id = labels[position]
            // Example: position 30 gives index 31, life_expectancy "11 years" (31 % 5 + 10),
            // weight_female "30 kg" and an image_url made from the label.
            val index = position + 1
            db.collection("dogs").document(id).set(hashMapOf(
                "name-en" to "Dog $index", "name-es" to "Perro $index", "index" to index,
                "group" to "Group $index", "temperament" to "Calm $index",
                "life_expectancy" to "${index % 5 + 10} years", "weight_male" to "$index kg",
                "weight_female" to "${index - 1} kg", "height_male" to "$index cm",
                "height_female" to "${index - 1} cm", "image_url" to "$id.png"
            ))
        }
    }

    /** Signs the account in through the auth stand-in, as a chosen Google account does. */
    fun signIn(email: String): FirebaseUser {
        // The email is carried inside the token string; currentUser is read straight after with
        // !!, so this throws if no user is signed in by the time the call returns.
        val credential = GoogleAuthProvider.getCredential("$email test-client", null)
        FirebaseAuth.getInstance().signInWithCredential(credential)
        return FirebaseAuth.getInstance().currentUser!!
    }

    fun seedTrainer(uid: String, dogList: List<Map<String, Any>>, isPremium: Boolean = false) {
        db.collection("trainers").document(uid).set(
            hashMapOf("email" to "$uid@example.com", "dog_list" to dogList, "is_premium" to isPremium)
        )
    }

    /**
     * Reads the task's result directly without waiting on it, so this relies on the get having
     * completed; Task.getResult throws otherwise.
     */
    fun trainer(uid: String) = db.collection("trainers").document(uid).get().result

    /** A grey picture that the classifier gives the breed at this label position. */
    fun pictureOf(position: Int, size: Int = 64): Bitmap {
        // Grey levels rise evenly with position, each taken from the middle of its band: with 120
        // labels, position 30 gives round(30.5 × 255 / 120) = 65.
        val grey = ((position + 0.5) * 255 / labels.size).roundToInt()
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(grey, grey, grey))
        }
    }

    /** Rows of two breeds: [share] of the picture for the first, the rest for the second. */
    fun mixedPicture(first: Int, second: Int, share: Float): Bitmap {
        // The second breed fills the whole picture first, then the top rows are overwritten from
        // the first: at the default size 64 and share 0.75, rows = 48, leaving 16 rows of the
        // second.
        val picture = pictureOf(second)
        val top = pictureOf(first)
        val rows = (picture.height * share).roundToInt()
        val pixels = IntArray(picture.width * rows)
        top.getPixels(pixels, 0, picture.width, 0, 0, picture.width, rows)
        picture.setPixels(pixels, 0, picture.width, 0, 0, picture.width, rows)
        return picture
    }

    /** Idles the main looper until [done], while background threads (camera, IO, Glide) work. */
    fun waitFor(done: () -> Boolean) {
        // Up to 500 rounds with 20 ms sleeps, about ten seconds plus idling time; the looper is
        // idled before each check so results posted to the main thread are delivered first.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * The text of each log message up to its first space is taken as the event name; a message
     * without a space is returned whole.
     */
    fun analyticsEvents(): List<String> =
        ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.substringBefore(' ') }
}
