/*
 * Turns a Paragraph model into Compose text and parses SVG-style path strings. drawParagraph
 * builds an AnnotatedString from the paragraph's spans and hands it to LinkText, optionally inside
 * a SelectionContainer. LinkText renders the text, places icon images at inline-content
 * annotations and dispatches a Clickable when a tapped offset falls in a "URL" annotation. The
 * path helpers split path data into per-command chunks and check each chunk's numbers before
 * delegating node creation to PathParser.
 */
package app.prefs

import androidx.core.graphics.PathParser
import androidx.core.graphics.PathParser.PathDataNode as d_2
import android.graphics.Path
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font as ComposeFont
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.math.min
import viewmodels.BackgroundColor
import viewmodels.Font
import viewmodels.ForegroundColor
import viewmodels.InlineIcon
import model.LineBreak
import viewmodels.Link
import viewmodels.Paragraph
import viewmodels.TextSize
import modifiers.clickableItem
import app.theme2.ThemeColors
import app.theme2.ColorsLocal
import actions.ActionDispatcher as EventListener
import app.appearance.LocalSchemeColors as LocalColorCache
import actions.LocalContentHandler as LocalEventListener
import viewmodels.Clickable
import viewmodels.iconResId

/**
 * The size of the largest TextSize span, or the base size when the paragraph has no TextSize span.
 */
internal val Paragraph.largestSpanColor: TextUnit
    @Composable
    get() {
        val i = LocalContext.current.resources.getDimensionPixelSize(2131165267)
        val context = LocalContext.current
        // Converts pixels to sp, so a 48 px dimension at scaledDensity 3 gives 16 sp.
        val baseSizeSp = i / (context.resources.displayMetrics.scaledDensity)

        val sizes = styles.mapNotNull { (it.textStyle as? TextSize)?.size }
            .map { it.sp }
        val largestFontSize = sizes.maxByOrNull { it.value }
        return largestFontSize ?: baseSizeSp.sp
    }

@Composable
fun LinkText(
    text: AnnotatedString,
    colors: ThemeColors,
    textAlign: TextAlign,
    lineHeight: TextUnit,
    letterSpacing: Float,
    modifier: Modifier,
    paragraph: Paragraph,
    eventListener: EventListener,
    fontSize: TextUnit
) {
    // The tap detector is only installed when at least one Link span added a "URL" annotation.
    val hasLinks = text.getStringAnnotations("URL", 0, text.length).isNotEmpty()
    // Holds the latest layout from onTextLayout, so a tap position can be mapped back to a
    // character offset.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val color = colors.textPrimary
    val textModifier = if (hasLinks) {
        // Keying on text and eventListener restarts the detector when either changes, so it never
        // uses a stale string or listener.
        modifier.pointerInput(text, eventListener) {
            detectTapGestures { position ->
                val layout = layoutResult.value ?: return@detectTapGestures
                val offset = layout.getOffsetForPosition(position)
                // A zero-width query at the tapped offset returns only the annotations covering
                // that character.
                text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                    eventListener.dispatch(Clickable(it.item))
                }
            }
        }
    } else {
        modifier
    }
    val fontFamily = FontFamily(ComposeFont(2131296262))
    val style = LocalTextStyle.current.copy(
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.Both
        )
    )
    // With no limit set, the line count is unbounded and ellipsis only applies if maxLines is
    // given.
    val maxLinesValue = paragraph.maxLines ?: Int.MAX_VALUE
    val minLinesValue = paragraph.minLines ?: 1
    // Keys are icon type names, which match the inline-content annotations drawParagraph adds.
    // Repeated icon types collapse into one entry, since every span of that type draws the same
    // image.
    val inlineContent = paragraph.styles
        .mapNotNull { span -> (span.textStyle as? InlineIcon)?.let { it to (span.start until span.end) } }
        .associate { (icon, range) ->
            icon.iconType.name to InlineTextContent(
                placeholder = Placeholder(
                    width = fontSize,
                    height = fontSize,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                Image(
                    painter = painterResource(id = icon.iconType.iconResId),
                    contentDescription = null
                )
            }
        }
    // The base size is fixed at 16 sp. TextSize spans in the annotated string override it within
    // their own ranges.
    Text(
        text = text,
        modifier = textModifier,
        color = color,
        fontSize = 16.sp,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing.sp,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
        maxLines = maxLinesValue,
        minLines = minLinesValue,
        inlineContent = inlineContent,
        onTextLayout = { layoutResult.value = it },
        style = style
    )
}

