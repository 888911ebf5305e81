package app.notification

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Posts a push's notification [id] once its image has loaded, with the image as its large icon;
 * without the image when it fails to load.
 */
class NotificationImageTarget(
    private val manager: NotificationManager,
    private val id: Int,
    private val builder: NotificationCompat.Builder,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        builder.setLargeIcon(resource)
        post()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) = post()

    override fun onLoadCleared(placeholder: Drawable?) {}

    private fun post() = manager.notify(id, builder.build())
}
