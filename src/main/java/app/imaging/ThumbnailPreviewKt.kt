/*
 * Composes a thumbnail pager over the pager's items and publishes the item on the current page
 * through a composition local, so content below can read it without passing it down. The pager
 * state, density and a remembered dp state are all handed to ThumbnailPager.
 */
package app.imaging

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import viewmodels.Pager
import viewmodels.Item as PagerItem

/**
 * Defaults to null, which is also what readers see when no item matches the current page.
 */
val previewLocal = compositionLocalOf<PagerItem?> { null }

@Composable
fun ThumbnailPreview(pager: Pager, modifier: Modifier) {
    val pagerState = rememberPagerState(pageCount = { pager.items.size })
    val density = LocalDensity.current
    val state = remember { mutableStateOf(0.dp) }
    // getOrNull gives null instead of throwing when the list is empty or shorter than the current
    // page index.
    val current = pager.items.getOrNull(pagerState.currentPage)
    CompositionLocalProvider(previewLocal provides current) {
        ThumbnailPager(pager, modifier, pagerState, density, state)
    }
}
