/*
 * Turns a Paragraph model into text for this view. setParagraph first applies the paragraph-level
 * settings to the view: line and letter spacing, alignment, text and link colors, and the heading
 * flag. It then turns each style range into a span on a SpannableStringBuilder and sets the result
 * as the text. Colors are looked up by name through ResourceHelpers with the injected
 * ColorProvider, and typefaces by name through TypefaceLoader. The constructor keeps the inflated
 * gravity as the fallback for unknown alignments and loads the font named by the AppFont
 * attribute.
 */
package se.norsazo.svti.android.nyhetsapp.view.widget

import android.content.Context
import android.os.Build
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.Gravity

import app.colormap.ColorProvider
import androidx.appcompat.widget.AppCompatTextView as Z_2
import support.TypefaceLoader
import app.ui3.ResourceHelpers

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

import span.LinkSpan
import span.TypefaceSpan

import viewmodels.BackgroundColor
import viewmodels.Font
import viewmodels.ForegroundColor
import viewmodels.Link
import viewmodels.Paragraph
import viewmodels.TextSize

import se.norsazo.svti.android.nyhetsapp.R

/**
 * A TextView that supports paragraph-specific styling (fonts, letter spacing, etc)
 */
class TextViewPlus : Z_2, DIAware {

    override val di: DI by closestDI()

    /**
     * Resolved from di on first access; every color lookup in setParagraph passes it to
     * ResourceHelpers.
     */
    val colorService: ColorProvider by instance()

    /**
     * Fallback gravity for alignment ordinals other than 0 to 2.
     */
    private var originalGravity = gravity

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        originalGravity = gravity
        // Index 0 of AppFont is read; a missing value becomes an empty name for TypefaceLoader.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AppFont)
        val appFontDef = a.getString(0)

        // Font loading is skipped in the layout editor preview, while recycle runs in both cases.
        if (!this.isInEditMode) {
            val font = TypefaceLoader.load(this.context, appFontDef ?: "")
            this.typeface = font
        }
        a.recycle()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // A valid range goes to super; -1 at either end instead puts the caret at 0 for spannable
        // text and leaves other text untouched.
        if (selStart != -1 && selEnd != -1) {
            super.onSelectionChanged(selStart, selEnd)
            return
        }

        (text as? Spannable)?.let {
            Selection.setSelection(it, 0, 0)
        }
    }

    fun setParagraph(paragraph: Paragraph) {
        // The existing lineSpacingExtra is kept and only the multiplier comes from the paragraph.
        this.setLineSpacing(this.lineSpacingExtra, paragraph.lineSpacing)
        // Divided by 13, so 1.3 gives 0.1 em; null gives 0.
        this.letterSpacing = paragraph.letterSpacing?.div(13f) ?: 0f
        val builder = SpannableStringBuilder()
        builder.append(paragraph.text)
        // Mapped by enum ordinal, so reordering the enum changes the gravity.
        this.gravity = when (paragraph.alignment.ordinal) {
            0 -> Gravity.START
            1 -> Gravity.END
            2 -> Gravity.CENTER
            else -> originalGravity
        }
        // The base color is always textPrimary; a null linkColor falls back to the link entry.
        this.setTextColor(ResourceHelpers.lookupIntColor("textPrimary", colorService))
        this.setLinkTextColor(
            ResourceHelpers.lookupIntColor(
                paragraph.linkColor ?: "link",
                colorService
            )
        )
        // isAccessibilityHeading needs API 28, so older devices skip it; a null flag means not a
        // heading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.isAccessibilityHeading = paragraph.accessibilityHeading ?: false
        }
        // Every range uses SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at a range edge does not take
        // that style.
        for (span in paragraph.styles) {
            val style = span.textStyle
            val end = span.end
            val start = span.start
            when (style) {
                is TextSize -> {
                    val size = style.size
                    // Relative to 16: size 24 gives 1.5 and size 12 gives 0.75 of the view's text
                    // size.
                    val mostProbable = size.toFloat() / 16f
                    builder.setSpan(
                        RelativeSizeSpan(mostProbable),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                is Font -> {
                    // Font names by ordinal
                    val typefaceSpan = when (style.fontName.ordinal) {
                        0 -> TypefaceSpan(TypefaceLoader.load(context, "regular"))
                        1 -> TypefaceSpan(TypefaceLoader.load(context, "black"))
                        2 -> TypefaceSpan(TypefaceLoader.load(context, "bold"))
                        3 -> TypefaceSpan(TypefaceLoader.load(context, "semibold"))
                        4 -> TypefaceSpan(TypefaceLoader.load(context, "italic"))
                        5 -> TypefaceSpan(TypefaceLoader.load(context, "bolditalic"))
                        6 -> TypefaceSpan(TypefaceLoader.load(context, "result_icon"))
                        else -> null
                    }
                    // Ordinals above 6 give null, so that range keeps the view's typeface.
                    if (typefaceSpan != null) {
                        builder.setSpan(
                            typefaceSpan,
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                is ForegroundColor -> {
                    // Colors are resolved when setParagraph runs, so a later color-map change
                    // shows only after another call.
                    builder.setSpan(
                        ForegroundColorSpan(
                            ResourceHelpers.lookupIntColor(
                                style.name,
                                colorService
                            )
                        ),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                is BackgroundColor -> {
                    builder.setSpan(
                        BackgroundColorSpan(
                            ResourceHelpers.lookupIntColor(
                                style.name,
                                colorService
                            )
                        ),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                is Link -> {
                    // Once set, this movement method stays in place for later paragraphs without
                    // links.
                    movementMethod = LinkMovementMethod.getInstance()
                    builder.setSpan(
                        LinkSpan(
                            style,
                            this,
                            style.clickable.url
                        ),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // Set once after all spans are added, replacing the earlier text.
        setText(builder)
    }
}
