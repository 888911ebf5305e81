package app.colormap

import app.theme.BffColor
import javax.inject.Inject

class ColorCacheLoader @Inject constructor(private val repository: ColorRepository) {
    // Restores the colors stored in the database into the in-memory cache.
    suspend fun load() {
        // Database values overwrite same-named cache entries; other names already cached are kept.
        val dao = repository.db.appUpdateStates()
        return dao.getAllColors()
            .forEach { repository.colorCache[it.colorName] = BffColor(it.lightHex, it.darkHex) }
    }
}
