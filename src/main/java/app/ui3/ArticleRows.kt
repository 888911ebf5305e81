/*
 * Draws one row of the reading history and supplies text helpers. A row shows the read time, the
 * title and a square thumbnail, reports the article id when tapped, and is followed by a divider.
 * The span setters apply Compose text styling (colour, size, locale) to an Android Spannable over
 * a start..end range, each leaving the text untouched for a value it cannot express. toPixels
 * converts sp or em sizes against a base font size in pixels. formatLenient fills %s placeholders
 * without failing on a bad toString, and filterEnabledKeys picks the names of required navigation
 * arguments that pass a predicate.
 */
package app.ui3

import android.icu.text.SimpleDateFormat
import android.os.LocaleList
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList
import androidx.navigation.NavArgument
import app.colormap.ColorProvider
import app.ui3.ContentUtils.Companion.resizePlaceholders
import app.image.ArticleImage
import history.HistoryArticle
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.roundToInt
import se.norsazo.svti.android.nyhetsapp.R

@JvmField
var articleRowsImageVector: ImageVector? = null

@Composable
fun drawArticleRow(article: HistoryArticle, onArticleClick: (String) -> Unit, colorService: ColorProvider) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onArticleClick(article.articleId) }.padding(
            start = dimensionResource(2131165408),
            top = dimensionResource(2131165407),
            end = dimensionResource(2131165408),
            bottom = dimensionResource(2131165407),
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null readDate is formatted as 0 ms, the epoch, so the row shows the epoch's time in
        // the device zone, for example 00:00 under UTC.
        val timeString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(article.readDate ?: 0L)
        Text( text = timeString, modifier = Modifier.width(50.dp), color = lookupLongColor("textTertiary", colorService), fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.body_font)), overflow = TextOverflow.Ellipsis, maxLines = 1 )

        // Weight 1 gives the title whatever width is left after the 50 dp time column, the spacer
        // and the image, so a long title is cut with an ellipsis on one line.
        Text( text = article.title, modifier = Modifier.weight(1f), color = lookupLongColor("textPrimary", colorService), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.title_font)), overflow = TextOverflow.Ellipsis, maxLines = 1 )

        Spacer(Modifier.width(12.dp))

        val imageSize = dimensionResource(2131165853)
        // The image size is passed as its dp value truncated to Int, not as pixels, together with
        // a 1:1 ratio; a null URL stays null and is passed on as such.
        val imageUrl = article.imageUrl?.let { resizePlaceholders(it, imageSize.value.toInt(), "1:1") }
        ArticleImage(imageUrl, "Artikelbild", Modifier.size(imageSize).clip(RoundedCornerShape(percent = 4)), null)
    }
    HorizontalDivider( modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp), color = lookupLongColor("divider", colorService) )
}

fun formatLenient(s: String, vararg os: Any?): String {
    // The arguments are replaced in place by their string forms.
    @Suppress("UNCHECKED_CAST")
    val objArr = os as Array<Any?>
    for (index in objArr.indices) {
        val obj = objArr[index]
        // A null argument becomes the text "null"; any other argument becomes its toString result.
        objArr[index] = if (obj == null) {
            "null"
        } else {
            try {
                obj.toString()
            } catch (e: Exception) {
                // When toString throws, the argument is identified by class name and identity
                // hash, the exception is logged as a warning, and the text "<Name@hash threw
                // ExceptionName>" takes its place, so formatting itself never fails on a bad
                // argument.
                val str2 = obj.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(obj))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(
                        Level.WARNING,
                        "Exception during lenientFormat for $str2",
                        e
                    )
                "<" + str2 + " threw " + e.javaClass.name + ">"
            }
        }
    }

    // The capacity is only an initial guess of 16 characters per argument plus the template
    // length.
    val stringBuilder = StringBuilder(objArr.size * 16 + s.length)

    var i2 = 0
    var i = 0

    // Each %s is replaced by the next argument in order, and i2 marks the position just after the
    // last placeholder consumed. Other specifiers such as %d stay as literal text, and %s markers
    // left over once the arguments run out are copied unchanged: formatLenient("a%sb%s", 1) gives
    // "a1b%s".
    while (i < objArr.size) {
        val indexOf = s.indexOf("%s", i2)
        if (indexOf == -1) {
            break
        }
        stringBuilder.append(s, i2, indexOf)
        stringBuilder.append(objArr[i])
        i2 = indexOf + 2

        i++
    }
    stringBuilder.append(s, i2, s.length)
    // Arguments without a placeholder are appended in brackets. For formatLenient("x=%s", 1, 2),
    // the loop writes "x=1" and stops at i = 1, and this step adds " [2]", giving "x=1 [2]".
    if (i < objArr.size) {
        stringBuilder.append(" [")

        stringBuilder.append(objArr[i++])

        while (i < objArr.size) {
            stringBuilder.append(", ")

            stringBuilder.append(objArr[i++])
        }
        stringBuilder.append(']')
    }

    return stringBuilder.toString()
}


