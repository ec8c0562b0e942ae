/*
 * Opens the profile screen as a signed-in user, checks the version line, then checks that logout
 * signs the user out, starts LoginActivity and finishes the profile screen.
 */
package com.pelletro.todogs.profile

import android.view.View
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.pelletro.todogs.Fixtures
import com.pelletro.todogs.R
import com.pelletro.todogs.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    @Test
    fun showsVersionAndLogoutSignsOutAndOpensLogin() {
        // This class has no setUp, so the user is signed in explicitly before the launch.
        Fixtures.signIn("ProfileActivityTest@example.com")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        assertEquals("Version 1.0 (1)", activity.findViewById<TextView>(R.id.version_text).text.toString())

        activity.findViewById<View>(R.id.logout_button).performClick()

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
