/*
 * Chooses the upload scheduler that InitState ends up with and stores it in state.result. The
 * fallback is used when batching is disabled or when the app has no files directory. It is also
 * used when creating the marker directory or pruning WorkManager throws. Otherwise a new
 * EventsUploadScheduler is stored.
 */
package app.cache

import androidx.work.impl.WorkManagerImpl
import app.dispatch.InitState

class UploadSchedulerInitializer(val state: InitState) {
    fun initialize() {
        val fallback = state.fallback
        val config = state.config
        val scheduler = when {
            config.disableBatching -> fallback
            config.application.filesDir == null -> fallback
            else -> {
                val uploader = EventsUploadScheduler(
                    state.baseUrl,
                    config.application.filesDir!!,
                    config.productName ?: "",
                    state.logger,
                    config.application
                )

                try {
                    // The result of mkdir is ignored, so only an exception here switches to the
                    // fallback.
                    if (uploader.markerFile.exists().not()) uploader.markerFile.mkdir()

                    // hands a WorkManager maintenance task to its task thread
                    val workManager = WorkManagerImpl.getInstance(uploader.application)
                    workManager.pruneWork()

                    uploader
                } catch (e: Exception) {
                    uploader.logger.e("b", "failed to init", e)
                    fallback
                }
            }
        }
        state.result = scheduler
    }
}
