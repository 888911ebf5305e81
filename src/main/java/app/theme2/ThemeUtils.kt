package app.theme2

import F0.u_2

import app.ui3.C0_2
import app.ui3.P0_2
import app.ui3.R0_2

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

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

import di.impl.c2_2
import di.impl.d2_2

import ui.layout.K_2
import ui.layout.t2_2

import app.serialization.N_2

import k0.f1_2
import k0.m_2
import k0.r_2

import kotlin.reflect.KProperty

import org.kodein.type.n_2
import org.kodein.type.v_2

import unnamed.ScreenScopes

/**
 * Each default lambda ends in missingLocal, which throws, so these locals have no usable fallback
 * value.
 */
val PaletteProviderLocal: f1_2<ColorProvider> = f1_2 { missingLocal("PaletteProviderLocal") }
val ColorsLocal: f1_2<ThemeColors> = f1_2 { missingLocal("ColorsLocal") }
val DiLocal: f1_2<c2_2> = f1_2 { missingLocal("DiLocal") }
val ThemeLocal: f1_2<Boolean> = f1_2 { missingLocal("ThemeLocal") }

/** Looks up the color named after [property] in the scheme of [thisRef]. */
operator fun ColorRepository.getValue(thisRef: ThemeColors, property: KProperty<*>): u_2 {
    // The key is the Kotlin property name. For example, ThemeColors.background reads "background"
    // in thisRef.scheme.
    return getColor(property.name, thisRef.scheme)
}

/**
 * Resolves the theme dependencies from the receiver's DI container and provides them, together
 * with the DI itself, as composition locals around [content].
 */
fun d2_2.ProvideAppContent(
    context: Context,
    colorProvider: ColorProvider,
    preferenceManager: PreferenceManager,
    repository: Repository,
    articleSaveViewModel: ArticleSaveViewModel,
    isDarkMode: Boolean,
    screenConfig: ScreenConfig?,
    content: s0.c_2,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as r_2
    composerImpl.Z(-363654911)
    // The 0x12480 bits are always ORed in, whatever the arguments report.
    var dirty = changed or (if (composerImpl.h(this)) 4 else 2) or (if (composerImpl.h(context)) 32 else 16) or 0x12480
    if ((changed and 0x180000) == 0) {
        // isDarkMode is compared only when defaults bit 0x20 is clear. With that bit set, dark
        // mode is read from preferences further down.
        dirty = dirty or if ((defaults and 0x20) == 0 && composerImpl.g(isDarkMode)) 1048576 else 524288
    }
    // When bit 0x40 is set, screenConfig is replaced by null below, and the local then receives a
    // fresh ScreenConfig().
    val screenConfigDefaulted = defaults and 0x40
    dirty = if (screenConfigDefaulted != 0) {
        dirty or 0xc00000
    } else {
        dirty or if (composerImpl.f(screenConfig)) 8388608 else 4194304
    }
    var resolvedColorProvider = colorProvider
    var resolvedPreferenceManager = preferenceManager
    var resolvedRepository = repository
    var resolvedViewModel = articleSaveViewModel
    var darkMode = isDarkMode
    var resolvedScreenConfig = screenConfig
    // On this path every argument is kept as passed, and no DI lookup runs.
    if ((dirty and 0x2492493) == 38347922 && composerImpl.A()) {
        composerImpl.R()
    } else {
        composerImpl.T()
        // This path also keeps the arguments as passed. Only the else branch performs the DI
        // lookups.
        if ((changed and 1) != 0 && !composerImpl.y()) {
            composerImpl.R()
        } else {
            // Whenever this branch runs, the passed colorProvider, preferenceManager, repository
            // and view model are discarded and DI instances are used instead.
            val colorProviderDirect = ae.k.e(di)
            val colorProviderToken = v_2.d(PaletteProviderTypeToken(0).a) as n_2<ColorProvider>
            resolvedColorProvider = colorProviderDirect.b(org.kodein.type.c_2(colorProviderToken, ColorProvider::class.java))
            val preferenceDirect = ae.k.e(di)
            val preferenceToken = v_2.d(DataSourceTypeToken(0).a) as n_2<PreferenceManager>
            resolvedPreferenceManager = preferenceDirect.b(org.kodein.type.c_2(preferenceToken, PreferenceManager::class.java))
            val repositoryDirect = ae.k.e(di)
            // A new wrapper around context is built each time this branch runs, and it becomes the
            // factory argument.
            val contextWrapper = AppContextWrapper(context)
            val contextToken = v_2.d(ContextWrapperTypeToken(0).a) as n_2<AppContextWrapper>
            val argumentType = org.kodein.type.c_2(contextToken, AppContextWrapper::class.java)
            val repositoryToken = v_2.d(RepositoryTypeToken(0).a) as n_2<Repository>
            // Repository is bound as a factory taking the context wrapper.
            resolvedRepository = repositoryDirect.d(argumentType, org.kodein.type.c_2(repositoryToken, Repository::class.java), contextWrapper)
            val viewModelDirect = ae.k.e(di)
            val viewModelToken = v_2.d(SettingsTypeToken(0).a) as n_2<ArticleSaveViewModel>
            resolvedViewModel = viewModelDirect.b(org.kodein.type.c_2(viewModelToken, ArticleSaveViewModel::class.java))
            if ((defaults and 0x20) != 0) {
                // This reads resolvedPreferenceManager, so the preference lookup above must come
                // first.
                darkMode = isDarkModeEnabled(resolvedPreferenceManager)
            }
            if (screenConfigDefaulted != 0) {
                resolvedScreenConfig = null
            }
        }
        composerImpl.q()
        // Read but not used.
        val orientation = composerImpl.j(AndroidCompositionLocals_androidKt.a).orientation
        val colorProviderValue = PaletteProviderLocal.a(resolvedColorProvider)
        val diValue = DiLocal.a(di)
        val screenScope = ScreenScopes.of(this)
        // LocalArticleSaveState gets a new ArticleSaveState each time this runs. LocalScreenConfig
        // never receives null, because a null config falls back to ScreenConfig().
        k0.s_2.b(
            arrayOf(
                colorProviderValue,
                diValue,
                LocalRepositoryBinding.a(RepositoryBinding(resolvedRepository, screenScope)),
                LocalPreferenceManager.a(resolvedPreferenceManager),
                LocalArticleSaveState.a(ArticleSaveState()),
                LocalArticleSaveViewModel.a(resolvedViewModel),
                LocalScreenConfig.a(resolvedScreenConfig ?: ScreenConfig())
            ),
            s0.h_2.c(-123910719, ComposableLambdas(content, 1, darkMode), composerImpl),
            composerImpl,
            56
        )
    }
    // The restart captures the resolved values along with the original changed and defaults. A
    // re-run with default bits set therefore recomputes dark mode and screen config.
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = ProvideAppContentRestart(
            this, context, resolvedColorProvider, resolvedPreferenceManager, resolvedRepository,
            resolvedViewModel, darkMode, resolvedScreenConfig, content, changed, defaults
        )
    }
}

