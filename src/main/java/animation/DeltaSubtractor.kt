package animation

import kotlin.jvm.internal.Ref

/** Subtracts each delta from [value] and reports the remainder to [target]. */
class DeltaSubtractor(
    private val value: Ref.FloatRef,
    private val target: (Float) -> Unit,
    private val kind: Int,
) : (Float) -> Unit {
    /**
     * The FloatRef carries the remainder across calls. Starting at 10, deltas 3 then 4 report 7
     * then 3.
     */
    override fun invoke(delta: Float) {
        when (kind) {
            0 -> {
                value.element -= delta
                target(value.element)
            }
            else -> {
                value.element -= delta
                target(value.element)
            }
        }
    }
}
