// Stands in for the host's image decoder on files: Robolectric's legacy graphics decode streams but
// not the file descriptor that ImageView.setImageURI hands over for a file: Uri.
package com.pelletro.todogs

import android.graphics.ImageDecoder
import java.io.FileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder

@Implements(ImageDecoder::class)
class ShadowFileImageDecoder : ShadowImageDecoder() {

    companion object {
        /**
         * Robolectric calls this in place of the native descriptor-based creator. The descriptor
         * is wrapped in a stream and handed to the stream-based creator with an empty byte array;
         * length and preferAnimation are ignored.
         */
        @JvmStatic
        @Implementation
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            ImageDecoder_nCreateInputStream(FileInputStream(fd), ByteArray(0), source)
    }
}
