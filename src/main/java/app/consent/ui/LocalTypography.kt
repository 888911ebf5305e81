package app.consent.ui

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The consent texts' type scale ([ConsentTypography2]: the mobile and the TV styles), which the
 * consent theme provides; `app/ui3/LinkComposables` draws its paragraphs and links in its TV body
 * style.
 */
val LocalTypography = staticCompositionLocalOf<ConsentTypography2> { error("CompositionLocal LocalTypography not present") }
