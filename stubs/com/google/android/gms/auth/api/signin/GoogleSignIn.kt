// Stand-in for Google sign-in, whose account chooser lives in Google Play services. A run or test plays the
// chooser: it answers signInIntent with a copy of it holding the account's email under
// android.accounts.AccountManager.KEY_ACCOUNT_NAME; no answer, or one without an email, is a cancelled sign-in.
package com.google.android.gms.auth.api.signin

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

private const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
private const val EXTRA_CLIENT_ID = "com.google.android.gms.auth.CLIENT_ID"
private const val EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.REQUEST_EMAIL"

object GoogleSignIn {

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(options)

    // The ID token ("<email> <client id>") names the account and the client it was requested for.
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        // Play services reports a cancelled chooser with status SIGN_IN_CANCELLED; this stub fails
        // with Status.RESULT_CANCELED instead.
        val email = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            ?: return Tasks.forException(ApiException(Status.RESULT_CANCELED))
        return Tasks.forResult(GoogleSignInAccount(
            email.takeIf { data.getBooleanExtra(EXTRA_REQUEST_EMAIL, false) },
            data.getStringExtra(EXTRA_CLIENT_ID)?.let { "$email $it" }
        ))
    }
}

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {

    val signInIntent: Intent
        get() = Intent(ACTION_SIGN_IN)
            .putExtra(EXTRA_CLIENT_ID, options.idTokenClientId)
            .putExtra(EXTRA_REQUEST_EMAIL, options.requestsEmail)
}

class GoogleSignInOptions private constructor(
    internal val idTokenClientId: String?,
    internal val requestsEmail: Boolean
) {

    class Builder(options: GoogleSignInOptions) {
        private var idTokenClientId = options.idTokenClientId
        private var requestsEmail = options.requestsEmail

        fun requestIdToken(serverClientId: String) = apply { idTokenClientId = serverClientId }

        fun requestEmail() = apply { requestsEmail = true }

        fun build() = GoogleSignInOptions(idTokenClientId, requestsEmail)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, false)
    }
}

/**
 * The real account also carries id, name and photo; this holds only email and idToken.
 */
class GoogleSignInAccount internal constructor(val email: String?, val idToken: String?)
