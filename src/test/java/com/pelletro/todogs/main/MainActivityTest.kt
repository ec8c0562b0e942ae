/*
 * Exercises the camera screen under Robolectric, with the camera permission granted and no user
 * signed in. Fixtures build pictures that ProcessCameraProvider.pointAt feeds in as camera frames.
 * Tests wait until recognition shows or hides the exclamation icon before pressing capture, then
 * check which activity starts, with which extras, or which toast appears. Other tests cover the
 * instructions dialog on first launch and after help, and the list button's detour through login.
 */
package com.pelletro.todogs.main

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.firebase.auth.FirebaseAuth
import com.pelletro.todogs.Dog
import com.pelletro.todogs.Fixtures
import com.pelletro.todogs.R
import com.pelletro.todogs.detail.DogDetailActivity
import com.pelletro.todogs.list.DogListActivity
import com.pelletro.todogs.login.LoginActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        FirebaseAuth.getInstance().signOut()
        // Granting the camera permission before any launch lets each test reach the preview
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * setup() runs create through visible. The controller is returned so a test can tear this
     * instance down itself.
     */
    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * The dialog counts as showing only while an InstructionsFragment's dialog is on screen, so a
     * fragment still attached after dismissal counts as hidden.
     */
    private fun instructionsShowing(activity: MainActivity) =
        activity.supportFragmentManager.fragments.any { it is InstructionsFragment && it.dialog?.isShowing == true }

    @Test
    fun firstLaunchShowsPreviewFreeLabelAndInstructionsOnce() {
        val first = launch()
        val activity = first.get()
        assertNotNull(activity.findViewById<PreviewView>(R.id.camera_preview_view))
        assertEquals("Free", activity.findViewById<TextView>(R.id.free_premium_text).text)
        assertTrue(instructionsShowing(activity))
        // The first instance is destroyed before the second launch, which checks that the
        // show-once rule outlives the activity.
        first.pause().stop().destroy()

        assertFalse(instructionsShowing(launch().get()))
    }

    @Test
    fun helpButtonShowsInstructionsAgain() {
        val activity = launch().get()
        // Dismissing first leaves the help click as the only thing that can bring the dialog back.
        activity.supportFragmentManager.fragments.filterIsInstance<InstructionsFragment>().forEach { it.dismiss() }
        Fixtures.waitFor { !instructionsShowing(activity) }

        activity.findViewById<Button>(R.id.help_button).performClick()

        Fixtures.waitFor { instructionsShowing(activity) }
        assertTrue(Fixtures.analyticsEvents().contains("view_instructions"))
    }

    @Test
    fun oneBreedLightsCaptureAndMixedPictureDimsIt() {
        val activity = launch().get()
        val capture = activity.findViewById<Button>(R.id.camera_capture_button)
        val icon = activity.findViewById<View>(R.id.exclamation_icon)

        // A picture of one breed shows the icon and makes capture fully opaque. A picture mixing
        // two breeds at 0.5 hides the icon and dims capture to 0.2.
        ProcessCameraProvider.pointAt(Fixtures.pictureOf(4))
        Fixtures.waitFor { icon.visibility == View.VISIBLE }
        assertEquals(1.0f, capture.alpha)

        ProcessCameraProvider.pointAt(Fixtures.mixedPicture(4, 9, 0.5f))
        Fixtures.waitFor { icon.visibility == View.GONE }
        assertEquals(0.2f, capture.alpha)
    }

    @Test
    fun captureWithNoDogInViewKeepsRecognizing() {
        val activity = launch().get()
        val capture = activity.findViewById<Button>(R.id.camera_capture_button)
        val icon = activity.findViewById<View>(R.id.exclamation_icon)
        ProcessCameraProvider.pointAt(Fixtures.pictureOf(4))
        Fixtures.waitFor { icon.visibility == View.VISIBLE }
        ProcessCameraProvider.pointAt(Fixtures.mixedPicture(4, 9, 0.5f))
        Fixtures.waitFor { icon.visibility == View.GONE }

        // Capturing while no dog is recognized must not stop recognition. Pointing back at one
        // breed afterwards lights the icon again.
        capture.performClick()
        ProcessCameraProvider.pointAt(Fixtures.pictureOf(4))

        Fixtures.waitFor { icon.visibility == View.VISIBLE }
        assertEquals(1.0f, capture.alpha)
    }

    @Test
    fun captureOpensTheRecognizedDogAsNewWithItsCandidates() {
        Fixtures.seedDogs(6)
        val activity = launch().get()
        // With a 0.8 mix, the breed for label 6 is the one opened, and the breed for label 8 comes
        // first in the probable_dogs extra.
        ProcessCameraProvider.pointAt(Fixtures.mixedPicture(6, 8, 0.8f))
        Fixtures.waitFor { activity.findViewById<View>(R.id.exclamation_icon).visibility == View.VISIBLE }

        activity.findViewById<Button>(R.id.camera_capture_button).performClick()

        var started: android.content.Intent? = null
        // The intent is kept inside the wait because nextStartedActivityForResult removes what it
        // returns, so a second call would give null.
        Fixtures.waitFor { shadowOf(activity).nextStartedActivityForResult?.also { started = it.intent } != null }
        val intent = started!!
        assertEquals(DogDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(Fixtures.labels[6], intent.getParcelableExtra<Dog>("dog")!!.id)
        assertTrue(intent.getBooleanExtra("is_new", false))
        assertEquals(Fixtures.labels[8], intent.getStringArrayListExtra("probable_dogs")!![0])
        // The captured frame must have been written to a non-empty file whose path travels in the
        // extras.
        assertTrue(File(intent.getStringExtra("dog_image_path")!!).length() > 0)
        assertTrue(Fixtures.analyticsEvents().contains("recognize_dog"))
    }

    @Test
    fun captureOfADogTheDatabaseLacksShowsUnidentifiedToast() {
        val activity = launch().get()
        // This test seeds no dog for the last label, so the breed is recognized but capture finds
        // no dog to open and shows the dog_unidentified toast instead.
        ProcessCameraProvider.pointAt(Fixtures.pictureOf(Fixtures.labels.size - 1))
        Fixtures.waitFor { activity.findViewById<View>(R.id.exclamation_icon).visibility == View.VISIBLE }

        activity.findViewById<Button>(R.id.camera_capture_button).performClick()

        Fixtures.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.dog_unidentified), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun listButtonAsksSignedOutTrainerToLogInThenOpensTheList() {
        val activity = launch().get()
        activity.findViewById<Button>(R.id.list_button).performClick()

        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // A RESULT_OK answer with no data is enough for the activity to go on and open the dog
        // list.
        shadowOf(activity).receiveResult(login.intent, android.app.Activity.RESULT_OK, null)

        assertEquals(DogListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
