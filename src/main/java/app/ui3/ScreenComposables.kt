// setStackValue/setTwoStackValues write into the Compose runtime's internal Operations stack, as its WriteScope does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE", "LESS_VISIBLE_TYPE_ACCESS_IN_INLINE_ERROR", "LESS_VISIBLE_TYPE_ACCESS_IN_INLINE")

package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.articles.ui.ArticleListViewModel
import app.colormap.ColorProvider
import theme.palette.currentColors

@JvmField
var cachedScreenImageVector: ImageVector? = null

/**
 * Horizontal divider line
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
    indent: Dp = 0.dp
) {
    // Start padding comes before fillMaxWidth, so a nonzero indent shortens the line from its
    // start instead of pushing it past the end.
    val indentMod = if (indent.value != 0f) {
        Modifier.padding(start = indent)
    } else {
        Modifier
    }

    // A zero thickness means a single physical pixel
    val thicknessValue = if (thickness == 0.dp) {
        (1f / LocalDensity.current.density).dp
    } else {
        thickness
    }

    // At density 3, a zero thickness becomes about 0.333 dp, one physical pixel; the Box has no
    // content and draws only its background across the remaining width.
    Box(
        modifier = modifier
            .then(indentMod)
            .fillMaxWidth()
            .height(thicknessValue)
            .background(color)
    )
}

@Composable
fun ArticleListScreen(
    viewModel: ArticleListViewModel,
    colorService: ColorProvider,
    onArticleClick: (IDeviceText) -> Unit,
) {

    // The State object itself, not its current value, is handed to the item content, so the read
    // happens inside ArticleListItems.
    val state = viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    val spec = currentColors().background
    // The nested-scroll interop connection lets scrolling here cooperate with an enclosing
    // View-based scrolling parent; rememberComposableLambda keeps the content lambda across
    // recompositions, and the lambda ignores its BoxScope argument.
    ArrowRightIcon.showSplitColumn(
        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        null, spec, 0L, rememberComposableLambda(-1, true, @Composable { _: BoxScope ->
        ArticleListItems(
            colorService,
            listState,
            state,
            onArticleClick,
            viewModel
        )
    }), currentComposer, 0, 10)
}
/**
 * Throws NullPointerException with the given message when the receiver is null and otherwise does
 * nothing.
 */
public fun Any?.checkNotNull(message: String): Unit {
    if (this == null) throw NullPointerException(message)
}

/**
 * objectArgsSize minus the top operation's object count gives the first slot of that operation's
 * arguments, and argIndex is added to it: with 7 object arguments in total and 3 on the top
 * operation, argIndex 1 writes slot 5.
 */
inline fun setStackValue(
    stack: Operations,
    argIndex: Int,
    value: Any?,
) {
    // stack.opCodesSize must be at least 1, or the lookup reads index -1 and throws.
    val stackIndex = stack.objectArgsSize - stack.opCodes[stack.opCodesSize - 1]!!.objects + argIndex
    stack.objectArgs[stackIndex] = value
}

inline fun setTwoStackValues(
    stack: Operations,
    argIndex: Int,
    value: Any?,
    secondArgIndex: Int,
    secondValue: Any?,
) {
    // The base is computed once, and both writes land in the same top operation's arguments, each
    // offset from that base.
    val baseIndex = stack.objectArgsSize - stack.opCodes[stack.opCodesSize - 1]!!.objects
    stack.objectArgs[baseIndex + argIndex] = value
    stack.objectArgs[baseIndex + secondArgIndex] = secondValue
}
