/*
 * Declares four composition locals that fail loudly when read without a provider, a delegate that
 * turns each ThemeColors property read into a color lookup, and two composables in generated
 * composer form. ProvideAppContent resolves a ColorProvider, PreferenceManager, Repository and
 * ArticleSaveViewModel from the receiver's DI using the token classes' superType, then provides
 * them with the DI around content. ProvideThemePalette reads PaletteProviderLocal, so it must run
 * below such a provider, and provides ThemeColors, the dark flag, text style and content color for
 * the "dark" or "light" scheme. Each registers a restart block with the values it used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("ThemeUtils")

@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.theme2

import androidx.compose.ui.graphics.Color as u_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import android.content.Context

import androidx.compose.ui.platform.LocalConfiguration

import app.appearance.LocalPreferenceManager
import app.appearance.LocalRepositoryBinding
import app.appearance.LocalSchemeColors
import app.appearance.RepositoryBinding
import app.appearance.SchemeColors
import app.colormap.ColorProvider
import app.colormap.ColorRepository
import app.composables.ComposableLambdas
import app.context.AppContextWrapper
import app.darkmode.isDarkModeEnabled
import app.data.Repository
import app.restart.RestartLambdas
import app.screen.LocalScreenConfig
import app.screen.ScreenConfig
import app.settings.PreferenceManager
import app.state.ArticleSaveState
import app.state.ArticleSaveViewModel
import app.state.LocalArticleSaveState
import app.state.LocalArticleSaveViewModel

import org.kodein.di.DI as c2_2
import org.kodein.di.DIAware as d2_2
import org.kodein.di.direct

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle


import androidx.compose.runtime.Composer as m_2
import androidx.compose.runtime.ProvidableCompositionLocal as f1_2
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.staticCompositionLocalOf

import kotlin.reflect.KProperty
import androidx.compose.runtime.internal.ComposableLambda

import org.kodein.type.TypeToken as n_2
import org.kodein.type.erased
import org.kodein.type.typeToken

import unnamed.ScreenScopes

/**
 * Each default factory throws through missingLocal, so reading a local with no provider above
 * fails with its name rather than returning a fallback; ProvideAppContent supplies
 * PaletteProviderLocal and DiLocal, ProvideThemePalette the other two.
 */
val PaletteProviderLocal: f1_2<ColorProvider> = staticCompositionLocalOf { missingLocal("PaletteProviderLocal") }
val ColorsLocal: f1_2<ThemeColors> = staticCompositionLocalOf { missingLocal("ColorsLocal") }
val DiLocal: f1_2<c2_2> = staticCompositionLocalOf { missingLocal("DiLocal") }
val ThemeLocal: f1_2<Boolean> = staticCompositionLocalOf { missingLocal("ThemeLocal") }

/** Looks up the color named after [property] in the scheme of [thisRef]. */
operator fun ColorRepository.getValue(thisRef: ThemeColors, property: KProperty<*>): u_2 {
    // Runs on every read of a delegated ThemeColors property, so nothing is cached: reading
    // surfacePrimary on a ThemeColors with scheme "dark" calls getColor("surfacePrimary", "dark")
    // and wraps the result in Color.
    return u_2(getColor(property.name, thisRef.scheme))
}

/**
 * Resolves the theme dependencies from the receiver's DI container and provides them, together
 * with the DI itself, as composition locals around [content].
 */
