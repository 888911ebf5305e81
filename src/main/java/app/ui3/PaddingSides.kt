package app.ui3

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import viewmodels.Padding

// A scroll's content padding as FlexLayout reads it (not in the first commit, written from that
// caller): start and end along the scroll's axis are the backend's left and right, the space
// before and after each item its top and bottom.
val Padding.start: Dp get() = left.dp
val Padding.end: Dp get() = right.dp
val Padding.itemBefore: Dp get() = top.dp
val Padding.itemAfter: Dp get() = bottom.dp
