package viewmodels

/**
 * Holds only a color name. As a data class, equality compares that name.
 */
@qc.h_2
public data class BackgroundColor(public val name: String) : UiElement() {

    public companion object
}
