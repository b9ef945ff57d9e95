/*
 * Sets a placeholder at once, then loads the URL's image on one background thread and shows it
 * from the main thread. If loading fails, the placeholder stays.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.tencent.mm.sdk.platformtools.MMHandlerThread
import java.net.URL
import java.util.concurrent.Executors

object ImageHelper {
    /**
     * One thread, so images load one at a time in the order asked.
     */
    private val loader = Executors.newSingleThreadExecutor()

    /** Shows the placeholder, then the image at the URL (if any), read off the main thread. */
    fun image(view: ImageView, url: String, placeholder: Drawable?, onLoaded: ((Bitmap) -> Unit)?) {
        view.setImageDrawable(placeholder)
        // An empty URL keeps the placeholder and starts no load.
        if (url.isEmpty()) return
        loader.execute {
            // Any failure, from a bad URL to a failed read, gives null; decodeStream also returns
            // null for data it cannot decode.
            val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            if (bitmap != null) {
                // The view is touched only on the main thread; onLoaded runs after the bitmap is
                // set.
                MMHandlerThread.postToMainThread {
                    view.setImageBitmap(bitmap)
                    onLoaded?.invoke(bitmap)
                }
            }
        }
    }
}
