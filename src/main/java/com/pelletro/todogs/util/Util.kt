/*
 * Stateless helpers for the app. They check Firebase sign-in, save a dog bitmap as a JPEG under
 * the app's external files directory, open a share chooser for an image Uri, read a premium flag
 * from private preferences, and run two bulk Firestore rewrites. The functions share no state and
 * need no call order.
 */
package com.pelletro.todogs.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.pelletro.todogs.Dog
import com.pelletro.todogs.R
import java.io.File
import java.io.FileOutputStream

object Util {

    fun isUserLoggedIn(): Boolean
        = Firebase.auth.currentUser != null

    fun saveBitmapToFile(
        context: Context,
        bitmap: Bitmap,
        dog: Dog
    ): String {
        val dir = context.getExternalFilesDir("dogs/")
        var path = ""
        dir?.absolutePath?.let { dirPath ->
            val directory = File(dirPath)
            // mkdirs also creates missing parent folders; its result is not checked.
            if (!directory.exists()) {
                directory.mkdirs()
            }

            // A timestamp suffix keeps repeat saves of one dog apart, e.g. id "7" at millis 1234
            // gives "7_1234.jpg".
            val dateTime = System.currentTimeMillis()
            val file = File(directory, "${dog.id}_$dateTime.jpg")
            path = file.absolutePath
            writeBitmap(file, bitmap, Bitmap.CompressFormat.JPEG, 100)
        }
        // Empty when external storage is unavailable
        return path
    }

    /**
     * Quality 100 is the highest JPEG setting, and use closes the stream even if compress throws.
     */
    private fun writeBitmap(
        file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int
    ) {
        val stream = FileOutputStream(file)
        stream.use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }

    fun shareDogWithUri(
        context: Context,
        dogName: String,
        dogIndex: Int,
        uri: Uri,
    ) {
        // Track the share photo action
        AnalyticsHelper.trackEventSharePhoto(context)

        // Share the photo
        val share = Intent()
        share.action = Intent.ACTION_SEND // Used to send data to other apps.
        share.putExtra(
            Intent.EXTRA_STREAM,
            uri
        )
        share.putExtra(
            Intent.EXTRA_TEXT,
            context.getString(R.string.found_a_dog_share_text, dogName, dogIndex)
        )
        share.type = "image/jpeg" // This is to specify we're sharing an image
        // The chooser asks the user to pick a target app on every share.
        context.startActivity(
            Intent.createChooser(
                share,
                context.getString(R.string.share_image_using)
            )
        )
    }

    fun getPremiumStatusSharedPref(activity: Activity): Boolean {
        val sharedPref = activity.getSharedPreferences("main_prefs", Context.MODE_PRIVATE)
        // Returns false when the key has never been written.
        return sharedPref.getBoolean("is_premium_user", false)
    }

    fun updateAllDogs() {
        FirebaseFirestore.getInstance().collection("dogs")
            .get()
            .addOnSuccessListener {
                for (document in it.documents) {
                    val data = document.data
                    data!!["image_url"] = "${document.id}.png"
                    FirebaseFirestore.getInstance().collection("dogs").document(document.id)
                        .update(data)
                }
            }
    }

    fun updateAllTrainers() {
        FirebaseFirestore.getInstance().collection("trainers")
            .get()
            .addOnSuccessListener {
                for (document in it.documents) {
                    val data = document.data
                    // The update writes back every field of the document, with only is_premium
                    // forced to true.
                    data!!["is_premium"] = true
                    FirebaseFirestore.getInstance().collection("trainers").document(document.id)
                        .update(data)
                }
            }
    }

}
