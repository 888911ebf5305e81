package app.content2

import app.state.ContentUiState
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.ReadyState
import app.state.Success
import app.state.Webview
import androidx.compose.runtime.MutableState as a0_2
import viewmodels.EnforcedTheme

private suspend fun a0_2<EnforcedTheme?>.mapStateCoroutine(uiState: a0_2<ContentUiState>) {
    // Success takes the theme that the page's appearance enforces, ReadyState keeps the current
    // value, and every other state clears it.
    value = when (val state = uiState.value) {
        is Success -> { // Handle success
            state.response.appearance?.content
        }
        ReadyState -> {
            value
        }
        is Webview, ErrorState, EmptyState, LoadingState -> {
            null
        }
    }
}
