/*
 * Resolves a Firebase Storage path to a download URL, then has Glide load that URL into the given
 * view with full disk caching. The Glide load starts only when the URL lookup succeeds, so the
 * view's activity may already be destroyed by then.
 */
package com.pelletro.todogs.api

import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.storage.FirebaseStorage

object ImageDownloader {

    private val TAG: String = ImageDownloader::class.java.simpleName

    // Downloads the image (a.k.a. dog picture)
    fun downloadDogImage(imageView: ImageView, imageUrl: String) {
        // We pass the Activity Context to Glide
        val context = imageView.context

        // The imageUrl argument is used as a path under the storage root, not as a full web
        // address.
        val imageRef = FirebaseStorage.getInstance().reference.child(imageUrl)
        imageRef.downloadUrl.addOnSuccessListener { uri ->
            val options = RequestOptions()
            options.diskCacheStrategy(DiskCacheStrategy.ALL)
            // Glide throws IllegalArgumentException when the activity has already been destroyed
            try {
                Glide.with(context)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(imageView)
            } catch (e: IllegalArgumentException) {
                // A destroyed activity only skips the image load and is logged; it does not crash
                // the app.
                Log.d(TAG, "Activity was destroyed", e)
            }
        }
    }
}
