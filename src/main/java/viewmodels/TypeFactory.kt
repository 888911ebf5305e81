package viewmodels

/**
 * Lazily builds one of the serializers selected by [index].
 */
class TypeFactory(private val index: Int) : Function0<qc.a_2<*>> {

    /**
     * Nothing is cached here: every invoke evaluates its branch again. Any index outside 0..6
     * falls through to the Unknown serializer.
     */
    override fun invoke(): qc.a_2<*> = when (index) {
        // The class array and the serializer array are listed in the same order, one serializer
        // per class; keep them aligned when adding a subclass.
        0 -> qc.g_2(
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
        1 -> uc.e0_2.e(
            "viewmodels.EnforcedTheme",
            EnforcedTheme.values(),
            arrayOf("light", "dark"),
            arrayOf(null, null)
        )
        // Eight names and eight nulls; the name array and the null array keep the same length.
        2 -> uc.e0_2.e(
            "viewmodels.FontName",
            FontName.values(),
            arrayOf("regular", "black", "bold", "semiBold", "italic", "boldItalic", "resultIcon", "unknown"),
            arrayOf(null, null, null, null, null, null, null, null)
        )
        3 -> uc.e0_2.e(
            "viewmodels.Orientation",
            Orientation.values(),
            arrayOf("horizontal", "vertical"),
            arrayOf(null, null)
        )
        4 -> uc.e0_2.e(
            "viewmodels.ParagraphAlignment",
            ParagraphAlignment.values(),
            arrayOf("left", "right", "center"),
            arrayOf(null, null, null)
        )
        5 -> uc.e0_2.e(
            "viewmodels.StackAlignment",
            StackAlignment.values(),
            arrayOf("left", "center", "right", "top", "bottom"),
            arrayOf(null, null, null, null, null)
        )
        // UnknownStyle is paired with the same kind of value the else branch returns, so the
        // fallback is reached both by index and as a listed subclass.
        6 -> qc.g_2(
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
                uc.B_2("Unknown", UnknownStyle, emptyArray())
            ),
            emptyArray()
        )
        else -> uc.B_2("Unknown", UnknownStyle, emptyArray())
    }

    companion object {

        /**
         * Indices must agree with the when branches in invoke. unknownType uses 7, which has no
         * branch and so takes the else case.
         */
        val conditionType: TypeFactory = TypeFactory(0)

        val enforcedThemeType: TypeFactory = TypeFactory(1)

        val fontNameType: TypeFactory = TypeFactory(2)

        val orientationType: TypeFactory = TypeFactory(3)

        val paragraphAlignmentType: TypeFactory = TypeFactory(4)

        val stackAlignmentType: TypeFactory = TypeFactory(5)

        val textStyleType: TypeFactory = TypeFactory(6)

        val unknownType: TypeFactory = TypeFactory(7)
    }
}