/**
 * Provides [ThemeColors], the dark-mode flag, the text style and the content color of the dark or
 * light scheme around [content].
 */
fun ProvideThemePalette(isDarkMode: Boolean, content: s0.c_2, composer: m_2, changed: Int) {
    val composerImpl = composer as r_2
    composerImpl.Z(1827556675)
    var dirty = (if (composerImpl.g(isDarkMode)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.h(content)) 32 else 16
    }
    if ((dirty and 0x13) == 18 && composerImpl.A()) {
        composerImpl.R()
    } else {
        // This needs an enclosing provider of PaletteProviderLocal, such as ProvideAppContent;
        // otherwise the throwing default applies.
        val colorProvider = composerImpl.j(PaletteProviderLocal)
        // The scheme is always "dark" or "light" and is never null.
        val scheme = (if (isDarkMode) "dark" else null) ?: "light"
        // Two font resources give two text styles. Only textStyle is also provided through t2_2;
        // secondaryTextStyle reaches ThemedContent alone.
        val primaryFont = R0_2.a(2131296262, null, 14)
        val primaryFontFamily = P0_2.a(primaryFont)
        // The provider must be a ColorRepository, or this cast throws ClassCastException.
        val colorRepository = colorProvider as ColorRepository
        // The "textPrimary" literal must match ThemeColors.textPrimary, so that the text color and
        // ColorsLocal agree.
        val textStyle = N_2(colorRepository.getColor("textPrimary", scheme), C0_2.g(16), null, primaryFontFamily, 0L, 0, 0L, 16777180)
        val secondaryFontFamily = P0_2.a(R0_2.a(2131296257, null, 14))
        val secondaryTextStyle = N_2(colorRepository.getColor("textPrimary", scheme), C0_2.g(16), null, secondaryFontFamily, 0L, 0, 0L, 16777180)
        val themeColors = ThemeColors(colorRepository, scheme)
        val providedValues = arrayOf(
            ColorsLocal.a(themeColors),
            ThemeLocal.a(isDarkMode),
            LocalSchemeColors.a(SchemeColors(colorRepository, scheme)),
            t2_2.a.a(textStyle),
            K_2.a.a(colorRepository.getColor("textPrimary", scheme))
        )
        k0.s_2.b(
            providedValues,
            s0.h_2.c(758792323, ThemedContent(colorRepository, isDarkMode, content, textStyle, secondaryTextStyle), composerImpl),
            composerImpl,
            56
        )
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = RestartLambdas(isDarkMode, content, changed, 2)
    }
}

/**
 * This requires an enclosing ProvideThemePalette; otherwise ColorsLocal's default throws through
 * missingLocal.
 */
fun currentColors(composer: m_2): ThemeColors = (composer as r_2).j(ColorsLocal)

/**
 * Throws IllegalStateException with the message "CompositionLocal <name> not present" and never
 * returns.
 */
fun missingLocal(name: String): Nothing =
    error("CompositionLocal $name not present")
