package viewmodels

import se.norsazo.svti.android.nyhetsapp.R

/** The drawable that a paragraph's inline icon of this type shows (one plain placeholder for all). */
val IconType.iconResId: Int
    get() = R.drawable.ic_inline_icon
