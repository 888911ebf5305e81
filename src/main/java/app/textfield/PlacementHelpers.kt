package app.textfield

/** The text layout whose [provider] measures the placements of inline content (ActionHandler's last case). */
interface TextLayoutSource {
    val provider: (List<*>) -> List<Any?>?
}

/** Measures inline content: pairs of a placeable and its position lambda, or null (ActionHandler's last case). */
object PlacementHelpers {
    fun measurePlacements(measurables: List<*>, provider: (List<*>) -> List<Any?>?): List<Any?>? = provider(measurables)
}
