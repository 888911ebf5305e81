/*
 * Returns a column-scoped composable lambda that only draws the bottom sheet controller's current
 * sheet layout, so a sheet host can take it as content.
 */
package se.norsazo.player.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal fun BottomSheetLayoutContent(
  bottomSheetController: BottomSheetController,
): @Composable ColumnScope.() -> Unit {
  return {
    bottomSheetController.SheetLayout()
  }
}
