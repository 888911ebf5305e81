/*
 * Renders a hideable article item whose visibility depends on whether its article id is found in
 * the preference manager, alongside standalone helpers for radix checks, character tests, copying
 * image results and Kotlin reflection descriptors. In ArticleToggle the checked state is read once
 * through containsSlug, and that same mutable state object is given to a SelectionHandler run as a
 * DisposableEffect, so the handler and the item's alpha share one state. The descriptor helpers
 * rebuild value parameters for a new owner and search superclasses for a lazily loaded Java static
 * scope.
 */
package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.selection.SelectionHandler
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import modifiers.clickableItem
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.ImageResultValue
import app.compose.ZoomCallback
import app.appearance.LocalPreferenceManager
import app.settings.PreferenceManager
import app.settings.PreferenceManagerImpl
import history.FirebaseSpeechUtils.articleIdFromUrl as normalizeSlug
import viewmodels.HideableItem
import viewmodels.IsArticleReadCondition

@JvmField
var cachedImageVector: ImageVector? = null

@Composable
fun ArticleToggle(item: HideableItem, modifier: Modifier) {
    val preferenceManager = LocalPreferenceManager.current

    // Read once per item and preferenceManager; the same state object is then handed to SelectionHandler,
    // which is keyed on item and preferenceManager.
    val checked = remember(item, preferenceManager) {
        mutableStateOf(
            item.containsSlug(preferenceManager)
        )
    }

    val selectionHandler = remember(item, preferenceManager) {
        SelectionHandler(item, preferenceManager, checked, 29)
    }
    // With a constant null key, the effect starts when this call enters composition and is
    // disposed when it leaves, not on each recomposition; selectionHandler itself serves as the
    // effect block.
    DisposableEffect(null, selectionHandler as DisposableEffectScope.() -> DisposableEffectResult)

    val baseModifier = Modifier.clickableItem(
        item,
        modifier, null
    )

    // A checked item is drawn fully transparent but keeps its layout space and its clickable
    // modifier.
    val alphaModifier = baseModifier.alpha(
        alpha = if (checked.value) 0f else 1f
    )

    // fillWidth is null when the inner item has no modifier, and that null is passed on to
    // fillIfNeeded.
    val sizeValue = item.item.getModifier()?.fillWidth

    Box(
        modifier = alphaModifier,
        contentAlignment = Alignment.CenterStart
    ) {
        val itemModifier = fillIfNeeded(
            Modifier,
            sizeValue
        )
        showThemeAware(
            item.item,
            itemModifier
        )
    }
}

fun HideableItem.containsSlug(preferenceManager: PreferenceManager): Boolean {
    // Only IsArticleReadCondition is handled; any other condition throws
    // NoWhenBranchMatchedException, so ArticleToggle fails for such items.
    val slug = when (val current = condition) {
        is IsArticleReadCondition -> current.url
        else -> throw NoWhenBranchMatchedException()
    }
    val recentRegions = preferenceManager.recentRegions
    // recentRegions is matched against the url after it passes through normalizeSlug, not against
    // the raw url.
    return normalizeSlug(slug) in recentRegions
}

fun checkRadix(radix: Int) {
    // The range is inclusive: 2, 16 and 36 pass, while 37 throws IllegalArgumentException with
    // "radix 37 was not in valid range 2..36".
    require(radix in 2..36) {
        "radix $radix was not in valid range ${2..36}"
    }
}

/**
 * Each parameter defaults to the receiver's own value, so copy(id = 5) builds a new
 * ImageResultValue with the same callback and painter.
 */
public fun ImageResultValue.copy(
    callback: ZoomCallback = this.callback,
    id: Long = this.id,
    painter: Painter = this.painter
) =
    ImageResultValue(callback, id, painter)

/**
 * zip pairs types with old parameters by position and stops at the shorter list, so three types
 * and two old parameters give two results; an element of the wrong type throws ClassCastException
 * at its cast.
 */
fun copyValueParameters(
    newValueParameterTypes: List<*>,
    oldValueParameters: Collection<*>,
    newOwner: CallableDescriptor
): ArrayList<ValueParameterDescriptor> {
    val pairs = newValueParameterTypes.zip(oldValueParameters)
    val destination = ArrayList<ValueParameterDescriptor>(pairs.size)
    for ((first, second) in pairs) {
        val newType = first as KotlinType
        val oldValueParameter = second as ValueParameterDescriptor
        // Index, annotations, name, the default-value flag, crossinline, noinline and source come
        // from the old parameter and the type from the new list, with no original; a vararg
        // element type is recomputed from the new type through the owner module's built-ins.
        destination.add(
            ValueParameterDescriptorImpl(
                newOwner,
                null,
                oldValueParameter.index,
                oldValueParameter.getAnnotations(),
                oldValueParameter.getName(),
                newType,
                oldValueParameter.declaresDefaultValue(),
                oldValueParameter.isCrossinline,
                oldValueParameter.isNoinline,
                if (oldValueParameter.varargElementType != null) DescriptorUtilsKt.getModule(newOwner).builtIns.getArrayElementType(newType) else null,
                oldValueParameter.source
            )
        )
    }
    return destination
}

/**
 * isSpaceChar also accepts space separators that isWhitespace rejects, such as the no-break space,
 * so either test is enough to count a character as blank.
 */
fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * A one-argument call resolves to the member equals, so this runs only when ignoreCase is given;
 * comparing uppercase and then lowercase forms also matches characters whose uppercase forms
 * differ but whose lowercase forms agree.
 */
public inline fun Char.equals(other: Char, ignoreCase: Boolean = false): Boolean =
        if (ignoreCase) {
                val c1 = Character.toUpperCase(this)
                val c2 = Character.toUpperCase(other)
                ( c1 == c2 || Character.toLowerCase(c1) == Character.toLowerCase(c2) )
        } else {
            this == other
        }

val ClassDescriptor.containingClass: LazyJavaStaticClassScope?
    get() {
        var superClass: ClassDescriptor? = null
        // Supertypes are scanned in order, Any and Any? are skipped, and only the first class or
        // enum class is taken, so interfaces never count as the superclass.
        val iterator = defaultType.constructor.supertypes.iterator()
        while (iterator.hasNext()) {
            val supertype = iterator.next() as KotlinType
            if (KotlinBuiltIns.isAnyOrNullableAny(supertype)) {
                continue
            }
            val classifier = supertype.constructor.declarationDescriptor
            if (DescriptorUtils.isClassOrEnumClass(classifier)) {
                superClass = classifier as ClassDescriptor
                break
            }
        }
        // A class whose only supertypes are Any or interfaces ends the search with null.
        if (superClass == null) {
            return null
        }
        // Walk up the superclasses until one has a scope of the wanted kind
        val scope = superClass.staticScope as? LazyJavaStaticClassScope
        // The result always comes from a superclass, never from the receiver's own scope: if C
        // extends B extends A and only A's static scope is a LazyJavaStaticClassScope, C yields
        // A's scope.
        return scope ?: superClass.containingClass
    }
