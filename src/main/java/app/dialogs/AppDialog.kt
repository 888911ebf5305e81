package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** The app's dialog: [content] in a dialog window that [onClose] dismisses. */
@Composable
fun AppDialog(onClose: () -> Unit, properties: DialogProperties, content: @Composable () -> Unit) =
    Dialog(onDismissRequest = onClose, properties = properties, content = content)
