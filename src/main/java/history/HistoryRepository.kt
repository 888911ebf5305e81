/*
 * Records read articles for the history feature, and clears or prunes them. addToHistory filters
 * on link host, the HISTORY_ENABLED preference and cached consent, then updates a capped id list
 * kept as JSON in preferences and inserts a database row. Clearing and pruning go only through the
 * DAO.
 */
package history

import androidx.core.content.edit
import app.settings.PreferenceManager
import app.tracking.CachedConsentSource
import app.tracking.CachedConsentState
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import se.norsazo.svti.android.nyhetsapp.v2.database.IHistoryRepository
import java.util.Calendar
import java.util.regex.Pattern

class HistoryRepository(
    private val preferenceManager: PreferenceManager,
    private val db: AppComponent.AppDatabase,
    private val consentManager: CachedConsentSource
) : IHistoryRepository {
    override suspend fun addToHistory(title: String, path: String, imageUrl: String?) {
        // Absolute links are only recorded when they point to svt.se
        if (!(path.startsWith("http") && !Pattern.compile("^(http[s]?://)?(www\\.)?(stage\\.)?svt\\.se([?/]\\.*|$)").matcher(path).find())) {
            if (preferenceManager.preferences.getBoolean("HISTORY_ENABLED", true)) {
                val consent: CachedConsentState? = consentManager.cachedConsentState
                // A missing cached consent state counts as no consent, so nothing is recorded.
                val hasConsented = consent?.improvedExperienceConsent ?: false
                if (hasConsented) {
                    val articleId = FirebaseSpeechUtils.articleIdFromUrl(path)
                    // Keeps at most the 100 latest read article ids
                    if (articleId !in preferenceManager.recentRegions) {
                        preferenceManager.recentRegions.add(articleId)
                        // Each call adds at most one id, so one removal from the front keeps the
                        // cap; ids already present are skipped and keep their place, so the front
                        // holds the earliest added.
                        if (100 < preferenceManager.recentRegions.size) {
                            preferenceManager.recentRegions.removeAt(0)
                        }
                        preferenceManager.preferences.edit {
                            putString("read_articles", preferenceManager.json.encodeToString(ListSerializer(String.serializer()), preferenceManager.recentRegions))
                        }
                    }
                    // The row is inserted even when the id was already listed, and it uses the
                    // full path as its articleId rather than the extracted id.
                    db.historyArticleDao().insertHistoryArticle(
                        HistoryArticle(
                            articleId = path,
                            title = title,
                            path = path,
                            imageUrl = imageUrl,
                            readDate = System.currentTimeMillis(),
                        )
                    )
                }
            }
        }
    }

    override suspend fun clearHistory() {
        // The id list under read_articles is left as it is.
        db.historyArticleDao().clearHistoryArticles()
    }

    // Removes entries older than 30 days, then reads the history with the same cutoff.
    override suspend fun deleteExpired(): List<HistoryArticle> {
        val cal = Calendar.getInstance()
        cal.add(6, -30)
        db.historyArticleDao().deleteExpired(cal.timeInMillis)

        // A second Calendar is taken, so the read cutoff can be slightly later than the delete
        // cutoff.
        val liveAudioCal = Calendar.getInstance()
        liveAudioCal.add(6, -30)
        return db.historyArticleDao().getHistoryArticlesSince(liveAudioCal.timeInMillis)
    }
}