@Composable
internal fun drawParagraph(
    paragraph: Paragraph,
    modifier: Modifier = Modifier,
    eventListener: EventListener = LocalEventListener.current
) {
    // Link spans use the paragraph's linkColor name, or "link" when none is set.
    val linkColorName = paragraph.linkColor ?: "link"
    val annotatedString = buildAnnotatedString {
        append(paragraph.text)
        val colorCache = LocalColorCache.current
        // Span styles are applied in list order over the same plain text. Where spans overlap,
        // later styles merge over earlier ones for the shared range.
        for (span in paragraph.styles) {
            when (val textStyle = span.textStyle) {
                is TextSize -> addStyle(SpanStyle(fontSize = textStyle.size.sp), span.start, span.end)
                // font resources by the position of the font type
                is Font -> addStyle(
                    SpanStyle(
                        fontFamily = when (textStyle.fontName.ordinal) {
                            // Ordinals with no branch yield a null fontFamily, so those spans
                            // inherit the family set on the Text.
                            0 -> FontFamily(ComposeFont(2131296262))
                            1 -> FontFamily(ComposeFont(2131296256))
                            2 -> FontFamily(ComposeFont(2131296257))
                            4 -> FontFamily(ComposeFont(2131296259))
                            5 -> FontFamily(ComposeFont(2131296258))
                            6 -> FontFamily(ComposeFont(2131296267))
                            else -> null
                        }
                    ),
                    span.start,
                    span.end
                )
                is ForegroundColor -> addStyle(
                    SpanStyle(color = colorCache.parseColor(textStyle.name)),
                    span.start,
                    span.end
                )
                is BackgroundColor -> addStyle(
                    SpanStyle(background = colorCache.parseColor(textStyle.name)),
                    span.start,
                    span.end
                )
                is Link -> {
                    // The underline style and the URL annotation cover the same range, so the
                    // visibly marked text is exactly the part that responds to taps.
                    addStyle(
                        SpanStyle(
                            color = colorCache.parseColor(linkColorName),
                            textDecoration = TextDecoration.Underline
                        ),
                        span.start,
                        span.end
                    )
                    addStringAnnotation(
                        tag = "URL",
                        annotation = textStyle.clickable.url,
                        start = span.start,
                        end = span.end
                    )
                }
                is InlineIcon -> addStringAnnotation(
                    tag = "androidx.compose.foundation.text.inlineContent",
                    annotation = textStyle.iconType.name,
                    start = span.start,
                    end = span.end
                )
                is LineBreak -> Unit
            }
        }
    }
    // Maps alignment ordinals 0, 1 and 2 to Start, End and Center. Any other ordinal falls back to
    // Start.
    val textAlign = when (paragraph.alignment.ordinal) {
        0 -> TextAlign.Start
        1 -> TextAlign.End
        2 -> TextAlign.Center
        else -> TextAlign.Start
    }

    // Line height scales with the largest span size, so 20 sp with lineSpacing 1.5 gives 30 sp.
    val lineHeight = paragraph.largestSpanColor * paragraph.lineSpacing
    val letterSpacing = paragraph.letterSpacing ?: 0f
    val modifiedModifier = Modifier
        .clickableItem(paragraph = paragraph, modifier = modifier, clickable = paragraph.clickable)
    // An empty accessibilityLabel hides the paragraph from accessibility services entirely. A null
    // or non-empty label keeps its semantics and adds a click action.
    val semanticsModifier = if (paragraph.accessibilityLabel?.isEmpty() == true) {
        modifiedModifier.clearAndSetSemantics { }
    } else {
        modifiedModifier.semantics(mergeDescendants = false) {
            // The action returns true even when paragraph.clickable is null, so the click is
            // reported as handled without dispatching anything.
            onClick(label = paragraph.accessibilityLabel) {
                paragraph.clickable?.let { eventListener.dispatch(it) }
                true
            }
        }
    }
    val largestSpanColorValue = paragraph.largestSpanColor
    // Both branches pass identical arguments. The only difference is whether the user can select
    // the text.
    if (paragraph.selectable) {
        SelectionContainer {
            LinkText(
                text = annotatedString,
                colors = ColorsLocal.current,
                textAlign = textAlign,
                lineHeight = lineHeight,
                letterSpacing = letterSpacing,
                modifier = semanticsModifier,
                paragraph = paragraph,
                eventListener = eventListener,
                fontSize = largestSpanColorValue
            )
        }
    } else {
        LinkText(
            text = annotatedString,
            colors = ColorsLocal.current,
            textAlign = textAlign,
            lineHeight = lineHeight,
            letterSpacing = letterSpacing,
            modifier = semanticsModifier,
            paragraph = paragraph,
            eventListener = eventListener,
            fontSize = largestSpanColorValue
        )
    }
}

/**
 * Resolves a color resource id against the current context theme.
 */
@Composable
fun Int.toComposeColor(): Color {
    val context = LocalContext.current
    val resources = context.resources
    return Color(resources.getColor(this, context.theme))
}

