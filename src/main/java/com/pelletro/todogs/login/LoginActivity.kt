/*
 * Lets the user sign in with Google and reports the outcome to the calling screen. A tap on the
 * sign-in button only sets LOADING in the view model, and the observer reacts by opening the
 * Google sign-in screen. Its result goes back to the view model, which posts one final status. An
 * error status shows a dialog and brings the button back. A success status sets RESULT_OK and
 * finishes. googleSignInClient is built in onCreate before the observer is attached, so it exists
 * before any LOADING can start sign-in.
 */
package com.pelletro.todogs.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.pelletro.todogs.R
import com.pelletro.todogs.databinding.ActivityLoginBinding
import com.pelletro.todogs.util.AnalyticsHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * Tags the Google sign-in request so onActivityResult can tell its result apart from any other.
 */
private const val SIGN_IN_REQUEST_CODE = 1000

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * The view model outlives activity recreation, so its last status is still held when a new
     * activity observes it.
     */
    private val loginViewModel by viewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Asks for an ID token for the web client ID and for the email address, so the returned
        // account carries both.
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        binding.signInButton.setOnClickListener {
            loginViewModel.signIn()
        }

        // LiveData replays the latest status to a new observer, so a recreated activity runs the
        // branch for the current value again. A replayed LOADING only shows the wheel: the sign-in
        // screen that the activity before this one started is still open or returning here.
        var replayedLoading = savedInstanceState != null && loginViewModel.loginStatus.value == LoginStatus.LOADING
        loginViewModel.loginStatus.observe(this) {
            // The flag is read and cleared on the first delivered value, so only that value counts
            // as replayed. A later LOADING from a new tap starts sign-in again.
            val replayed = replayedLoading
            replayedLoading = false
            when (it) {
                LoginStatus.LOADING -> if (replayed) showLoadingWheel() else signIn()
                LoginStatus.GOOGLE_ERROR -> {
                    showLoadingWheel(false)
                    val title = getString(R.string.login_error)
                    val message = getString(R.string.login_error_google)
                    showLoginErrorDialog(title, message)
                }
                LoginStatus.USER_NULL_ERROR -> {
                    showLoadingWheel(false)
                    val title = getString(R.string.login_error)
                    val message = getString(R.string.login_error_user_null)
                    showLoginErrorDialog(title, message)
                }
                LoginStatus.DONE_LOGIN -> {
                    AnalyticsHelper.trackEventLogin(this)
                    // Both success branches return RESULT_OK, so the caller sees login and sign-up
                    // the same way.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                LoginStatus.DONE_SIGN_UP -> {
                    AnalyticsHelper.trackEventSignUp(this)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun signIn() {
        showLoadingWheel()
        val signInIntent = googleSignInClient.signInIntent
        // The chosen account comes back through onActivityResult with SIGN_IN_REQUEST_CODE.
        startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SIGN_IN_REQUEST_CODE) {
            // Forwarded for every result code, cancelled ones included. The view model turns an
            // ApiException into GOOGLE_ERROR.
            loginViewModel.firebaseAuthWithGoogle(data)
        }
    }

    private fun showLoginErrorDialog(title: String, message: String) {
        // The positive button's listener is empty, so tapping it only closes the dialog. The
        // sign-in button is already visible again for a retry.
        val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.try_again) {_, _ ->
            }
            .create()

        // The color is set once the dialog is shown, because getButton returns the button only
        // after the dialog exists.
        dialog.setOnShowListener {
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        }
        dialog.show()
    }

    /**
     * The default is true. Each branch shows exactly one of the wheel and the sign-in button.
     */
    private fun showLoadingWheel(show: Boolean = true) {
        if (show) {
            binding.loadingWheel.visibility = View.VISIBLE
            binding.signInButton.visibility = View.GONE
        } else {
            binding.loadingWheel.visibility = View.GONE
            binding.signInButton.visibility = View.VISIBLE
        }
    }
}