fun d2_2.ProvideAppContent(
    context: Context,
    colorProvider: ColorProvider?,
    preferenceManager: PreferenceManager?,
    repository: Repository?,
    articleSaveViewModel: ArticleSaveViewModel?,
    isDarkMode: Boolean,
    screenConfig: ScreenConfig?,
    content: ComposableLambda,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-363654911)
    // Each parameter owns three bits after bit 0, where 2 or 4 in its slot means unchanged or
    // changed: the receiver takes bits 1-3, context 4-6, and 0x12480 marks the four nullable
    // dependency slots (bits 7-18) unchanged without comparing them, as they are replaced from DI
    // below anyway.
    var dirty = changed or (if (composerImpl.changedInstance(this)) 4 else 2) or (if (composerImpl.changedInstance(context)) 32 else 16) or 0x12480
    if ((changed and 0x180000) == 0) {
        // Bit 5 of defaults means isDarkMode was omitted; then its slot (bits 18-20) gets the
        // unchanged pattern 524288 instead of a comparison.
        dirty = dirty or if ((defaults and 0x20) == 0 && composerImpl.changed(isDarkMode)) 1048576 else 524288
    }
    val screenConfigDefaulted = defaults and 0x40
    // An omitted screenConfig sets both bits 22 and 23 of its slot, which also satisfies the skip
    // test below.
    dirty = if (screenConfigDefaulted != 0) {
        dirty or 0xc00000
    } else {
        dirty or if (composerImpl.changed(screenConfig)) 8388608 else 4194304
    }
    var resolvedColorProvider = colorProvider
    var resolvedPreferenceManager = preferenceManager
    var resolvedRepository = repository
    var resolvedViewModel = articleSaveViewModel
    var darkMode = isDarkMode
    var resolvedScreenConfig = screenConfig
    // 0x2492493 keeps bit 0 and the low bit of each of nine slots, and 0x2492492 requires bit 0
    // clear with every slot unchanged; content's slot bit 25 is never computed here, so it must
    // come from the caller's changed.
    if ((dirty and 0x2492493) == 38347922 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        // With bit 0 of changed set and defaults still valid, the incoming values are kept;
        // otherwise all four dependencies are re-resolved from DI whether or not they were passed.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        } else {
            val colorProviderDirect = di.direct
            // superType yields the Type recorded by the token subclass, which typeToken wraps and
            // the cast narrows for the Instance lookup.
            val colorProviderToken = typeToken(PaletteProviderTypeToken(0).superType) as n_2<ColorProvider>
            resolvedColorProvider = colorProviderDirect.Instance(colorProviderToken)
            val preferenceDirect = di.direct
            val preferenceToken = typeToken(DataSourceTypeToken(0).superType) as n_2<PreferenceManager>
            resolvedPreferenceManager = preferenceDirect.Instance(preferenceToken)
            val repositoryDirect = di.direct
            val contextWrapper = AppContextWrapper(context)
            val contextToken = typeToken(ContextWrapperTypeToken(0).superType) as n_2<AppContextWrapper>
            val argumentType = contextToken
            val repositoryToken = typeToken(RepositoryTypeToken(0).superType) as n_2<Repository>
            // Repository is bound as a factory taking the context wrapper.
            resolvedRepository = repositoryDirect.Instance(argumentType, repositoryToken, null, contextWrapper)
            val viewModelDirect = di.direct
            val viewModelToken = typeToken(SettingsTypeToken(0).superType) as n_2<ArticleSaveViewModel>
            resolvedViewModel = viewModelDirect.Instance(viewModelToken)
            if ((defaults and 0x20) != 0) {
                // The preference-derived value is used only when isDarkMode was omitted, and needs
                // the PreferenceManager resolved just above to be non-null.
                darkMode = isDarkModeEnabled(resolvedPreferenceManager!!)
            }
            if (screenConfigDefaulted != 0) {
                resolvedScreenConfig = null
            }
        }
        composerImpl.endDefaults()
        // Read but not used.
        val orientation = composerImpl.consume(LocalConfiguration).orientation
        // Every dependency is asserted non-null here, so a null resolution fails before any
        // provider is started.
        val colorProviderValue = PaletteProviderLocal provides resolvedColorProvider!!
        val diValue = DiLocal provides di
        val screenScope = ScreenScopes.of(this)
        composerImpl.startProviders(
            arrayOf(
                colorProviderValue,
                diValue,
                LocalRepositoryBinding provides RepositoryBinding(resolvedRepository!!, screenScope),
                LocalPreferenceManager provides resolvedPreferenceManager!!,
                LocalArticleSaveState provides ArticleSaveState(),
                LocalArticleSaveViewModel provides resolvedViewModel!!,
                LocalScreenConfig provides (resolvedScreenConfig ?: ScreenConfig())
            ))
        // Content runs inside the providers, so startProviders and endProviders must stay paired
        // around it.
        composableLambda(composerImpl, -123910719, true, ComposableLambdas(content, 1, darkMode)).invoke(composerImpl, 6)
        composerImpl.endProviders()
    }
    // The restart block gets the resolved values rather than the arguments, so a recomposition of
    // this scope starts from what DI returned.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ProvideAppContentRestart(
            this, context, resolvedColorProvider, resolvedPreferenceManager, resolvedRepository,
            resolvedViewModel, darkMode, resolvedScreenConfig, content, changed, defaults
        ))
    }
}

