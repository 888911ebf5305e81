/*
 * A single Function1 whose behaviour is fixed by the selector given at construction. Each case
 * casts its argument to the type that case expects, then returns a derived value or Unit. The
 * cases cover view callbacks, semantics setup, theme colour picks, and overscroll and scroll-spec
 * lookups from composition locals. Any selector outside 0 to 28 configures a JSON builder. Passing
 * an argument of the wrong type for the selector fails at the cast.
 */
package app.content

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import androidx.compose.ui.platform.LocalContext
import defaults.Placeholder
import draw.ContentDrawer
import graphics.LayerScopeImpl
import input.MobileId
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import layout.LayoutScope
import locals.CompositionLocalReader
import locals.LocalScope
import app.data.serial.Link
import platform.LocalAppSettingsManager
import scroll.LeanbackSpec
import scroll.TouchSpec
import semantics.Semantics
import semantics.SemanticsKeys
import semantics.SemanticsMode
import semantics.SemanticsReceiver
import app.serial.LinkSerializer
import theme.ThemeEntry
import theme.ThemeGroup
import unit.Density

class ConfigDispatcher(val selector: Int) : Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? = when(selector) {
		0 -> {
			val view = value as SurfaceView?
			Unit
		}
		1 -> {
			val context = value as Context
			TextureView(context)
		}
		2 -> {
			val view = value as TextureView?
			Unit
		}
		3 -> {
			(value as ContentDrawer).drawContent()
			Unit
		}
		4 -> {
			val scope = value as LayoutScope?
			Unit
		}
		5 -> {
			val time = value as Long
			Unit
		}
		// Returns null when no ScrollConfig is provided in the composition; otherwise it builds an
		// edge overscroll effect from the config's glow colour and draw padding.
		6 -> {
			val scope = value as LocalScope
			OverscrollSupport.mode
			val context = CompositionLocalReader.read(scope, LocalContext) as Context
			val useLowAnimationsState = CompositionLocalReader.read(scope, LocalAppSettingsManager) as Density
			val scrollConfig = CompositionLocalReader.read(scope, LocalScrollConfig) as ScrollConfig?
			if(scrollConfig == null) null else EdgeOverscrollEffect(context, useLowAnimationsState, scrollConfig.glowColor, scrollConfig.drawPadding)
		}
		7 -> {
			val semantics = value as SemanticsReceiver
			semantics.set(SemanticsKeys.mode, SemanticsMode.Standard)
			Unit
		}
		8 -> {
			val index = value as Int
			IndexHolder(index)
		}
		9 -> {
			val semantics = value as SemanticsReceiver
			Semantics.setRole(semantics, 0)
			Unit
		}
		10 -> {
			val entry = value as ThemeEntry
			// The entry is ignored and the default placeholder is always returned; case 16 does
			// the same.
			Placeholder.Default
		}
		11 -> {
			val group = value as ThemeGroup
			group.secondary
		}
		12 -> {
			val entry = value as ThemeEntry
			entry.first
		}
		13 -> {
			val group = value as ThemeGroup
			// Cases 13 and 15 both pick the primary colour of the group.
			group.primary
		}
		14 -> {
			val entry = value as ThemeEntry
			entry.second
		}
		15 -> {
			val group = value as ThemeGroup
			group.primary
		}
		16 -> {
			val entry = value as ThemeEntry
			Placeholder.Default
		}
		17 -> {
			val semantics = value as SemanticsReceiver
			Semantics.setContentDescription("Bak\u00e5t", semantics)
			Semantics.setRole(semantics, 5)
			Unit
		}
		18 -> {
			(value as LayerScopeImpl).alpha = 1.0f
			Unit
		}
		19 -> {
			val semantics = value as SemanticsReceiver
			Semantics.setHeading(semantics)
			Unit
		}
		20 -> {
			val size = value as Float
			// Half of the given size; for example, 48f gives 24f.
			size / 2f
		}
		21 -> true
		22 -> {
			val id = value as MobileId?
			true
		}
		23 -> {
			val index = value as Int
			// Always NaN, whatever index is passed.
			Float.NaN
		}
		24 -> {
			val scope = value as LocalScope
			val context = CompositionLocalReader.read(scope, LocalContext) as Context
			// Devices reporting the leanback feature get the leanback scroll spec, and all others
			// get the touch spec.
			if(context.packageManager.hasSystemFeature("android.software.leanback")) LeanbackSpec.Default else TouchSpec.Default
		}
		25 -> {
			val id = value as MobileId?
			true
		}
		26 -> {
			val id = value as MobileId?
			id == null || id.type != 2
		}
		27 -> {
			val fraction = value as Float
			Unit
		}
		28 -> {
			val semantics = value as SemanticsReceiver
			Unit
		}
		else -> {
			// Registers LinkSerializer as the contextual serializer for Link and ignores unknown
			// keys, so extra fields in the input do not fail decoding.
			val json = value as JsonBuilder
			json.serializersModule = SerializersModule {
				contextual(Link::class, LinkSerializer)
			}
			json.ignoreUnknownKeys = true
			Unit
		}
	}
}
