/*
 * Checks the trainer's dog grid under Robolectric. Fixtures seed dogs and a signed-in trainer's
 * collected list, and the test waits until the loading wheel hides. It then lays the recycler out
 * by hand, reads the adapter's list and the bound cells, and clicks cells to see which ones open
 * the detail screen.
 */
package com.pelletro.todogs.list

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.pelletro.todogs.Dog
import com.pelletro.todogs.Fixtures
import com.pelletro.todogs.R
import com.pelletro.todogs.detail.DogDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DogListActivityTest {

    @Before
    fun setUp() {
        // Signing out first stops a user left by another test from leaking in; this test signs in
        // its own account below.
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun gridPlacesCollectedDogsAtTheirIndexWithCountsAndOpensTheirDetail() {
        val labels = Fixtures.labels
        Fixtures.seedDogs(0, 1, 2)
        val uid = Fixtures.signIn("DogListActivityTest@example.com").uid
        // The entry without a count and the entry with an unknown label are deliberate: the grid
        // shows the first with a count of 1 and has no cell for the second.
        Fixtures.seedTrainer(uid, listOf(
            mapOf("dog_id" to labels[0], "count" to 3),
            mapOf("dog_id" to labels[1]),
            mapOf("dog_id" to Fixtures.unknownLabel, "count" to 5)
        ))
        val activity = Robolectric.buildActivity(DogListActivity::class.java).setup().get()
        Fixtures.waitFor { activity.findViewById<View>(R.id.loading_wheel).visibility == View.GONE }
        val recycler = activity.findViewById<RecyclerView>(R.id.dog_recycler)
        // A fixed 1080x4000 layout gets the first cells bound, so findViewHolderForAdapterPosition
        // can reach them below.
        recycler.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)

        val total = FirebaseFirestore.getInstance().collection("dogs").get().result.documents.size
        val grid = (recycler.adapter as DogAdapter).currentList
        // Position 0 is a header with an empty id, and every uncollected dog also has an empty id,
        // so the grid holds total + 1 entries, indexed 0 to total.
        assertEquals(listOf("", labels[0], labels[1]) + List(total - 2) { "" }, grid.map { it.id })
        assertEquals((0..total).toList(), grid.map { it.index })

        fun cell(position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        fun text(position: Int, id: Int) = cell(position).findViewById<TextView>(id).text.toString()
        assertEquals("2 of 117", text(0, R.id.dog_count))
        assertEquals(View.VISIBLE, cell(1).findViewById<View>(R.id.dog_image).visibility)
        assertEquals("3", text(1, R.id.dog_count_text))
        assertEquals("1", text(2, R.id.dog_count_text))
        // An uncollected cell hides its image and shows its index as its name, and clicking it
        // starts nothing.
        assertEquals(View.GONE, cell(3).findViewById<View>(R.id.dog_image).visibility)
        assertEquals("3", text(3, R.id.dog_name_text))

        cell(3).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        cell(1).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(DogDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(labels[0], detail.getParcelableExtra<Dog>("dog")!!.id)
        assertFalse(detail.getBooleanExtra("is_new", true))
    }
}
