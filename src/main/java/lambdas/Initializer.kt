/*
 * Builds a value on demand for a lazy holder: invoke switches on the kind fixed at construction
 * and creates a new value on each call, so any caching is up to the caller. Only kind 20 is
 * handled; any other kind throws IllegalArgumentException.
 */
package lambdas

import app.data.serial.BulletList
import app.data.serial.BulletListSerializer
import app.data.serial.ConsentCategories
import app.data.serial.ConsentCategoriesSerializer
import app.data.serial.Heading
import app.data.serial.HeadingSerializer
import app.data.serial.Link
import app.data.serial.ModelRegistry
import app.data.serial.Paragraph
import app.data.serial.ParagraphSerializer
import app.serial.LinkSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds a lazily created value, picked by [kind]: 20 is the serializer of the consent step
 * blocks, chosen by their serial name ("heading", "paragraph", "link", "bulletList",
 * "consentCategories").
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class Initializer(private val kind: Int) : () -> Any {
    /**
     * The casts give HeadingSerializer, ParagraphSerializer and ConsentCategoriesSerializer the
     * shared KSerializer<out ModelRegistry> element type that the serializer array needs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        // The subclass array and the serializer array pair up by position (Heading with
        // HeadingSerializer, Link with LinkSerializer and so on), so reordering one without the
        // other mismatches them.
        20 -> SealedClassSerializer(
            "se.norsazo.consent.management.model.serializable.ContentBlock",
            ModelRegistry::class,
            arrayOf(Heading::class, Paragraph::class, Link::class, BulletList::class, ConsentCategories::class),
            arrayOf(
                HeadingSerializer as KSerializer<out ModelRegistry>,
                ParagraphSerializer as KSerializer<out ModelRegistry>,
                LinkSerializer,
                BulletListSerializer,
                ConsentCategoriesSerializer as KSerializer<out ModelRegistry>,
            ),
        )
        else -> throw IllegalArgumentException("No initializer $kind")
    }
}
