package viewmodels

import kotlinx.serialization.Serializable

/**
 * Both parts default to null, so an empty JSON object still decodes.
 */
@Serializable(with = AppearanceSerializer::class)
class ViewModelContainer(
    val background: Presentable? = null,
    val content: EnforcedTheme? = null
) {
    /** The keys that were present are not kept; both parts are null when absent. */
    constructor(seen: Int, background: Presentable?, enforcedTheme: EnforcedTheme?) : this(background, enforcedTheme)

    /** The page's enforced theme, as the serializer and the content screen name it. */
    val enforcedTheme: EnforcedTheme? get() = content
    val theme: EnforcedTheme? get() = content

    companion object {
        val serializers: Array<kotlinx.serialization.KSerializer<*>> =
            arrayOf(Modifiers.childSerializers[5]!!, EnforcedTheme.serializer())
    }
}
