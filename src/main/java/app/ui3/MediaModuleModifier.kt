package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.appearance.LocalSchemeColors as LocalColorParser
import viewmodels.MediaModule
import viewmodels.Modifiers

/**
 * An image module's column modifier (ComposeComponents.ResourceCard's; not in the first commit,
 * written from its call): [modifier], then the module's modifiers' background colour (a colour map
 * name) and padding, as [BadgeView] applies a badge's.
 */
@Composable
fun Modifier.mediaModuleModifier(module: MediaModule, modifier: Modifier): Modifier {
    val modifiers = module.modifiers
    var column = then(modifier)
    modifiers?.backgroundColor?.let { column = column.background(LocalColorParser.current.parseColor(it)) }
    return column.padding(Modifiers.toPaddingValues(modifiers?.padding))
}
