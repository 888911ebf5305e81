package binding

/**
 * The views of a screen's layout that its activity finds in onCreate; [kind] names the screen
 * (7 the content screen, 8 the deprecation screen). Each view is kept as Any and cast by the
 * activity to the type its layout has.
 */
class ScreenBinding(
    val root: Any,
    val header: Any,
    val button: Any,
    val content: Any,
    val title: Any,
    val action: Any,
    val kind: Int
)
