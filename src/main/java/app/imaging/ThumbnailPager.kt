package app.imaging

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui3.showThemeAware
import modifiers.clickableItem
import viewmodels.Pager

/**
 * The pages of [pager] (written from [ThumbnailPreview]'s call): its items side by side, each
 * `itemWidth` dp wide and `spacing` apart within its content padding, swiped through with
 * [state]. [height] keeps the tallest page measured so far (in [density]'s dp), so that every page
 * takes that height and the row keeps its height as pages of other heights come into view.
 */
@Composable
fun ThumbnailPager(pager: Pager, modifier: Modifier, state: PagerState, density: Density, height: MutableState<Dp>) {
    val padding = pager.contentPadding
    HorizontalPager(
        state = state,
        modifier = Modifier.clickableItem(pager, modifier, null),
        contentPadding = PaddingValues(padding.left.dp, padding.top.dp, padding.right.dp, padding.bottom.dp),
        pageSize = PageSize.Fixed(pager.itemWidth.dp),
        pageSpacing = pager.spacing.dp,
        verticalAlignment = Alignment.Top,
    ) { page ->
        val measured = Modifier.onSizeChanged {
            val pageHeight = with(density) { it.height.toDp() }
            if (pageHeight > height.value) height.value = pageHeight
        }
        showThemeAware(pager.items[page], measured.heightIn(min = height.value))
    }
}
