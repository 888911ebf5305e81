/*
 * Wraps another serial descriptor and reports the fixed serial name "link". Kind, nullability,
 * annotations, the inline flag and every per-element query are forwarded to the wrapped
 * descriptor. Equality and hash depend only on the delegate, so two wrappers around equal
 * descriptors compare equal and hash alike.
 */
package serial.descriptors

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.SerialDescriptor

internal class LinkDescriptor(
    val delegate: SerialDescriptor
) : SerialDescriptor {

    override val serialName: String get() = "link"

    override val isNullable: Boolean
        get() = delegate.isNullable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkDescriptor) return false
        // Only the wrapped descriptor decides equality, since the serial name is the same constant
        // for every instance.
        if (delegate != other.delegate) return false
        return true
    }

    // 102977350 == 31 * "link".hashCode()
    override fun hashCode(): Int = delegate.hashCode() + 102977350

    override val kind: SerialKind get() = delegate.kind
    override val elementsCount: Int get() = delegate.elementsCount
    override val annotations: List<Annotation> get() = delegate.annotations
    override val isInline: Boolean get() = delegate.isInline

    override fun getElementName(index: Int): String = delegate.getElementName(index)

    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> =
        delegate.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        delegate.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)

    /**
     * Lists each element as "name: serialName" under the fixed name. For example, one element "id"
     * of kind "kotlin.Int" gives "link(id: kotlin.Int)".
     */
    override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") { getElementName(it) + ": " + getElementDescriptor(it).serialName }
}
