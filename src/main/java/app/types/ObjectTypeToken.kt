/*
 * Subclasses Kodein's TypeReference so that the ColorProvider type is kept at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.types

import app.colormap.ColorProvider
import org.kodein.type.TypeReference

class ObjectTypeToken : TypeReference<ColorProvider>()
