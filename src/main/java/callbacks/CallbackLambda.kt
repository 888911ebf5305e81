package callbacks

import actions.ActionDispatcher
import androidx.compose.runtime.MutableState
import app.feeds.UrlResolver
import app.imaging.onSearch

/**
 * Click callbacks over three captured values; [kind] says which (written from its call; no file of
 * the first commit holds it). 18: the weather search field's search icon (app/contact/ui/ContentLambda's
 * kind 6, the field's trailing icon, as in app/imaging/WeatherSearch.SearchField) sends the query
 * through [onSearch] with the content's dispatcher ([first]), the query's state ([second]) and the
 * lazily resolved backend address ([third]).
 */
class CallbackLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            18 -> onSearch(first as ActionDispatcher, second as MutableState<String>, third as Lazy<UrlResolver>)
        }
    }
}
