// Stand-in for Firebase Analytics: logs each event to logcat under the tag FirebaseAnalytics,
// as "<name> Bundle[{<params>}]".
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "$name $params")
    }

    object Event {
        const val LOGIN = "login"
        const val SIGN_UP = "sign_up"
        const val SHARE = "share"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
