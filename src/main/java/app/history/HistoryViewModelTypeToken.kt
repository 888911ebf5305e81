@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.history

import org.kodein.type.TypeReference

/**
 * Subclassing captures HistoryViewModel as the generic supertype. The Int argument is unused.
 */
class HistoryViewModelTypeToken(ignored: Int = 0): TypeReference<HistoryViewModel>() {
}
