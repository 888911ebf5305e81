/*
 * Builds the view model, or a similar object, for one of several screens chosen by the
 * constructor's id. Ids 0 to 3 cast the owner to its screen type and resolve the object from that
 * screen's DI through a type token. Any other id reads preferenceManager from a VideoActivity
 * owner and constructs PlaybackPreferencesViewModel directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.history.ClearHistoryAction
import app.articles.ui.ClearHistoryActionTypeToken
import app.articles.ui.SavedArticlesFragment
import app.player.settings.PlaybackPreferencesViewModel
import search.SearchFragment
import search.SearchViewModel
import app.search.SearchViewModelTypeToken
import org.kodein.di.direct
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * Creates the view models of several screens; [id] selects the screen, [owner] is the screen itself.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val id: Int,
                       private val owner: Any) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted, because id alone picks the product and the result is an
     * unchecked cast to T, so the id and the requested class must match.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (id) {
        0 -> {
            val parentKodein = (owner as HistoryFragment).direct
            // The token subclass captures HistoryViewModel as the generic argument of its
            // superType, and typeToken turns that into the DI lookup key.
            val token = typeToken(HistoryViewModelTypeToken(0).superType) as JVMTypeToken<HistoryViewModel>
            // Provider returns a function that asks DI for an instance on each call, and it is
            // called once per create.
            val factory = parentKodein.Provider(GenericJVMTypeTokenDelegate(token, HistoryViewModel::class.java))
            factory() as T
        }
        1 -> {
            val parentKodein = (owner as HistoryFragment2).direct
            val token = typeToken(HistoryViewModelTypeToken2(0).superType) as JVMTypeToken<HistoryViewModel>
            val factory = parentKodein.Provider(GenericJVMTypeTokenDelegate(token, HistoryViewModel::class.java))
            factory() as T
        }
        2 -> {
            val parentKodein = (owner as SavedArticlesFragment).direct
            val token = typeToken(ClearHistoryActionTypeToken(0).superType) as JVMTypeToken<ClearHistoryAction>
            val factory = parentKodein.Provider(GenericJVMTypeTokenDelegate(token, ClearHistoryAction::class.java))
            factory() as T
        }
        3 -> {
            val parentKodein = (owner as SearchFragment).direct
            val token = typeToken(SearchViewModelTypeToken(0).superType) as JVMTypeToken<SearchViewModel>
            val factory = parentKodein.Provider(GenericJVMTypeTokenDelegate(token, SearchViewModel::class.java))
            factory() as T
        }
    else -> {
            // Every id outside 0 to 3 lands here, so an owner that is not a VideoActivity throws
            // ClassCastException.
            val preferenceManager = (owner as VideoActivity).preferenceManager
            PlaybackPreferencesViewModel(preferenceManager) as T
        }
}
}
