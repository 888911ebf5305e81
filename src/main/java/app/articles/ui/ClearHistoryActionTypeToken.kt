@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.articles.ui

import app.history.ClearHistoryAction
import org.kodein.type.TypeReference

/**
 * Subclassing captures the saved articles' view model (ClearHistoryAction) as the generic supertype
 * for ViewModelFactory's DI lookup. The Int argument is unused.
 */
class ClearHistoryActionTypeToken(ignored: Int = 0) : TypeReference<ClearHistoryAction>()
