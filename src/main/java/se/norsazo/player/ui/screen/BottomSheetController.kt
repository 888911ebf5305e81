/*
 * Shows one BottomSheetScreen at a time inside a modal bottom sheet, holding the chosen screen in
 * a state flow next to the sheet's visibility. show records the screen and then opens the sheet.
 * When the sheet becomes hidden by any route, the stored screen is cleared.
 */
package se.norsazo.player.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BottomSheetController(val state: ModalBottomSheetState) {
    val current = MutableStateFlow<BottomSheetScreen?>(null)

    @Composable
    fun SheetLayout() {
        val scope = rememberCoroutineScope()
        val currentScreen = current.collectAsState().value
        val sheetTrigger = state.isVisible
        // Keyed on visibility, so it runs again after each open or close. If the sheet is now
        // hidden, clearing current drops the old content.
        LaunchedEffect(sheetTrigger) {
            if (!state.isVisible) {
                current.value = null
            }
        }
        if (currentScreen != null) {
            // The back handler is registered only while a screen is shown, so back then closes the
            // sheet.
            BackHandler { scope.launch { hide() } }
            currentScreen.content()
        } else {
            // With no screen set, the sheet holds an empty full-size layout.
            Spacer(Modifier.fillMaxSize())
        }
    }

    val isVisible get() = state.isVisible

    suspend fun hide() = state.hide()

    suspend fun show(sheetScreen: BottomSheetScreen) {
        // Set before opening, so the content is already in place while the sheet animates in.
        current.value = sheetScreen
        state.show()
    }
}
