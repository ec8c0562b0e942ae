// Stands in for CameraX's PreviewView: it shows the pictures the stand-in camera is pointed at.
package androidx.camera.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import androidx.camera.core.Preview

/**
 * CameraX's PreviewView is a FrameLayout, not an ImageView.
 */
class PreviewView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    val surfaceProvider = Preview.SurfaceProvider { picture ->
        Handler(Looper.getMainLooper()).post { setImageBitmap(picture) }
    }
}
