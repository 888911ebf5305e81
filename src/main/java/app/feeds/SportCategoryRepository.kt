package app.feeds

import android.content.Context
import app.settings.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fetches the main category section with [CategorySectionLoader] and stores it in the settings.
 */
class SportCategoryRepository(
    val context: Context,
    val urlResolver: UrlResolver,
    val preferenceManager: PreferenceManager,
) : CategoryRepository {
    /** One failed fetch does not cancel later ones; IO suits network work. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun update() {
        scope.launch { CategorySectionLoader(this@SportCategoryRepository).load() }
    }
}
