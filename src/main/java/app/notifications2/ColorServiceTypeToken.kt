/*
 * Captures IColorService as a full generic type so Kodein can look it up by type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.notifications2

import app.colormap.IColorService
import org.kodein.type.TypeReference

class ColorServiceTypeToken : TypeReference<IColorService>()