/**
 * Keeps only arguments that are neither nullable nor have a default value, so they must be
 * supplied. It then returns the keys of those arguments that pass the predicate, in the source
 * map's iteration order.
 */
fun filterEnabledKeys( settingsMap: Map<*, *>,  predicate: (String) -> Boolean ): ArrayList<Any?> {
    val filtered = LinkedHashMap<Any?, Any?>()
    for (entry in settingsMap.entries) {
        // Every value is cast to NavArgument. A value of another type throws ClassCastException,
        // and a null value makes the following not-null assertion throw NullPointerException. A
        // kept key that is not a String fails the cast when the predicate is called.
        val value = entry.value as NavArgument?
        if (!value?.isNullable!! && !value!!.isDefaultValuePresent) {
            filtered[entry.key] = entry.value
        }
    }
    val list = ArrayList<Any?>()
    for (key in filtered.keys) {
        if (predicate(key as String)) {
            list.add(key)
        }
    }
    return list
}



/**
 * With fontScale at most 1.05, an sp size is converted with the density directly. Above that, the
 * size is taken in proportion to the base: if fontSize is 32 px and converts to 16 sp, then 8 sp
 * gives 8 / 16 * 32 = 16 px. An em size is a plain multiple, so 1.5 em on 20 px is 30 px. Any
 * other unit type yields NaN.
 */
fun toPixels(textUnit: TextUnit, fontSize: Float, convert: Density): Float {
    val type = textUnit.type
    if (type == TextUnitType.Sp) {
        if (!(convert.fontScale > 1.05)) {
            return with(convert) { textUnit.toPx() }
        }
        val fontSizeSp = with(convert) { fontSize.toSp() }
        return textUnit.value / fontSizeSp.value * fontSize
    }
    if (type == TextUnitType.Em) {
        return textUnit.value * fontSize
    }
    return Float.NaN
}


/**
 * Color.Unspecified adds no span, so the text keeps its inherited colour.
 */
fun setColorSpan(spannable: Spannable, color: Color, start: Int, end: Int ) {
    if (color != Color.Unspecified) {
        spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, 33)
    }
}

/**
 * An sp size becomes an absolute pixel span rounded to Int (14 sp at density 2 and font scale 1
 * gives 28 px). An em size becomes a relative multiplier, and any other unit adds no span.
 */
fun setSizeSpan(spannable: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int ) {
    val type = fontSize.type
    if (type == TextUnitType.Sp) {
        spannable.setSpan(AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false), start, end, 33)
    } else {
        if (type == TextUnitType.Em) {
            spannable.setSpan(RelativeSizeSpan(fontSize.value), start, end, 33)
        }
    }
}

/**
 * A null list adds no span. Otherwise each Compose locale is mapped to its platform Locale in the
 * same order and wrapped in an Android LocaleList.
 */
fun setLocaleSpan(spannable: Spannable, localeList: ComposeLocaleList?, start: Int, end: Int ) {
    if (localeList != null) {
        val locales = ArrayList<Locale>()

        localeList.localeList.forEach { locale -> locales.add(locale.platformLocale) }

        spannable.setSpan( LocaleSpan(LocaleList(
            *locales.toTypedArray().copyOf(locales.size))
        ), start, end, 33)
    }
}
