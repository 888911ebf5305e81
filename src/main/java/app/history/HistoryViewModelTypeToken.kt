@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.history

import org.kodein.type.TypeReference

/**
 * Subclassing captures HistoryViewModel as the generic supertype. The Int argument is unused.
 */
class HistoryViewModelTypeToken(ignored: Int = 0): TypeReference<HistoryViewModel>() {
}

/** The same capture of HistoryViewModel, under the name ViewModelFactory's id 1 (HistoryFragment2) uses. */
typealias HistoryViewModelTypeToken2 = HistoryViewModelTypeToken
