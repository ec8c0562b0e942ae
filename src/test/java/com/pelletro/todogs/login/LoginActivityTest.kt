/*
 * Drives the Google sign-in screen under Robolectric by playing the account chooser's result back
 * to the activity. It then checks the activity result, the trainer document and the analytics
 * events that follow. It covers a first sign-up then a repeat login, recreation in mid-flow, and a
 * cancelled chooser. It also checks a LoginViewModel on its own, fed a LoginTasks whose AuthResult
 * has no user.
 */
package com.pelletro.todogs.login

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.pelletro.todogs.Fixtures
import com.pelletro.todogs.R
import com.pelletro.todogs.repositories.TrainerRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun setUp() {
        // Every test starts signed out; the first test needs this to see a sign-up rather than a
        // login.
        FirebaseAuth.getInstance().signOut()
    }

    /** Clicks sign-in and plays the account chooser: picks [email], or cancels when it is null. */
    private fun signIn(email: String?): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.sign_in_button).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        // The click must have launched the Google sign-in chooser for a result. The answer is a
        // copy of that intent that carries the chosen account name.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", chooser.action)
        val answer = email?.let { Intent(chooser).putExtra(AccountManager.KEY_ACCOUNT_NAME, it) }
        // A null email answers RESULT_CANCELED with no data, the path the cancel test relies on.
        shadowOf(activity).receiveResult(chooser, if (email == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, answer)
        return activity
    }

    @Test
    fun newAccountSignsUpAndTheSameAccountThenLogsIn() {
        val email = "LoginActivityTest@example.com"
        val signUp = signIn(email)
        Fixtures.waitFor { signUp.isFinishing }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        // A new account gets a trainer document holding only its email and an empty dog_list, and
        // exactly one sign_up event.
        assertEquals(hashMapOf("email" to email, "dog_list" to arrayListOf<Any>()), Fixtures.trainer(uid).data)
        assertEquals(listOf("sign_up"), Fixtures.analyticsEvents())

        // The dog list is changed before the second sign-in so the test can see that a login
        // leaves the stored document as it was instead of writing a fresh empty one.
        Fixtures.seedTrainer(uid, listOf(mapOf("dog_id" to Fixtures.labels[0])))
        val trainer = Fixtures.trainer(uid).data
        val login = signIn(email)
        Fixtures.waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(trainer, Fixtures.trainer(uid).data)
        assertEquals(listOf("sign_up", "login"), Fixtures.analyticsEvents())
    }

    @Test
    fun recreatedWhileSigningInStartsNoSecondSignIn() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.sign_in_button).performClick()
        val chooser = shadowOf(controller.get()).nextStartedActivityForResult.intent

        // Recreating while the chooser is open must not launch it a second time. The new instance
        // shows the loading wheel and still accepts the first chooser's result.
        controller.recreate()
        val activity = controller.get()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loading_wheel).visibility)

        val answer = Intent(chooser).putExtra(AccountManager.KEY_ACCOUNT_NAME, "LoginActivityTest-recreated@example.com")
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, answer)
        Fixtures.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun cancelledSignInShowsGoogleErrorAndTheButtonAgain() {
        val activity = signIn(null)
        // The error dialog appears asynchronously, so the test waits for it before reading its
        // message.
        Fixtures.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        assertEquals(activity.getString(R.string.login_error_google), message.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sign_in_button).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_wheel).visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun authResultWithoutUserGivesUserNullError() {
        val noUser = object : LoginTasks {
            override suspend fun firebaseAuthWithGoogle(data: Intent?) = AuthResult(null)
        }
        // An AuthResult with a null user must end in USER_NULL_ERROR. Idling the main looper lets
        // the work the view model queued finish before the status is read.
        val viewModel = LoginViewModel(noUser, TrainerRepository(), SavedStateHandle())

        viewModel.firebaseAuthWithGoogle(null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginStatus.USER_NULL_ERROR, viewModel.loginStatus.value)
    }
}
