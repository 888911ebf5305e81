package app.notifications2

import app.colormap.IColorService
import org.kodein.type.r_2

/**
 * Subclassed so the IColorService type argument survives erasure for runtime lookup.
 */
class ColorServiceTypeToken : r_2<IColorService>()
