// Stands in for TensorFlow Lite's Interpreter, whose engine is native Android code that cannot
// load on this JVM. It runs no network: it sorts the input's pixels into brightness bands.
package org.tensorflow.lite

import java.nio.ByteBuffer
import java.nio.ByteOrder

class Interpreter(model: ByteBuffer) {

    init {
        // Only an empty buffer is rejected, whereas TensorFlow Lite also rejects one that holds no
        // valid model.
        require(model.capacity() > 0) { "The model is empty" }
    }

    /**
     * [input] holds float RGB pixels scaled to 0..1 (native order); [output] is one row of n
     * scores. Score i becomes the share of pixels whose mean channel value falls in the i-th of n
     * equal bands over 0..1.
     */
    fun run(input: Any, output: Any) {
        val pixels = (input as ByteBuffer).duplicate().order(ByteOrder.nativeOrder())
        val scores = (output as Array<*>)[0] as FloatArray
        val count = pixels.capacity() / (3 * 4)
        val inBand = IntArray(scores.size)
        for (p in 0 until count) {
            val mean = (pixels.getFloat(p * 12) + pixels.getFloat(p * 12 + 4) + pixels.getFloat(p * 12 + 8)) / 3
            inBand[(mean * scores.size).toInt().coerceIn(0, scores.size - 1)]++
        }
        for (i in scores.indices) scores[i] = inBand[i].toFloat() / count
    }
}
