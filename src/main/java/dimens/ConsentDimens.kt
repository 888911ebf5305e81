package dimens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// The consent screen's dimensions (app/ui3/ConsentScreens' ItemList and ConsentFooter).

/** The widest that the consent screen's list of blocks grows on a wide window. */
val maxContentWidth = 600.dp

/** The inset below the consent screen's compact button bar: the navigation bar's. */
@Composable
fun bottomInset(): WindowInsets = WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
