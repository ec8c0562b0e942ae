// Stands in for CameraX's ProcessCameraProvider and the camera device behind it: the camera sees
// only the pictures a run or test shows it through pointAt.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {

    private class Binding(val owner: LifecycleOwner, val useCases: List<UseCase>)

    private val bindings = mutableListOf<Binding>()

    /**
     * Ignores cameraSelector and returns nothing, where CameraX returns the bound Camera and
     * throws if a use case is already bound to another lifecycle owner.
     */
    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase) {
        val binding = Binding(owner, useCases.toList())
        synchronized(bindings) { bindings.add(binding) }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) synchronized(bindings) { bindings.remove(binding) }
        })
    }

    fun unbindAll() {
        synchronized(bindings) { bindings.clear() }
    }

    companion object {
        private val instance = ProcessCameraProvider()

        /**
         * The future is already resolved when returned, whereas CameraX resolves it after
         * initializing the camera.
         */
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ResolvableFuture.create<ProcessCameraProvider>().apply { set(instance) }

        /**
         * Points the camera at [picture], seen with the sensor turned by [rotationDegrees]: the
         * bound previews show it and each bound analyzer gets it as a YUV_420_888 frame through
         * its executor. Only bindings whose owner is started (the camera is open) see it.
         */
        fun pointAt(picture: Bitmap, rotationDegrees: Int = 0) {
            // A sensor's frames have even sides, as YUV 4:2:0 needs.
            val frame = if (picture.width % 2 == 0 && picture.height % 2 == 0) picture
            else Bitmap.createScaledBitmap(picture, picture.width + picture.width % 2,
                picture.height + picture.height % 2, true)
            val useCases = synchronized(instance.bindings) {
                instance.bindings.filter { it.owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
                    .flatMap { it.useCases }
            }
            for (useCase in useCases) {
                when (useCase) {
                    is Preview -> useCase.surfaceProvider?.show(frame)
                    is ImageAnalysis -> useCase.analyze(frame, rotationDegrees)
                }
            }
        }
    }
}
