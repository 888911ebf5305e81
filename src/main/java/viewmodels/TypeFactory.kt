/*
 * Supplies serializers on demand: each TypeFactory holds an index, and invoking it builds the
 * matching serializer. Every call builds a new instance, and nothing is cached. Indices 0 and 6
 * build sealed-class serializers, and 1 to 5 build enum serializers with explicit serial names.
 * Any other index, including 7, builds an object serializer for UnknownStyle. The companion
 * exposes one preset instance for each index from 0 to 7.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodels

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer

/**
 * Lazily builds one of the serializers selected by [index].
 */
class TypeFactory(private val index: Int) : Function0<KSerializer<*>> {

    /**
     * The index is fixed at construction, so a given instance always yields the same kind of
     * serializer. An out-of-range index is not rejected; it falls through to the else branch.
     */
    override fun invoke(): KSerializer<*> = when (index) {
        0 -> SealedClassSerializer(
            "viewmodels.Condition",
            Condition::class,
            arrayOf(
                IsArticleReadCondition::class
            ),
            arrayOf(
                IsArticleReadConditionSerializer
            ),
            emptyArray()
        )
        // Names pair with EnforcedTheme.values() by position, so the first constant serializes as
        // "light". The all-null array attaches no per-entry annotations.
        1 -> createMarkedEnumSerializer(
            "viewmodels.EnforcedTheme",
            EnforcedTheme.values(),
            arrayOf("light", "dark"),
            arrayOf(null, null)
        )
        // The eight names map to FontName constants in declaration order, so reordering the enum
        // changes which name each constant gets.
        2 -> createMarkedEnumSerializer(
            "viewmodels.FontName",
            FontName.values(),
            arrayOf("regular", "black", "bold", "semiBold", "italic", "boldItalic", "resultIcon", "unknown"),
            arrayOf(null, null, null, null, null, null, null, null)
        )
        3 -> createMarkedEnumSerializer(
            "viewmodels.Orientation",
            Orientation.values(),
            arrayOf("horizontal", "vertical"),
            arrayOf(null, null)
        )
        // ParagraphAlignment names map by position, so its second constant serializes as "right".
        4 -> createMarkedEnumSerializer(
            "viewmodels.ParagraphAlignment",
            ParagraphAlignment.values(),
            arrayOf("left", "right", "center"),
            arrayOf(null, null, null)
        )
        // StackAlignment mixes horizontal and vertical names in one enum of five, again matched by
        // position.
        5 -> createMarkedEnumSerializer(
            "viewmodels.StackAlignment",
            StackAlignment.values(),
            arrayOf("left", "center", "right", "top", "bottom"),
            arrayOf(null, null, null, null, null)
        )
        // UnknownStyle is an object, so its slot takes an ObjectSerializer with serial name
        // "Unknown" instead of a named serializer. That is the same serializer the else branch
        // returns.
        6 -> SealedClassSerializer(
            "viewmodels.TextStyle",
            TextStyle::class,
            arrayOf(
                BackgroundColor::class,
                Font::class,
                ForegroundColor::class,
                InlineIcon::class,
                Link::class,
                TextSize::class,
                UnknownStyle::class
            ),
            arrayOf(
                BackgroundColorSerializer,
                FontSerializer,
                ForegroundColorSerializer,
                InlineIconSerializer,
                LinkSerializer,
                TextSizeSerializer,
                ObjectSerializer("Unknown", UnknownStyle.INSTANCE, emptyArray())
            ),
            emptyArray()
        )
        else -> ObjectSerializer("Unknown", UnknownStyle.INSTANCE, emptyArray())
    }

    companion object {

        @JvmField
        val conditionType: TypeFactory = TypeFactory(0)

        @JvmField
        val enforcedThemeType: TypeFactory = TypeFactory(1)

        @JvmField
        val fontNameType: TypeFactory = TypeFactory(2)

        @JvmField
        val orientationType: TypeFactory = TypeFactory(3)

        @JvmField
        val paragraphAlignmentType: TypeFactory = TypeFactory(4)

        @JvmField
        val stackAlignmentType: TypeFactory = TypeFactory(5)

        @JvmField
        val textStyleType: TypeFactory = TypeFactory(6)

        @JvmField
        val unknownType: TypeFactory = TypeFactory(7)
    }
}
