package app.ui3



/**
 * The analytics messages' helpers for their lists, equality and text: Wire's own.
 */
object MinusIcon {
    /** The MinusRegular icon once the icon set has built it. */
    @JvmField
    var _cachedIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic fun <T> newMutableList(): MutableList<T> = com.squareup.wire.internal.newMutableList()

    @JvmStatic fun <T> immutableCopy(name: String, list: List<T>): List<T> = com.squareup.wire.internal.immutableCopyOf(name, list)

    @JvmStatic fun <T> copyOf(name: String, list: List<T>): List<T> = com.squareup.wire.internal.copyOf(name, list)

    @JvmStatic fun equal(a: Any?, b: Any?): Boolean = com.squareup.wire.internal.equals(a, b)

    @JvmStatic fun equals(a: Any?, b: Any?): Boolean = com.squareup.wire.internal.equals(a, b)

    @JvmStatic fun quote(value: String): String = com.squareup.wire.internal.sanitize(value)

    @JvmStatic fun sanitize(value: String): String = com.squareup.wire.internal.sanitize(value)
}