/**
 * Returns a new array of length end holding the first min(end, original.size) values, padded with
 * zeros. For example, [1, 2, 3] with end 2 gives [1, 2], and with end 5 gives [1, 2, 3, 0, 0].
 */
fun copyFloats(original: FloatArray, end: Int): FloatArray {
    if (end < 0) {
        throw IllegalArgumentException()
    }
    val length = original.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    val count = min(end, length)
    val result = FloatArray(end)
    System.arraycopy(original, 0, result, 0, count)
    return result
}

/**
 * Splits pathData at each command letter and parses each chunk with PathParser. For example,
 * "M10,20L30 40" is split into "M10,20" and "L30 40".
 */
fun createNodesFromPathData(pathData: String): Array<d_2> {
    val list = ArrayList<d_2>()
    var start = 0
    var end = 1
    while (end < pathData.length) {
        // advance to the next command letter; 'e' and 'E' belong to exponents
        while (end < pathData.length) {
            val c = pathData[end]
            // The products are at most zero only when c lies between 'A' and 'Z' or between 'a'
            // and 'z' inclusive.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }
        // Characters up to and including space are trimmed, so whitespace between commands does
        // not produce empty chunks.
        val command = pathData.substring(start, end).trim { it <= ' ' }
        if (command.isNotEmpty()) {
            // Z/z commands take no numbers. For any other command, a malformed number makes the
            // whole call throw a RuntimeException naming the chunk.
            val params = if (command[0] != 'z' && command[0] != 'Z') {
                try {
                    // Every number takes at least one character, so the chunk length bounds the
                    // count; copyFloats then trims to the numbers actually found.
                    val results = FloatArray(command.length)
                    val totalLength = command.length
                    var count = 0
                    // Starts at 1 to skip the command letter.
                    var startPosition = 1
                    while (startPosition < totalLength) {
                        var isExponent = false
                        var foundDot = false
                        var isEnd = false
                        var endWithNegOrDot = false
                        var index = startPosition
                        while (index < command.length) {
                            val ch = command[index]
                            if (ch == ' ') {
                                isExponent = false
                                isEnd = true
                            } else if (ch == 'E' || ch == 'e') {
                                isExponent = true
                            } else {
                                when (ch) {
                                    ',' -> {
                                        isExponent = false
                                        isEnd = true
                                    }
                                    '-' -> {
                                        // a minus not following an exponent starts a new number
                                        if (index != startPosition && !isExponent) {
                                            isEnd = true
                                            endWithNegOrDot = true
                                        }
                                        isExponent = false
                                    }
                                    '.' -> {
                                        // a second dot starts a new number
                                        if (!foundDot) {
                                            foundDot = true
                                        } else {
                                            // For example, ".5.5" splits into .5 and .5.
                                            isEnd = true
                                            endWithNegOrDot = true
                                        }
                                        isExponent = false
                                    }
                                    else -> isExponent = false
                                }
                            }
                            if (isEnd) {
                                break
                            }
                            index++
                        }
                        // Consecutive separators give an empty range, which is skipped instead of
                        // parsed.
                        if (startPosition < index) {
                            results[count] = command.substring(startPosition, index).toFloat()
                            count++
                        }
                        // A number ended by '-' or '.' resumes at that character, because it
                        // begins the next number. A space or comma is skipped.
                        startPosition = if (endWithNegOrDot) index else index + 1
                    }
                    copyFloats(results, count)
                } catch (e: NumberFormatException) {
                    throw RuntimeException("error in parsing \"$command\"", e)
                }
            } else {
                FloatArray(0)
            }
            list.addAll(PathParser.createNodesFromPathData(command))
        }
        // The next chunk begins at the command letter just found.
        start = end
        end++
    }
    // Catches a one-letter final command that the loop exits before handling. For example, in "M0
    // 0Z" the loop ends with start 4 and end 5, so "Z" is added here.
    if (end - start == 1 && start < pathData.length) {
        list.addAll(PathParser.createNodesFromPathData(pathData.substring(start)))
    }
    return list.toTypedArray()
}

/**
 * Errors from nodesToPath are rewrapped with the full path string. Errors from
 * createNodesFromPathData are outside the try and propagate unchanged.
 */
fun createPathFromPathData(pathData: String): Path {
    val path = Path()
    val nodes = createNodesFromPathData(pathData)
    try {
        d_2.nodesToPath(nodes, path)
        return path
    } catch (e: RuntimeException) {
        throw RuntimeException("Error in parsing $pathData", e)
    }
}

/**
 * Delegates to PathParser, so the result can be changed without affecting source.
 */
fun deepCopyNodes(source: Array<d_2>): Array<d_2> {
    return PathParser.deepCopyNodes(source)
}
