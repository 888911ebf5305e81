package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.ImageResultValue
import app.compose.ZoomCallback
import app.composition.LocalPreferenceManager
import app.settings.PreferenceManager
import app.settings.PreferenceManagerImpl
import unnamed.normalizeSlug
import viewmodels.HideableItem
import viewmodels.IsArticleReadCondition

@JvmField
var cachedImageVector: ImageVector? = null

@Composable
fun ArticleToggle(item: HideableItem, modifier: Modifier) {
    val preferenceManager = LocalPreferenceManager.current

    // Read once on first composition; the same state object is then handed to SelectionHandler,
    // which is keyed on item and preferenceManager.
    val checked = remember {
        mutableStateOf(
            item.containsSlug(preferenceManager)
        )
    }

    val selectionHandler = remember(item, preferenceManager) {
        SelectionHandler(item, preferenceManager, checked)
    }
    CallbackEffect(null, selectionHandler)

    val baseModifier = clickableItem(
        Modifier,
        item,
        modifier
    )

    // A checked item is drawn fully transparent but keeps its place in the layout.
    val alphaModifier = baseModifier.alpha(
        alpha = if (checked.value) 0f else 1f
    )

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

/**
 * Only IsArticleReadCondition is accepted; any other condition throws
 * NoWhenBranchMatchedException.
 */
fun HideableItem.containsSlug(preferenceManager: PreferenceManager): Boolean {
    val slug = when (val current = condition) {
        is IsArticleReadCondition -> current.url
        else -> throw NoWhenBranchMatchedException()
    }
    // Any PreferenceManager that is not a PreferenceManagerImpl throws ClassCastException here.
    val recentRegions = (preferenceManager as PreferenceManagerImpl).getRecentRegions()
    // The url is normalized before the lookup; the raw url is never compared.
    return normalizeSlug(slug) in recentRegions
}

fun checkRadix(radix: Int) {
    // Digits 0-9 plus 26 letters give at most 36 symbols, so radix 37 or 1 throws
    // IllegalArgumentException.
    require(radix in 2..36) {
        "radix $radix was not in valid range ${2..36}"
    }
}

/**
 * Unset arguments keep this value's fields, so copy(id = 5) keeps the same callback and painter.
 */
public fun ImageResultValue.copy(
    callback: ZoomCallback = this.callback,
    id: Long = this.id,
    painter: Painter = this.painter
) =
    ImageResultValue(callback, id, painter)

fun copyValueParameters(
    newValueParameterTypes: List<*>,
    oldValueParameters: Collection<*>,
    newOwner: Ua.u_2
): ArrayList<Xa.Q_2> {
    // zip stops at the shorter list: 3 types with 2 old parameters yield 2 copies.
    val pairs = newValueParameterTypes.zip(oldValueParameters)
    val destination = ArrayList<Xa.Q_2>(pairs.size)
    for ((first, second) in pairs) {
        val newType = first as Jb.w_2
        val oldValueParameter = second as Xa.Q_2
        // Owner and type come from the arguments; the second argument is always null and the rest
        // is taken from the old parameter.
        destination.add(
            Xa.Q_2(
                newOwner,
                null,
                oldValueParameter.x,
                oldValueParameter.getAnnotations(),
                oldValueParameter.getName(),
                newType,
                oldValueParameter.T0(),
                oldValueParameter.z,
                oldValueParameter.A,
                if (oldValueParameter.B != null) zb.d_2.j(newOwner).m().f(newType) else null,
                oldValueParameter.d()
            )
        )
    }
    return destination
}

/**
 * isSpaceChar adds the no-break spaces that isWhitespace rejects, such as U+00A0.
 */
fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

public inline fun Char.equals(other: Char, ignoreCase: Boolean = false): Boolean =
        if (ignoreCase) {
                // Some characters differ in uppercase but share a lowercase form, so both
                // comparisons are needed.
                val c1 = Character.toUpperCase(this)
                val c2 = Character.toUpperCase(other)
                ( c1 == c2 || Character.toLowerCase(c1) == Character.toLowerCase(c2) )
        } else {
            this == other
        }

val Ua.e_2.containingClass: hb.B_2?
    get() {
        var superClass: Ua.e_2? = null
        val iterator = j().x0().n().iterator()
        while (iterator.hasNext()) {
            val supertype = iterator.next() as Jb.w_2
            // The first supertype that is a CLASS or ENUM_CLASS wins; other kinds are passed over.
            if (Ra.i_2.x(supertype)) {
                continue
            }
            val classifier = supertype.x0().p()
            if (vb.d_2.n(classifier, Ua.f_2.CLASS) || vb.d_2.n(classifier, Ua.f_2.ENUM_CLASS)) {
                superClass = classifier as Ua.e_2
                break
            }
        }
        // No such supertype ends the walk with null.
        if (superClass == null) {
            return null
        }
        // Walk up the superclasses until one has a scope of the wanted kind
        val scope = superClass.i0() as? hb.B_2
        return scope ?: superClass.containingClass
    }
