// Stands in for the host's JPEG encoder: Robolectric's YuvImage.compressToJpeg writes nothing, so
// this shadow turns the NV21 frame into ARGB pixels and encodes them through Bitmap.compress.
package com.pelletro.todogs

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.YuvImage
import java.io.OutputStream
import kotlin.math.roundToInt
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * When this shadow is active, Robolectric routes YuvImage.compressToJpeg here; the real object
 * supplies the frame's bytes, size and strides.
 */
@Implements(YuvImage::class)
class ShadowYuvImage {

    @RealObject
    private lateinit var realYuvImage: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val data = realYuvImage.yuvData
        val width = realYuvImage.width
        val height = realYuvImage.height
        // The strides are the row lengths of the Y plane and of the interleaved VU plane that
        // follows it.
        val (yStride, vuStride) = realYuvImage.strides
        val argb = IntArray(width * height)
        for (row in 0 until height) {
            for (col in 0 until width) {
                val y = (data[row * yStride + col].toInt() and 0xff).toDouble()
                // One VU pair is shared by a 2×2 block: with yStride 8, height 4 and vuStride 8,
                // the pixel at row 3, column 5 reads V at 32 + 1×8 + 2×2 = 44 and U at 45.
                val at = yStride * height + row / 2 * vuStride + col / 2 * 2
                val v = (data[at].toInt() and 0xff) - 128.0
                val u = (data[at + 1].toInt() and 0xff) - 128.0
                argb[row * width + col] = (0xff shl 24) or
                    (channel(y + 1.402 * v) shl 16) or
                    (channel(y - 0.344136 * u - 0.714136 * v) shl 8) or
                    channel(y + 1.772 * u)
            }
        }
        val bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
        // The whole frame is converted first and only then cut to the requested rectangle, which
        // must lie inside it or createBitmap throws.
        val cropped = Bitmap.createBitmap(bitmap, rectangle.left, rectangle.top, rectangle.width(), rectangle.height())
        return cropped.compress(Bitmap.CompressFormat.JPEG, quality, stream)
    }

    /**
     * Rounds, then clamps to the byte range, so 270.4 becomes 255 and -3.6 becomes 0.
     */
    private fun channel(value: Double) = value.roundToInt().coerceIn(0, 255)
}
