/*
 * Runs a bundled TensorFlow Lite model over a bitmap and turns its scores into labelled dog
 * recognitions. Labels and model are read from assets when the object is built. The input buffer,
 * pixel array and output array are then reused by every call, so recognizeImage is synchronized.
 * Each output slot matches the label at the same position.
 */
package com.pelletro.todogs.tensorflow

import android.content.Context
import android.graphics.Bitmap
import com.pelletro.todogs.util.Constants
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.tensorflow.lite.Interpreter

class Classifier(context: Context) {

    companion object {
        private const val IMAGE_SIZE = 224
        private const val MAX_RESULTS = 10 // Firestore's whereIn takes at most 10 ids
    }

    private val labels = context.assets.open(Constants.LABELS_PATH).bufferedReader()
        .useLines { lines -> lines.map { it.trim() }.filter { it.isNotEmpty() }.toList() }
    private val interpreter = Interpreter(loadModel(context))
    /**
     * Four bytes per float and three colour channels per pixel: 4 × 224 × 224 × 3 = 602,112 bytes.
     */
    private val input = ByteBuffer.allocateDirect(4 * IMAGE_SIZE * IMAGE_SIZE * 3)
        .order(ByteOrder.nativeOrder())
    private val pixels = IntArray(IMAGE_SIZE * IMAGE_SIZE)
    private val output = arrayOf(FloatArray(labels.size))

    private fun loadModel(context: Context): ByteBuffer {
        val bytes = context.assets.open(Constants.MODEL_PATH).use { it.readBytes() }
        return ByteBuffer.allocateDirect(bytes.size).order(ByteOrder.nativeOrder()).put(bytes)
    }

    /** The best recognitions, highest first, with confidences in percent. */
    @Synchronized
    fun recognizeImage(bitmap: Bitmap): List<DogRecognition> {
        val scaled = Bitmap.createScaledBitmap(bitmap, IMAGE_SIZE, IMAGE_SIZE, true)
        scaled.getPixels(pixels, 0, IMAGE_SIZE, 0, 0, IMAGE_SIZE, IMAGE_SIZE)
        input.rewind()
        // Alpha is dropped and each channel is scaled to 0..1; for example, pixel 0xFF336699 gives
        // 0.2, 0.4 and 0.6 for red, green and blue.
        for (pixel in pixels) {
            input.putFloat((pixel shr 16 and 0xff) / 255f)
            input.putFloat((pixel shr 8 and 0xff) / 255f)
            input.putFloat((pixel and 0xff) / 255f)
        }
        input.rewind()
        interpreter.run(input, output)
        // Scores at or below zero are dropped, the rest are ranked and at most ten are kept; a
        // score of 0.873 becomes 87.3.
        return output[0].indices
            .filter { output[0][it] > 0f }
            .sortedByDescending { output[0][it] }
            .take(MAX_RESULTS)
            .map { DogRecognition(labels[it], output[0][it] * 100) }
    }
}
