package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import viewmodels.Item

/**
 * An item drawn by its type in the theme that it enforces, as the content box draws its items
 * (ArrowRightIcon.showThemeAware), under the name that the hideable item's renderer calls.
 */
@Composable
fun showThemeAware(item: Item, modifier: Modifier) = with(ArrowRightIcon) { item.showThemeAware(modifier, currentComposer, 0, 0) }

/** The same, under the name that the scroll's renderer (TextUtils3.FlexLayout) calls. */
@Composable
fun ViewModelScreen(item: Item, modifier: Modifier) = showThemeAware(item, modifier)
