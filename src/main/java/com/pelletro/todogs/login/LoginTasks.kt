/*
 * Signs in to Firebase from the intent returned by Google sign-in.
 */
package com.pelletro.todogs.login

import android.content.Intent
import com.google.firebase.auth.AuthResult

interface LoginTasks {
    suspend fun firebaseAuthWithGoogle(data: Intent?): AuthResult
}
