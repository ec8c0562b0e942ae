/*
 * Signs in to Firebase through ApiClient on the IO dispatcher, so a caller on the main thread
 * suspends without blocking it.
 */
package com.pelletro.todogs.login

import android.content.Intent
import com.pelletro.todogs.api.ApiClient
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepository @Inject constructor(): LoginTasks {

    override suspend fun firebaseAuthWithGoogle(data: Intent?) =
        withContext(Dispatchers.IO) {
            ApiClient.firebaseAuthWithGoogle(data)
        }
}
