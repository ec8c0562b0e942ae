/*
 * Displays one dog image full screen from a URI string passed in the launching intent, and lets
 * the user share it or go back. Missing name or URI extras become empty strings and a missing
 * index becomes 0, so the screen still opens without them.
 */
package com.pelletro.todogs.detail

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelletro.todogs.databinding.ActivityWholeImageBinding
import com.pelletro.todogs.util.Util

class WholeImageActivity : AppCompatActivity() {

    companion object {
        const val IMAGE_URI_KEY = "image_uri"
        const val DOG_NAME_KEY = "dog_name"
        const val DOG_INDEX_KEY = "dog_index"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWholeImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val imageUri = intent.getStringExtra(IMAGE_URI_KEY).orEmpty()
        val name = intent.getStringExtra(DOG_NAME_KEY).orEmpty()
        val index = intent.getIntExtra(DOG_INDEX_KEY, 0)
        // Parsed once, so the displayed image and the shared image come from the same Uri.
        val parsedUri = Uri.parse(imageUri)
        binding.dogImage.setImageURI(parsedUri)
        binding.shareButton.setOnClickListener {
            Util.shareDogWithUri(
                this,
                name,
                index,
                parsedUri
            )
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
    }
}
