// The Java lambdas (app/compose3/SettingsLambda*, app/imaging/ShareLinkContent.java) call this file's class ArticleComposables.
@file:JvmName("ArticleComposables")

package app.ui3

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.norsazo.svti.android.nyhetsapp.R
import app.compose3.ConsentDialog
import consent.ConsentScreens.ConsentContent as ContentRenderer
import app.compose3.ItemList
import app.scaffold.ActionButton as ThemedButton
import app.consent3.BulletListElement
import app.consent3.ConsentUiElement
import app.consent3.ConsentViewModel
import app.consent3.HeadingElement
import app.consent3.LinkElement
import app.consent3.ParagraphElement
import app.consent3.UiConsentCategories
import app.theme.LocalConsentColors
import app.consent3.ConsentUiState
import viewmodels.Clickable
import app.consent3.ConsentAction
import app.content.Dismiss
import app.consent3.OnSaveOptions as SaveChoices
import app.icons.IconStyleLight
import app.icons.PathBuilderFactory.startPath
import app.imaging.ShareLinkContent
import app.state.LocalArticleSaveViewModel
import app.theme2.PaletteProviderLocal as LocalColorProvider
import app.adaptive.bodyTextStyle as consentParagraphStyle
import app.adaptive.bodyTextStyle as consentTextStyle
import app.window.currentWindowSizeClass as rememberWindowSizeClass

import java.util.AbstractCollection
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Named
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter

/**
 * Shared cache for the arrow icon: null until createArrowLeftIcon first builds it, then that same
 * instance is returned on every later call.
 */
var arrowLeftIcon: ImageVector? = null

/**
 * Returns a copy of baseTypeface with its weight shifted by the configuration's
 * fontWeightAdjustment, or null when no shift applies: below API 31, when the adjustment is
 * undefined or zero, or when baseTypeface is null.
 */
fun Configuration.adjustTypefaceWeight(
    baseTypeface: Typeface?
): Typeface? {
    if (Build.VERSION.SDK_INT >= 31) {
        val weightAdjustment = fontWeightAdjustment
        // Int.MAX_VALUE is the platform's undefined-adjustment value, so it and 0 both mean there
        // is no weight change to apply.
        if (weightAdjustment != Int.MAX_VALUE &&
            weightAdjustment != 0 &&
            baseTypeface != null
        ) {
            // The weight is clamped to the valid Typeface range 1..1000: 400 + 300 gives 700, 900
            // + 300 gives 1200 and becomes 1000, and 100 - 300 gives -200 and becomes 1.
            val updatedWeight = (baseTypeface.weight + weightAdjustment)
                .coerceIn(1, 1000)

            // The italic flag is carried over from the base, so only the weight differs from
            // baseTypeface.
            return Typeface.create(
                baseTypeface,
                updatedWeight,
                baseTypeface.isItalic
            )
        }
    }
    return null
}

@Composable
fun savedArticleButton(articleData: Clickable, iconSize: Long) {
    val viewModel = LocalArticleSaveViewModel.current
    val context = LocalContext.current
    val colorProvider = LocalColorProvider.current
    // Starts as false and only changes when observeSaved reports, so the first frames show the
    // not-saved label and icon.
    var isSaved by remember { mutableStateOf(false) }

    // Keyed on the article URL: a new URL cancels the old observation and starts a new one, and
    // recompositions with the same URL keep the running one.
    LaunchedEffect(key1 = articleData.url) {
        viewModel.observeSaved(articleData, onStateChanged = { isSaved = it })
    }

    // A saved article gets the remove label with the filled icon; an unsaved one gets the save
    // label with the outline icon.
    val (description, iconRes) = if (isSaved) {
        "Ta bort artikel" to R.drawable.save_filled_black
    } else {
        "Spara artikel" to R.drawable.save_black
    }

    // iconSize packs two float coordinates; they are truncated into the popup's integer offset.
    val popupOffset = IntOffset(
        Float.fromBits((iconSize shr 32).toInt()).toInt(),
        Float.fromBits((iconSize and 0xffffffffL).toInt()).toInt()
    )
    // Remembered per view model so the popup receives the same dismiss lambda across
    // recompositions; dismissing the popup calls requestRefresh.
    val onClick = remember(viewModel) {
        { viewModel.requestRefresh() }
    }

    // A focusable popup takes input focus, so a back press or a tap outside it goes to
    // onDismissRequest.
    Popup(
        offset = popupOffset,
        onDismissRequest = onClick,
        properties = PopupProperties(focusable = true)
    ) {
        // ShareLinkContent yields a composable body that is invoked directly with the current
        // composer, inside the popup's content.
        ShareLinkContent(
            colorProvider,
            context,
            articleData,
            viewModel,
            description,
            iconRes, 1,
        ).invoke(currentComposer, 0)
    }
}

