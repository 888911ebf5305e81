/*
 * Sizes and creates an OkHttp disk cache in an exoplayer folder under the app cache directory. It
 * returns null when no settings are given, when the reported free space is negative, or when the
 * computed size falls below the configured minimum.
 */
package se.norsazo.player.settings

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import se.norsazo.player.common.util.info
import se.norsazo.player.common.util.logError
import se.norsazo.player.common.util.warn
import java.io.File
import okhttp3.Cache as g_2

@RequiresApi(Build.VERSION_CODES.O)
private fun getAvailableCacheSize(context: Context, cacheDir: File): Long {
  // Falls back to the directory's usable space when the storage service cannot be obtained.
  val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager
  return if (storageManager != null) {
    val uuid = storageManager.getUuidForPath(cacheDir)
    return storageManager.getAllocatableBytes(uuid)
  } else {
    cacheDir.usableSpace
  }
}

fun tryCreateCache(context: Context, mediaCacheSettings: MediaCacheSettings?): g_2? {
  mediaCacheSettings ?: return null
  val cacheDir = context.cacheDir.absoluteFile
  val availableCacheSize = getAvailableCacheSize(context, cacheDir)
  if (availableCacheSize < 0) {
    logError(TAG, "Negative available cache size reported: $availableCacheSize")
    return null
  }

  // Example: 10,000 MB available at a ratio of 0.1 gives 1,000 MB; with maxSizeBytes at 500 MB the
  // cache gets 500 MB, provided that is at least minSizeBytes.
  val cacheSize = minOf(
    (availableCacheSize * mediaCacheSettings.availableStorageRatio).toLong(),
    mediaCacheSettings.maxSizeBytes,
  )
  val minRequiredCacheSize = mediaCacheSettings.minSizeBytes
  return if (cacheSize >= minRequiredCacheSize) {
    val exoPlayerCacheDir = cacheDir.resolve("exoplayer")
    TAG.info("Creating cache with size: $cacheSize")
    g_2(exoPlayerCacheDir, cacheSize)
  } else {
    TAG.warn("Not enough available space to use cache: $availableCacheSize. " + "Needs at least $minRequiredCacheSize.")
    null
  }
}

private const val TAG = "Cache"