/**
 * Provides [ThemeColors], the dark-mode flag, the text style and the content color of the dark or
 * light scheme around [content].
 */
fun ProvideThemePalette(isDarkMode: Boolean, content: ComposableLambda, composer: m_2, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1827556675)
    var dirty = (if (composerImpl.changed(isDarkMode)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(content)) 32 else 16
    }
    // isDarkMode takes bits 1-3 and content bits 4-6, content being compared only when the caller
    // left its slot zero; both unchanged gives 2 | 16 = 18, which passes the 0x13 test, while a
    // changed isDarkMode gives 4 | 16 = 20, masked to 16, so the body runs.
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Needs a PaletteProviderLocal provider above; the value must also be a ColorRepository,
        // or the cast below throws.
        val colorProvider = composerImpl.consume(PaletteProviderLocal)
        // True selects "dark", false selects "light".
        val scheme = (if (isDarkMode) "dark" else null) ?: "light"
        val primaryFont = Font(2131296262)
        val primaryFontFamily = FontFamily(primaryFont)
        val colorRepository = colorProvider as ColorRepository
        // Both styles use the scheme's textPrimary at 16sp and differ only in font family; only
        // the first becomes LocalTextStyle, while both go to ThemedContent.
        val textStyle = TextStyle(color = u_2(colorRepository.getColor("textPrimary", scheme)), fontSize = 16.sp, fontFamily = primaryFontFamily)
        val secondaryFontFamily = FontFamily(Font(2131296257))
        val secondaryTextStyle = TextStyle(color = u_2(colorRepository.getColor("textPrimary", scheme)), fontSize = 16.sp, fontFamily = secondaryFontFamily)
        val themeColors = ThemeColors(colorRepository, scheme)
        // LocalContentColor repeats the textPrimary lookup, so content color and text style color
        // agree for the same scheme.
        val providedValues = arrayOf(
            ColorsLocal provides themeColors,
            ThemeLocal provides isDarkMode,
            LocalSchemeColors provides SchemeColors(colorRepository, scheme),
            LocalTextStyle provides textStyle,
            LocalContentColor provides u_2(colorRepository.getColor("textPrimary", scheme))
        )
        composerImpl.startProviders(providedValues)
        composableLambda(composerImpl, 758792323, true, ThemedContent(colorRepository, isDarkMode, content, textStyle, secondaryTextStyle)).invoke(composerImpl, 6)
        composerImpl.endProviders()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(RestartLambdas(isDarkMode, content, changed, 2))
    }
}

/**
 * Throws through missingLocal unless a ProvideThemePalette call is above the caller.
 */
fun currentColors(composer: m_2): ThemeColors = composer.consume(ColorsLocal)

/**
 * Returns Nothing: error always throws an IllegalStateException naming the absent local.
 */
fun missingLocal(name: String): Nothing =
    error("CompositionLocal $name not present")