@Composable
fun iconTextButton(
    text: String,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    val colorProvider = LocalColorProvider.current
    Row(
        modifier = Modifier
            .width(180.dp)
            .clickable { onClick() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text and the icon both take the textPrimary color from the same provider, so they
        // always match.
        Text(
            text = text,
            color = themeColor("textPrimary", colorProvider),
            fontFamily = FontFamily(Font(2131296262))
        )
        Spacer(Modifier.width(24.dp))
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = themeColor("textPrimary", colorProvider),
        )
    }
}

@Composable
fun viewModelContent(
    viewModel: ConsentViewModel,
    bannerHasActions: Boolean
) {
    // Collection follows the lifecycle and pauses while it is below STARTED, so uiState keeps its
    // last value while the screen is in the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Remembered per view model so actionContent and its children get an unchanged callback on
    // each recomposition.
    val onActionHandler = remember(viewModel) {
        { action: ConsentAction ->
            viewModel.onAction(action)
        }
    }

    actionContent(uiState,
        bannerHasActions,
        viewModel.consentManagement,
        onActionHandler,
    )
}

@Composable
fun saveChoicesBar(
    contentPadding: PaddingValues,
    windowSizeClass: WindowSizeClass,
    onAction: (ConsentAction) -> Unit
) {
    // Needed because start and end padding resolve to left or right depending on the layout
    // direction.
    val layoutDirection = LocalLayoutDirection.current
    // Modifier order matters: the background is drawn first, so it also fills the navigation-bar
    // insets and the padding; the bottom space adds up to 8dp plus the bottom of contentPadding.
    Column(
        modifier = Modifier
            .background(LocalConsentColors.current.background)
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal))
            .padding(top = 16.dp, bottom = 8.dp)
            .padding(
                start = contentPadding.calculateStartPadding(layoutDirection),
                end = contentPadding.calculateEndPadding(layoutDirection),
                bottom = contentPadding.calculateBottomPadding()
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // On compact widths the button spans the whole bar.
        val buttonModifier = if (windowSizeClass.widthSizeClass <= WindowWidthSizeClass.Compact) {
            Modifier.fillMaxWidth()
        } else {
            Modifier
        }
        // Remembered per onAction so the button keeps the same click lambda until the handler
        // itself changes.
        val onSave = remember(onAction) {
            { onAction(SaveChoices.INSTANCE) }
        }
        ThemedButton(
            modifier = buttonModifier,
            text = "Spara mina val",
            onClick = onSave,
        )
    }
}


@Composable
fun actionContent(
    uiState: ConsentUiState,
    bannerHasActions: Boolean,
    hasSelf: Boolean,
    onAction: (ConsentAction) -> Unit,
) {
    // hasSelf is a key as well, so the lambda is rebuilt when it changes and never sends a stale
    // value.
    val onActionHandler = remember(onAction, hasSelf) {
        { onAction(Dismiss(hasSelf)) }
    }

    ConsentDialog(
        bannerHasActions = bannerHasActions,
        onDismissRequest = onActionHandler,
    ) {
        ContentRenderer(uiState, onAction)
    }
}

/**
 * Renders the dialog's content items in a scrollable column, followed by the save bar.
 */
@Composable
fun contentItems(
    items: List<ConsentUiElement>,
    contentPadding: PaddingValues,
    onAction: (ConsentAction) -> Unit,
) {
    // The scrolling column takes weight 1f, so it fills the space left over and the save bar stays
    // visible below it instead of scrolling away.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Read once here and shared by the item layout and the save bar, so both react to the same
        // size class.
        val windowSizeClass = rememberWindowSizeClass()
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            val widthSizeClass = windowSizeClass.widthSizeClass
            val heightSizeClass = windowSizeClass.heightSizeClass
            // Extra top space only when neither dimension is compact.
            val topPadding = if (widthSizeClass != WindowWidthSizeClass.Compact &&
                heightSizeClass != WindowHeightSizeClass.Compact
            ) 40 else 0
            // Example: a medium-width, medium-height window gets 40dp of top space, and a compact
            // width or height gets 0; the bottom always gets 32dp, with 16dp between items.
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .padding(top = topPadding.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Elements render in list order, each by its type; paragraphs add 24dp of bottom
                // space unless the height is compact, and bullets and links use the same
                // width-based body style as paragraphs.
                items.forEach { element ->
                    when (element) {
                        is UiConsentCategories -> ItemList(element.entries, windowSizeClass, onAction)
                        is HeadingElement -> HeadingWithDescription(text = element.text)
                        is ParagraphElement -> ParagraphText(
                            Modifier.padding(
                                bottom = if (heightSizeClass != WindowHeightSizeClass.Compact) 24.dp else 0.dp
                            ),
                            element,
                            consentParagraphStyle(widthSizeClass)
                        )
                        is BulletListElement -> ItemRow(element, consentTextStyle(widthSizeClass))
                        is LinkElement -> LinkButton(element, consentTextStyle(widthSizeClass))
                    }
                }
            }
        }
        // Placed after the scrolling column inside the outer column, so the bar sits below the
        // content rather than at the end of the scroll.
        saveChoicesBar(contentPadding, windowSizeClass, onAction)
    }
}

