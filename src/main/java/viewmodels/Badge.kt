package viewmodels

@qc.h_2
public data class Badge(
    val text: Paragraph? = null,
    val icon: Icon2? = null,
    val outerPadding: Padding? = null,
    public override val modifiers: Modifiers? = null,
) : Modifiable {

    /**
     * Icon-only badge. text and outerPadding are left null.
     */
    public constructor(icon: Icon2, modifier: Modifiers) : this(null, icon, null, modifier)

    public companion object
}
