package app.controls

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A clickable area of the consent screen (`app/scaffold/WidgetsKt`'s `ConsentButton`) around
 * [content]: its background is [background] of whether it holds focus, and with [requestFocus] it
 * takes the focus when first shown. A null [interactionSource] means its own.
 */
@Composable
fun ConsentClickable(
    onClick: () -> Unit,
    modifier: Modifier,
    requestFocus: Boolean,
    interactionSource: MutableInteractionSource?,
    background: (focused: Boolean) -> Color,
    content: @Composable () -> Unit,
) {
    val source = remember(interactionSource) { interactionSource ?: MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }
    if (requestFocus) LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    Box(
        modifier
            .focusRequester(focusRequester)
            .clip(RoundedCornerShape(4.dp))
            .background(background(focused))
            .clickable(interactionSource = source, indication = LocalIndication.current, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        content()
    }
}

/**
 * A consent purpose's switch (`app/scaffold/WidgetsKt`'s `PurposeHeader`): Material's switch on
 * [background] of whether it holds focus. It flips nothing itself: [onCheckedChange] reports the
 * tap and [checked] must change upstream. With [requestFocus] it takes [focusRequester]'s focus when
 * first shown.
 */
@Composable
fun ConsentSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    requestFocus: Boolean,
    interactionSource: MutableInteractionSource?,
    background: (focused: Boolean) -> Color,
) {
    val source = remember(interactionSource) { interactionSource ?: MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    if (requestFocus) LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier
            .focusRequester(focusRequester)
            .background(background(focused), RoundedCornerShape(16.dp)),
        interactionSource = source,
    )
}
