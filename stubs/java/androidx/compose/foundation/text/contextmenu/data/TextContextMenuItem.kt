// Stand-in for Compose foundation 1.9's text context menu item (the registry serves foundation up to
// 1.8.2, which has no text.contextmenu package): the members that the app's code calls.
package androidx.compose.foundation.text.contextmenu.data

/** A clickable item of the text context menu: its [onClick] runs in the menu's session. */
class TextContextMenuItem(
    val key: Any,
    val label: String,
    val leadingIcon: Int = 0,
    val onClick: TextContextMenuSession.() -> Unit,
)

/** An open text context menu, which its items may close. */
interface TextContextMenuSession {
    fun close()
}
