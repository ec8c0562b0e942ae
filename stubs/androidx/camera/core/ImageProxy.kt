// Stands in for CameraX's ImageProxy: one YUV_420_888 frame of the stand-in camera, laid out as a
// phone's semi-planar frames are (Y plane, then V and U planes over one interleaved VU buffer).
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer

class ImageProxy internal constructor(picture: Bitmap, rotationDegrees: Int) {
    val image: Image? = YuvFrame(picture)
    val imageInfo = ImageInfo(rotationDegrees)

    fun close() {
        image?.close()
    }
}

class ImageInfo internal constructor(val rotationDegrees: Int)

private class YuvFrame(picture: Bitmap) : Image() {
    private val frameWidth = picture.width
    private val frameHeight = picture.height
    private val framePlanes: Array<Plane>

    init {
        val width = frameWidth
        val height = frameHeight
        val argb = IntArray(width * height)
        picture.getPixels(argb, 0, width, 0, 0, width, height)
        val y = ByteArray(width * height)
        val vu = ByteArray(width * height / 2)
        for (row in 0 until height) {
            for (col in 0 until width) {
                val c = argb[row * width + col]
                y[row * width + col] = clamp(0.299 * red(c) + 0.587 * green(c) + 0.114 * blue(c))
            }
        }
        // Each VU pair covers a 2x2 block of pixels: average the block.
        for (row in 0 until height step 2) {
            for (col in 0 until width step 2) {
                var r = 0.0
                var g = 0.0
                var b = 0.0
                for (c in intArrayOf(argb[row * width + col], argb[row * width + col + 1],
                    argb[(row + 1) * width + col], argb[(row + 1) * width + col + 1])) {
                    r += red(c) / 4.0
                    g += green(c) / 4.0
                    b += blue(c) / 4.0
                }
                val at = row / 2 * width + col
                vu[at] = clamp(0.5 * r - 0.418688 * g - 0.081312 * b + 128)
                vu[at + 1] = clamp(-0.168736 * r - 0.331264 * g + 0.5 * b + 128)
            }
        }
        framePlanes = arrayOf(
            YuvPlane(ByteBuffer.wrap(y), width, 1),
            YuvPlane(ByteBuffer.wrap(vu, 1, vu.size - 1).slice(), width, 2),
            YuvPlane(ByteBuffer.wrap(vu, 0, vu.size - 1).slice(), width, 2)
        )
    }

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = frameWidth
    override fun getHeight() = frameHeight
    /**
     * This stub always reports a timestamp of 0, while a real camera image carries its capture
     * time.
     */
    override fun getTimestamp() = 0L
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes() = framePlanes
    /**
     * close does nothing here, so the planes stay readable afterwards. On android.media.Image,
     * methods throw IllegalStateException once the image is closed.
     */
    override fun close() {}

    private class YuvPlane(
        private val buffer: ByteBuffer,
        private val rowStride: Int,
        private val pixelStride: Int
    ) : Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer() = buffer
    }

    private fun red(c: Int) = c shr 16 and 0xff
    private fun green(c: Int) = c shr 8 and 0xff
    private fun blue(c: Int) = c and 0xff
    private fun clamp(value: Double) = Math.round(value).coerceIn(0, 255).toByte()
}
