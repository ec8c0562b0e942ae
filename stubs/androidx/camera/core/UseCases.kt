// Stands in for CameraX's use cases (preview, analysis, capture) and camera selector; the
// stand-in camera in ProcessCameraProvider feeds them the pictures it is shown.
package androidx.camera.core

import android.graphics.Bitmap
import java.util.concurrent.Executor

abstract class UseCase

class CameraSelector private constructor() {
    companion object {
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

class Preview private constructor() : UseCase() {
    @Volatile
    internal var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    /**
     * CameraX's SurfaceProvider answers a SurfaceRequest with a Surface; this one just gets each
     * shown Bitmap.
     */
    fun interface SurfaceProvider {
        fun show(picture: Bitmap)
    }

    class Builder {
        fun build() = Preview()
    }
}

class ImageCapture private constructor() : UseCase() {
    class Builder {
        fun build() = ImageCapture()
    }
}

class ImageAnalysis private constructor() : UseCase() {
    @Volatile
    private var analyzer: Pair<Executor, Analyzer>? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.analyzer = executor to analyzer
    }

    internal fun analyze(picture: Bitmap, rotationDegrees: Int) {
        val (executor, analyzer) = this.analyzer ?: return
        val imageProxy = ImageProxy(picture, rotationDegrees)
        // Unlike CameraX, frames don't wait for the previous ImageProxy to close.
        executor.execute { analyzer.analyze(imageProxy) }
    }

    interface Analyzer {
        fun analyze(imageProxy: ImageProxy)
    }

    class Builder {
        // Frames arrive only when a run or test shows a picture, so none pile up to be dropped.
        fun setBackpressureStrategy(strategy: Int) = this

        fun build() = ImageAnalysis()
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}
