// Stand-in for Firebase Authentication: signs in the account that the Google sign-in stand-in's ID token
// ("<email> <client id>") names, with no server; an account's uid is derived from its email, so it stays the same.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signOut() {
        currentUser = null
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val email = credential.idToken?.substringBefore(' ')
        if (email.isNullOrEmpty()) {
            return Tasks.forException(IllegalArgumentException("The credential has no ID token"))
        }
        val uid = UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString().replace("-", "")
        val user = FirebaseUser(uid, email)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

class AuthCredential internal constructor(internal val idToken: String?)

object GoogleAuthProvider {

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(idToken)
}
