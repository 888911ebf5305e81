/*
 * Builds the fragment's view models from its Kodein container, picking the kind by an integer
 * fixed at construction. Each create call gets a fresh instance from the provider.
 */
package app.content2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.state.ArticleSaveViewModel
import app.state.ContentViewModel
import org.kodein.di.direct
import org.kodein.di.provider

internal class ViewModelFactory(private val fragment: ContentFragment, private val type: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Type 0 gives ContentViewModel and any other value ArticleSaveViewModel, whatever
        // modelClass asks for.
        val value = if (type == 0) {
            val kodeinObject = fragment.direct.provider<ContentViewModel>()
            kodeinObject()
        } else {
            val kodeinObject = fragment.direct.provider<ArticleSaveViewModel>()
            kodeinObject()
        }
        // The cast is unchecked, so a class mismatch surfaces as ClassCastException where the
        // caller uses the result.
        return value as T
    }

}