/**
 * Returns null unless descriptor.constructors has exactly one entry; otherwise returns the first element of
 * that entry's s0() whose name equals name, or null. The casts throw if the elements have other
 * types.
 */
fun findOverriddenByName(name: Name, descriptor: ClassDescriptor): ValueParameterDescriptor? {
    val overridden = descriptor.constructors
    if (overridden.size != 1) {
        return null
    }
    (overridden.single() as ClassConstructorDescriptor).valueParameters.forEach {
        val parameter = it as ValueParameterDescriptor
        if ((parameter as Named).name == name) {
            return parameter
        }
    }
    return null
}


/**
 * Builds the 16x16 left-arrow vector once and stores it in arrowLeftIcon; the cache is top-level,
 * so every receiver gets the same instance.
 */
fun IconStyleLight.createArrowLeftIcon(): ImageVector {
    return arrowLeftIcon ?: ImageVector.Builder(
        name = "ArrowLeftRegular",
        defaultWidth = 16.0f.dp,
        defaultHeight = 16.0f.dp,
        viewportWidth = 16.0f,
        viewportHeight = 16.0f
    ).apply {
        addPath(
            pathData = startPath(2.0f, 7.293f, 7.646f, 1.646f).apply {
                lineTo(8.353f, 2.354f)
                lineTo(3.207f, 7.5f)
                lineTo(14.0f, 7.5f)
                verticalLineTo(8.5f)
                lineTo(3.207f, 8.5f)
                lineTo(8.353f, 13.646f)
                lineTo(7.646f, 14.354f)
                lineTo(2.0f, 8.707f)
                curveTo(1.609f, 8.317f, 1.609f, 7.683f, 2.0f, 7.293f)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Black),
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f
        )
    }.build().also { arrowLeftIcon = it }

}

/**
 * Runs the override generation for one member name and returns the members that the collector
 * adds, in insertion order with duplicates dropped; keepDeclared is passed to the collector
 * unchanged.
 */
fun <R : CallableMemberDescriptor> resolveOverridesInternal(
    name: Name,
    membersFromSupertypes: Collection<R>,
    membersFromCurrent: Collection<R>?,
    currentMember: ClassDescriptor,
    reporter: ErrorReporter,
    overridingUtil: OverridingUtil,
    keepDeclared: Boolean
): LinkedHashSet<R> {
    val result: LinkedHashSet<R> = LinkedHashSet()

    // membersFromCurrent is asserted non-null here, so a null argument throws a
    // NullPointerException before any generation starts; result is filled only through the
    // collector.
    overridingUtil.generateOverridesInFunctionGroup(
        name,
        membersFromSupertypes,
        membersFromCurrent!!,
        currentMember,
        FakeOverrideCollector(reporter, result, keepDeclared)
    )

    return result
}

/**
 * Variant with keepDeclared set to false; it accepts a nullable current-member collection but
 * still throws on null.
 */
fun <R : CallableMemberDescriptor> resolveOverrides(
    name: Name,
    membersFromSupertypes: AbstractCollection<R>,
    membersFromCurrent: Collection<R>?,
    currentMember: ClassDescriptor,
    reporter: ErrorReporter,
    overridingUtil: OverridingUtil
): LinkedHashSet<R> {
    return resolveOverridesInternal(name, membersFromSupertypes, membersFromCurrent, currentMember, reporter, overridingUtil, false)
}

/**
 * Variant with keepDeclared set to true; apart from that flag it resolves exactly as
 * resolveOverrides does.
 */
fun <D : CallableMemberDescriptor> resolveStaticOverrides(
    name: Name,
    membersFromSupertypes: Collection<D>,
    membersFromCurrent: AbstractCollection<D>?,
    currentMember: ClassDescriptor,
    reporter: ErrorReporter,
    overridingUtil: OverridingUtil,
): LinkedHashSet<D> {
    return resolveOverridesInternal(
        name = name,
        membersFromSupertypes = membersFromSupertypes,
        membersFromCurrent = membersFromCurrent,
        currentMember = currentMember,
        reporter = reporter,
        overridingUtil = overridingUtil,
        keepDeclared = true
    )
}
