package app.compose2

import androidx.compose.ui.graphics.Color

/**
 * Compose's [Color] for this package's Java files, which can't name the inline class's members
 * (their compiled names are mangled): the packed colours that they read, and a packed colour boxed.
 */
object ColorBoxing {
    @JvmField
    val unspecified: Long = Color.Unspecified.value.toLong()

    @JvmField
    val black: Long = Color.Black.value.toLong()

    @JvmStatic
    fun box(value: Long): Any = Color(value.toULong())
}
