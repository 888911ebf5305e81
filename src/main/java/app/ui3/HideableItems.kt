package app.ui3

import android.content.SharedPreferences
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.settings.PreferenceManager
import viewmodels.FillWidth
import viewmodels.HideableItem

/**
 * The effect of a hideable item (ArticleToggle) while it is drawn: each change of the stored
 * settings (the read articles, which HistoryRepository stores) sets [checked] anew, so the item
 * hides once its article is read.
 */
class SelectionHandler(
    val item: HideableItem,
    val settings: PreferenceManager,
    val checked: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> checked.value = item.containsSlug(settings) }
        settings.getPreferences().registerOnSharedPreferenceChangeListener(listener)
        return object : DisposableEffectResult {
            override fun dispose() = settings.getPreferences().unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}

/** [modifier], filling the width when the item asks for it ([fillWidth]). */
fun fillIfNeeded(modifier: Modifier, fillWidth: FillWidth?): Modifier = if (fillWidth != null) modifier.fillMaxWidth() else modifier
