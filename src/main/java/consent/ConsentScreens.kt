package consent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import consent.actions.ViewModelActionHandler
import consent.layout.ConsentScaffoldBody
import app.consent3.ConsentViewModel
import app.consent3.HeadingElement
import app.consent3.ConsentUiState
import consent.theme.LocalConsentColors
import consent.theme.LocalConsentTypography
import consent.ui.collectStateOf

object ConsentScreens {
    /** Space above a section heading. */
    val HeadingTopPadding = 64.dp

    val CompactSpacing = 36.dp

    /** Renders the view model's current state and routes actions back to it. */
    @Composable
    fun ConsentScreen(viewModel: ConsentViewModel) {
        val state = collectStateOf(viewModel.state).value
        // Remembered per view model, so ConsentContent gets the same onAction instance across
        // recompositions.
        val onAction = remember(viewModel) { ViewModelActionHandler(viewModel, 1) }
        ConsentContent(state, onAction)
    }

    /** Stateless content: a full-size scaffold in the consent theme colors. */
    @Composable
    fun ConsentContent(
        state: ConsentUiState,
        onAction: (ConsentAction) -> Unit,
    ) {
        val colors = LocalConsentColors.current
        val typography = LocalConsentTypography.current
        // The integer key and tracking flag must stay constant, or the remembered lambda is
        // replaced on recomposition. The wrapper gives Scaffold the padding-taking content type it
        // expects (a cast fails: Kotlin checks a function type's arity, and the lambda's is 2).
        val content = rememberComposableLambda(
            -1751283924,
            true,
            ConsentScaffoldBody(state, colors, typography, onAction, 1),
        ).let { lambda -> @Composable { padding: PaddingValues -> lambda(padding, currentComposer, 0); Unit } }
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color(colors.background.toULong()),
            contentColor = Color(colors.onBackground.toULong()),
            content = content,
        )
    }

    /** Full-width heading; [highlighted] draws the selected background behind it. */
    @Composable
    fun ConsentHeading(
        heading: HeadingElement,
        style: TextStyle,
        highlighted: Boolean,
    ) {
        val colors = LocalConsentColors.current
        Text(
            heading.text,
            Modifier
                .fillMaxWidth()
                .background(Color(colors.background.toULong()), RectangleShape)
                .background(if (highlighted) Color(colors.surfaceVariant.toULong()) else Color.Transparent, RectangleShape)
                .padding(top = HeadingTopPadding),
            color = Color(colors.headingAccent.toULong()),
            style = style,
        )
    }
}
