/*
 * Describes a media block: a required Image with optional text, caption, strip color, video and
 * modifiers, plus an interactable flag that defaults to true.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable(with = MediaModuleSerializer::class)
data class MediaModule(
        val image:    Image,
        val imageText:Paragraph? = null,
        val caption:  Paragraph? = null,
        val stripColor:String? = null,
        val video:    Video2? = null,
        val interactable: Boolean = true,
        val modifiers:Modifiers? = null
) : Modifiable {
    /**
     * Supplies modifiers to Modifiable callers.
     */
    override fun getModifier(): Modifiers? = modifiers

    /**
     * a secondary constructor that makes the [imageText] and [caption] default to null
     */
    constructor(image: Image, video: Video2?) : this(image, null, null, null, video)
}
