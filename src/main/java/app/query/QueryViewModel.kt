package app.query

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

/** A view model that a typed query is [submit]ted to (ActionHandler's kind 15). */
abstract class QueryViewModel : ViewModel() {
    abstract suspend fun submit(query: String)
}

/** Submits [text] to [viewModel] in the view model's scope (ActionHandler's kind 15). */
class QuerySubmitTask(private val viewModel: QueryViewModel, private val text: String, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit(text)
}
