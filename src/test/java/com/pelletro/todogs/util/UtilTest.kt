/*
 * Runs Util's two maintenance routines against the shared Firestore, then checks every dog's
 * image_url and every trainer's is_premium. updateAllTrainers marks every trainer premium, so the
 * trainers are read before the test and written back after it.
 */
package com.pelletro.todogs.util

import android.os.Looper
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.pelletro.todogs.Fixtures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilTest {

    /**
     * A getter, not a stored value, so each use calls FirebaseFirestore.getInstance() again.
     */
    private val db get() = FirebaseFirestore.getInstance()
    private lateinit var trainers: List<DocumentSnapshot>

    private fun all(collection: String) = db.collection(collection).get().result.documents

    // Other tests' trainers get their is_premium back.
    @Before
    fun keepTrainers() {
        trainers = all("trainers")
    }

    @After
    fun restoreTrainers() {
        trainers.forEach { db.collection("trainers").document(it.id).set(it.data!!) }
    }

    @Test
    fun maintenanceResetsImageUrlsAndMakesEveryTrainerPremium() {
        Fixtures.seedDogs(3)
        // One dog is given a stale image_url so the reset has something to change. Afterwards each
        // dog's URL must be its id followed by .png.
        db.collection("dogs").document(Fixtures.labels[3]).update(mapOf("image_url" to "old.jpg"))
        Fixtures.seedTrainer("UtilTest-trainer", emptyList())

        Util.updateAllDogs()
        Util.updateAllTrainers()
        shadowOf(Looper.getMainLooper()).idle()

        all("dogs").forEach { assertEquals("${it.id}.png", it.get("image_url")) }
        all("trainers").forEach { assertEquals(true, it.get("is_premium")) }
    }
}
