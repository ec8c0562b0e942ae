/*
 * Robolectric tests of the dog detail screen. Each test starts DogDetailActivity with a dog read
 * back from the seeded database, then checks its texts, dialogs, saves, uploads, result codes and
 * shares. Before each test, setUp signs out, points storage at a fresh temporary folder and writes
 * a JPEG of label 30's picture as the taken photo. Trainers are signed in under a name unique to
 * each test, and what was saved is read back from that trainer's document.
 */
package com.pelletro.todogs.detail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.pelletro.todogs.Dog
import com.pelletro.todogs.Fixtures
import com.pelletro.todogs.R
import com.pelletro.todogs.login.LoginActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DogDetailActivityTest {

    /**
     * A new folder for each test holds both the photo and the storage directory, so no file
     * written by one test is seen by the next.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private lateinit var photo: File

    @Before
    fun setUp() {
        // Every test starts signed out, and stays that way until it calls trainer.
        FirebaseAuth.getInstance().signOut()
        // The close test later looks for the uploaded photo under this folder.
        System.setProperty("todogs.storage.dir", tmp.newFolder("storage").path)
        // Positions 30, 31 and 32 become Dog 31, Dog 32 and Dog 33; writing the same documents
        // again in every test leaves them unchanged.
        Fixtures.seedDogs(30, 31, 32)
        photo = tmp.newFile("photo.jpg")
        photo.outputStream().use { Fixtures.pictureOf(30).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @After
    fun tearDown() {
        // Cleared so tests outside this class do not inherit a folder the rule has already
        // deleted.
        System.clearProperty("todogs.storage.dir")
    }

    /**
     * Builds the Dog from the document that seedDogs wrote, using the same conversion that
     * Firestore data goes through in the app.
     */
    private fun dog(position: Int): Dog {
        val id = Fixtures.labels[position]
        val data = FirebaseFirestore.getInstance().collection("dogs").document(id).get().result.data!!
        return Dog.convertFirestoreDocumentToDog(id, data)
    }

    private fun launch(dog: Dog = dog(30), candidates: List<Int> = emptyList()) = start(dog, candidates).get()

    /**
     * Returns the controller rather than the activity so a test can recreate it; the candidate
     * positions travel as label ids, so [31, 32] becomes the labels at those positions.
     */
    private fun start(dog: Dog = dog(30), candidates: List<Int> = emptyList()): ActivityController<DogDetailActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), DogDetailActivity::class.java)
            .putExtra("dog", dog).putExtra("is_new", true).putExtra("dog_image_path", photo.path)
            .putStringArrayListExtra("probable_dogs", ArrayList(candidates.map { Fixtures.labels[it] }))
        return Robolectric.buildActivity(DogDetailActivity::class.java, intent).setup()
    }

    /**
     * A saved dog arrives with is_new false and its count set, and without a photo path or
     * candidates.
     */
    private fun launchSaved(count: Long): DogDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DogDetailActivity::class.java)
            .putExtra("dog", dog(31).apply { this.count = count }).putExtra("is_new", false)
        return Robolectric.buildActivity(DogDetailActivity::class.java, intent).setup().get()
    }

    /** Signs in a trainer of this class that has already saved [dogs] other dogs. */
    private fun trainer(name: String, dogs: Int = 0): String {
        // Each test passes its own name, so trainer accounts stay apart even though database
        // content persists for the whole run.
        val uid = Fixtures.signIn("DogDetailActivityTest-$name@example.com").uid
        Fixtures.seedTrainer(uid, List(dogs) { mapOf("dog_id" to "other$it", "count" to 1) })
        return uid
    }

    @Suppress("UNCHECKED_CAST")
    private fun savedDogs(uid: String) = Fixtures.trainer(uid).get("dog_list") as List<Map<String, Any>>

    /**
     * Returns null when the breed has no entry, which lets a test assert that a dog was not saved.
     */
    private fun countOf(uid: String, position: Int) =
        savedDogs(uid).find { it["dog_id"] == Fixtures.labels[position] }?.get("count")

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * The looper is idled after the click so that work the button posts to the main thread runs
     * before the test continues.
     */
    private fun clickDialog(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * Returns null unless a ProbableDogsDialogFragment is present and its dialog is showing.
     */
    private fun candidates(activity: DogDetailActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<ProbableDogsDialogFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing }

    /**
     * Walks the tree depth-first, so texts come in layout order; buttons are TextViews and count
     * too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newDogShowsItsCardAndAsksSignedOutTrainerToLogIn() {
        // The expected strings follow from seeding index 31: female weight and height use 30, and
        // life expectancy is 31 % 5 + 10 = 11 years.
        val activity = launch()

        assertTrue(texts(activity.window.decorView).containsAll(listOf("Dog 31", "Group 31", "Calm 31",
            "31 kg", "30 kg", "31 cm", "30 cm", "Dog #31", "Life expectancy: 11 years")))
        assertTrue(activity.findViewById<ImageView>(R.id.taken_photo).drawable != null)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_layout).visibility)

        click(activity, R.id.login_button)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun closeSavesTheDogThenRaisesItsCountAndStoresThePhoto() {
        val uid = trainer("close")
        val id = Fixtures.labels[30]
        val activity = launch()
        click(activity, R.id.close_button)

        // Waits for both the count and finishing, since saving completes off the main thread.
        Fixtures.waitFor { countOf(uid, 30) == 1L && activity.isFinishing }
        assertEquals("Dog 31 saved", ShadowToast.getTextOfLatestToast())
        assertTrue(Fixtures.analyticsEvents().contains("save_dog"))
        // The upload lands at dog_taken_images/<label>/<uid>.jpg under the storage folder; a
        // matching length shows the copy is complete.
        val stored = File(System.getProperty("todogs.storage.dir"), "dog_taken_images/$id/$uid.jpg")
        Fixtures.waitFor { stored.length() == photo.length() }

        // A second save of the same dog by the same trainer raises its count to 2 without adding a
        // second list entry.
        click(launch(), R.id.close_button)
        Fixtures.waitFor { countOf(uid, 30) == 2L }
        assertEquals(1, savedDogs(uid).size)
    }

    @Test
    fun backAsksBeforeSavingAndNoLeavesWithoutSaving() {
        val uid = trainer("back")
        val leaving = launch()
        leaving.onBackPressed()
        assertTrue("Save Dog 31 in your collection?" in dialogTexts())
        clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(leaving.isFinishing)
        // No condition can prove that nothing happened, so background work gets five
        // idle-and-sleep rounds before the list is checked to be still empty.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(emptyList<Any>(), savedDogs(uid))

        val saving = launch()
        saving.onBackPressed()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        Fixtures.waitFor { countOf(uid, 30) == 1L && saving.isFinishing }
    }

    @Test
    fun failedPhotoUploadReachesTheViewModel() {
        trainer("upload")
        val activity = launch()
        // Deleting the file after launch makes the photo upload fail once closing starts the save.
        photo.delete()
        click(activity, R.id.close_button)
        Fixtures.waitFor { ShadowLog.getLogsForTag("DogDetailViewModel").any { it.msg == "Saving the dog failed" } }
    }

    @Test
    fun freeTrainerWithTwentyDogsIsOfferedTheUpgrade() {
        // Twenty saved dogs, with no premium preference set, is the full case.
        trainer("full", dogs = 20)
        val activity = launch()
        click(activity, R.id.close_button)
        Fixtures.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("Collection full" in dialogTexts())
        assertTrue(Fixtures.analyticsEvents().contains("max_dogs_reached"))

        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        // Accepting finishes the screen with RESULT_OK and puts the upgrade action on the result
        // intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("open_upgrade_to_premium_dialog", shadowOf(activity).resultIntent.action)
    }

    @Test
    fun onlyAFreeTrainersTwentiethDogIsRefused() {
        // Nineteen earlier dogs still leave room, so this save goes through.
        val almostFull = trainer("nineteen", dogs = 19)
        click(launch(), R.id.close_button)
        Fixtures.waitFor { countOf(almostFull, 30) == 1L }

        val premium = trainer("premium", dogs = 20)
        // The trainer document keeps is_premium false, so the save succeeding with 20 dogs rests
        // on this preference; commit writes it synchronously before the launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("main_prefs", 0).edit()
            .putBoolean("is_premium_user", true).commit()
        click(launch(), R.id.close_button)
        Fixtures.waitFor { countOf(premium, 30) == 1L }
    }

    @Test
    fun notYourDogShowsTheCandidatesAndPickingOneShowsAndSavesIt() {
        val uid = trainer("candidates")
        val activity = launch(candidates = listOf(31, 32))
        click(activity, R.id.not_your_dog_question)

        Fixtures.waitFor { candidates(activity) != null }
        val recycler = candidates(activity)!!.findViewById<RecyclerView>(R.id.probable_dogs_recycler)
        // The list shows the Spanish names for positions 31 and 32, whose indexes are 32 and 33.
        assertEquals(listOf("Perro 32", "Perro 33"), texts(recycler))
        assertTrue(Fixtures.analyticsEvents().contains("not_my_dog_clicked"))

        // Picking the second candidate switches the screen to position 32, shown as Dog 33.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Fixtures.waitFor { "Dog 33" in texts(activity.window.decorView) }
        assertTrue("Dog #33" in texts(activity.window.decorView))

        click(activity, R.id.close_button)
        Fixtures.waitFor { countOf(uid, 32) == 1L }
        // Only the picked breed is saved; position 30, the breed shown first, gets no entry.
        assertNull(countOf(uid, 30))
    }

    @Test
    fun recreatingShowsNoSecondCandidatesDialog() {
        val controller = start(candidates = listOf(31))
        click(controller.get(), R.id.not_your_dog_question)
        Fixtures.waitFor { candidates(controller.get()) != null }

        // After recreating, the restored fragment must be the only one, so the candidates dialog
        // is not opened a second time during creation.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialogs = controller.get().supportFragmentManager.fragments.filterIsInstance<ProbableDogsDialogFragment>()
        assertEquals(1, dialogs.size)

        dialogs[0].dismiss()
        // Once the dialog is dismissed, recreating the activity must not bring it back.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(candidates(controller.get()))
    }

    @Test
    fun noDogFoundClosesTheScreen() {
        val activity = launch(candidates = listOf(31))
        click(activity, R.id.not_your_dog_question)
        Fixtures.waitFor { candidates(activity) != null }
        // The no-dog button leads to a confirmation dialog whose positive button closes the
        // screen.
        candidates(activity)!!.findViewById<View>(R.id.no_dog_found_button).performClick()
        Fixtures.waitFor { "No dog found" in dialogTexts() }

        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    private fun assertSharesThePhoto(activity: Activity, uri: Uri) {
        // nextStartedActivity removes the intent it returns, so each call checks the next start in
        // order.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        assertEquals(uri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The text comes from the default dog at position 30, whose name is Dog 31 and whose index
        // is 31.
        assertEquals("I found a Dog 31, dog #31 of my collection!", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun photoOpensFullScreenAndBothSharesSendIt() {
        val activity = launch()
        val uri = Uri.fromFile(photo)
        // The menu item and the full-screen viewer must both share the same file Uri.
        shadowOf(activity).clickMenuItem(R.id.share)
        assertSharesThePhoto(activity, uri)

        click(activity, R.id.taken_photo)
        val whole = shadowOf(activity).nextStartedActivity
        assertEquals(WholeImageActivity::class.java.name, whole.component!!.className)
        // The image Uri travels as a string extra; the captured intent is then used to launch the
        // viewer itself.
        assertEquals(uri.toString(), whole.getStringExtra("image_uri"))

        val wholeImage = Robolectric.buildActivity(WholeImageActivity::class.java, whole).setup().get()
        assertTrue(wholeImage.findViewById<ImageView>(R.id.dog_image).drawable != null)
        click(wholeImage, R.id.share_button)
        assertSharesThePhoto(wholeImage, uri)
        assertTrue(Fixtures.analyticsEvents().contains("share"))
    }

    @Test
    fun savedDogShowsItsCountAndTheTrainersPhoto() {
        val uid = trainer("saved")
        // The photo is stored under the path for position 31 and this trainer before the activity
        // starts, so the saved-dog screen can fetch it.
        FirebaseStorage.getInstance().reference.child("dog_taken_images/${Fixtures.labels[31]}/$uid.jpg")
            .putFile(Uri.fromFile(photo))
        val activity = launchSaved(3)

        val count = activity.findViewById<TextView>(R.id.dog_count_text)
        assertEquals(View.VISIBLE, count.visibility)
        // A count above one uses the plural form.
        assertEquals("You found this dog 3 times", count.text)
        Fixtures.waitFor { activity.findViewById<ImageView>(R.id.taken_photo).drawable != null }
    }

    @Test
    fun savedDogPhotoNotYetDownloadedOpensAndSharesNothing() {
        // Nothing is signed in or stored here, so the photo is never downloaded and neither the
        // click nor the menu share starts an activity.
        val activity = launchSaved(2)
        click(activity, R.id.taken_photo)
        shadowOf(activity).clickMenuItem(R.id.share)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun countTextIsSingularForOne() {
        assertEquals("You found this dog 1 time",
            launchSaved(1).findViewById<TextView>(R.id.dog_count_text).text)
    }
}
