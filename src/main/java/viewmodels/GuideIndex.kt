/*
 * Holds a guide's sections and two paragraphs, and routes its serialization through
 * GuideIndexSerializer.
 */
package viewmodels

import items.Items
import immutable.serializers.ImmutableListSerializer
import kotlinx.serialization.Serializable

@Serializable(with = GuideIndexSerializer::class)
data class GuideIndex(
    val guideSections: Items<GuideSection>,
    val title: Paragraph,
    val buttonTitle: Paragraph
) {
    companion object {
        /**
         * Serializers listed by element position; the null entries are elements whose serializer
         * GuideIndexSerializer names directly as ParagraphSerializer.
         */
        val serializers = arrayOf(
            ImmutableListSerializer(GuideSectionSerializer),
            null,
            null
        )
    }
}
