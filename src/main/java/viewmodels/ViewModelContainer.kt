package viewmodels

import kotlinx.serialization.Serializable

/**
 * Both parts default to null, so an empty JSON object still decodes.
 */
@Serializable
class ViewModelContainer(
    val background: Presentable? = null,
    val content: EnforcedTheme? = null
)
