package app.windowsize

/**
 * A window's width and height size classes (material3's breakpoints), as
 * `app/ui3/PermissionUtils.rememberWindowSizeClass` computes them from the activity's window
 * metrics; the values are [WidthClass.value] and [HeightClass.value].
 */
class SizeClasses(val widthClass: Int, val heightClass: Int)

/**
 * A width size class: 0 compact, 1 medium, 2 expanded; `app/ui3/WidthBreakpoints` gives each
 * one's smallest width.
 */
@JvmInline
value class WidthClass(val value: Int) {
    companion object {
        // All classes, largest first: the first whose breakpoint fits wins.
        val all = listOf(WidthClass(2), WidthClass(1), WidthClass(0))

        // The classes that a window may take by default.
        val supported = all.toSet()
    }
}

/**
 * A height size class: 0 compact, 1 medium, 2 expanded; `app/windowheight/HeightBreakpoints`
 * gives each one's smallest height.
 */
@JvmInline
value class HeightClass(val value: Int) {
    companion object {
        // All classes, largest first: the first whose breakpoint fits wins.
        val all = listOf(HeightClass(2), HeightClass(1), HeightClass(0))

        // The classes that a window may take by default.
        val supported = all.toSet()
    }
}
