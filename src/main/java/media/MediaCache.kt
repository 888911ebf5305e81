package media

import android.content.Context
import java.io.File

/**
 * Where the player keeps the media it caches; set once when the app starts.
 */
object MediaCache {
    lateinit var cacheDir: File
        private set

    fun init(context: Context) {
        cacheDir = context.cacheDir.resolve("exoplayer")
    }
}
