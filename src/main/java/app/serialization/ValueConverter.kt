/*
 * ValueConverter is a function object whose integer kind selects one conversion, applied to the
 * single value it is invoked with; kind is the only state it holds. Kinds 0 to 10 rebuild
 * text-styling objects from positional lists or plain ints and strings, passing nested parts to
 * the restore functions held by Savers and PlatformSavers. Kinds 11 to 15 reshape map entries and
 * MenuItemData into MenuItemData, sequences or pairs, and kind 12 itself uses a
 * ValueConverter(11). All remaining kinds resolve a Binding or call an AppComponent factory with a
 * scope. Each branch casts its input, so a value of the wrong shape throws instead of returning
 * null.
 */
package app.serialization

import app.util.IconListFactory
import coroutines.MenuItemData
import coroutines.Pair2
import di.impl.Binding
import di.impl.BindingHolder
import di.impl.BindingScope
import font.FontSlant
import font.FontSynthesisMode
import font.FontWeightValue
import graphics.ColorKt
import graphics.ColorValue
import graphics.TextDecoration
import id.ChainedTranslator
import id.ResolutionScope
import locale.LanguageList
import measure.MeasureValue
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent
import sequences.SequenceOps
import style.Alignment
import style.BreakStrategy
import style.Direction
import style.HyphenMode
import style.Indent
import style.LineDecoration
import style.LineHeightConfig
import style.LineTrim
import style.Motion
import style.MotionLinearity
import style.Shift
import style.Transform
import translation.EntryTranslator

// In the saved lists, `false` stands for an absent optional value.
class ValueConverter(val kind: Int) : (Any?) -> Any? {
    /**
     * The result depends only on kind and value. For example, ValueConverter(7)(3) returns
     * Logger2(3), and ValueConverter(11) turns one map entry into MenuItemData.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Expected layout: index 0 holds the AnnotationKind, index 1 the encoded payload,
                // indexes 2 and 3 two Ints, and index 4 a String. These become the first, second
                // and fourth arguments of AnnotatedRange, and the decoded payload is the third.
                val list = value as List<*>
                // The cast allows null, but the !! that follows makes every one of these four
                // fields required; a null entry throws NullPointerException.
                val styleEnumValue = (list[0] as AnnotationKind?)!!
                val bottomPad = (list[2] as Int?)!!
                val topPad = (list[3] as Int?)!!
                val backgroundColorSpec = (list[4] as String?)!!
                // The payload is decoded according to the annotation kind. For ordinals 0 to 5, a
                // false or null payload yields null, and the !! then throws, so the payload is
                // always required.
                val payload = list[1]
                // The ordinal selects the saver: 0 state, 1 span style, 2 label, 3 metadata
                // handler, 4 link, 5 clickable, and 6 a plain tag string. A larger ordinal throws
                // NoWhenBranchMatchedException.
                return when (styleEnumValue.ordinal) {
                    0 -> AnnotatedRange(
                        bottomPad,
                        topPad,
                        (if (payload != false && payload != null) (Savers.stateSaver.restore as (Any) -> Any?)(
                            payload
                        ) as State? else null)!!,
                        backgroundColorSpec
                    )

                    1 -> AnnotatedRange(
                        bottomPad,
                        topPad,
                        (if (payload != false && payload != null) (Savers.spanStyleSaver.restore as (Any) -> Any?)(
                            payload
                        ) as TextSpanStyle? else null)!!,
                        backgroundColorSpec
                    )

                    2 -> AnnotatedRange(
                        bottomPad,
                        topPad,
                        (if (payload != false && payload != null) (Savers.labelAnnotationSaver.restore as (Any) -> Any?)(
                            payload
                        ) as LabelAnnotation? else null)!!,
                        backgroundColorSpec
                    )

                    3 -> AnnotatedRange(
                        bottomPad,
                        topPad,
                        (if (payload != false && payload != null) (Savers.metadataHandlerSaver.restore as (Any) -> Any?)(
                            payload
                        ) as BaseMetadataHandler? else null)!!,
                        backgroundColorSpec
                    )

                    4 -> AnnotatedRange(
                        bottomPad,
                        topPad,
                        (if (payload != false && payload != null) (Savers.linkDataSaver.restore as (Any) -> Any?)(
                            payload
                        ) as LinkData? else null)!!,
                        backgroundColorSpec
                    )

                    5 -> AnnotatedRange(
                        bottomPad,
                        topPad,
                        (if (payload != false && payload != null) (Savers.clickableDataSaver.restore as (Any) -> Any?)(
                            payload
                        ) as ClickableData? else null)!!,
                        backgroundColorSpec
                    )

                    // In this branch the payload is the tag text itself, with no saver involved.
                    // Null throws at the !!, and false fails the String cast.
                    6 -> AnnotatedRange(
                        bottomPad,
                        topPad,
                        TagAnnotation((payload as String?)!!),
                        backgroundColorSpec
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Kinds 1, 2 and 3 wrap a bare value. A null value, or a value of another type, fails
            // the cast or the !!.
            1 -> return LineTrim(value as Int)
            2 -> return LabelAnnotation((value as String?)!!)
            3 -> return BaseMetadataHandler((value as String?)!!)
            // This branch builds State from a list of at least nine entries. Entries 0, 1, 2 and 7
            // are only checked for null and are required. Entries 3, 4, 5 and 8 are optional, and
            // both false and null become null.
            4 -> {
                val list = value as List<*>
                val sizeSpec = list[0]
                // The !! throws when index 0 is null, so a State cannot be rebuilt without an
                // alignment.
                val alignment = (if (sizeSpec != null) Savers.alignmentSaver.restore(sizeSpec) as Alignment? else null)!!
                val cornerRadius = list[1]
                val direction =
                    (if (cornerRadius != null) Savers.directionSaver.restore(cornerRadius) as Direction? else null)!!
                val backgroundColorSpec = list[2]
                val measure = (if (backgroundColorSpec != null) Savers.measureSaver.restore(
                    backgroundColorSpec
                ) as MeasureValue? else null)!!
                val titleColorSpec = list[3]
                val indent = if (titleColorSpec != false && titleColorSpec != null) (Savers.indentSaver.restore as (Any) -> Any?)(
                    titleColorSpec
                ) as Indent? else null
                val backgroundGradientSpec = list[4]
                val platformStyle =
                    if (backgroundGradientSpec != false && backgroundGradientSpec != null) (PlatformSavers.platformStyleSaver.restore as (Any) -> Any?)(
                        backgroundGradientSpec
                    ) as PlatformStyle? else null
                val fontSpec = list[5]
                val lineHeight = if (fontSpec != false && fontSpec != null) (Savers.lineHeightSaver.restore as (Any) -> Any?)(
                    fontSpec
                ) as LineHeightConfig? else null
                val hideDescription = list[6]
                // Even though false is checked here, the !! still runs afterwards. A false or null
                // entry at index 6 therefore throws, which makes the break strategy required.
                val breakStrategy =
                    (if (hideDescription != false && hideDescription != null) (PlatformSavers.breakStrategySaver.restore as (Any) -> Any?)(
                        hideDescription
                    ) as BreakStrategy? else null)!!
                val titleFontSize = list[7]
                val hyphenMode =
                    (if (titleFontSize != null) Savers.hyphenSaver.restore(titleFontSize) as HyphenMode? else null)!!
                val titleFontSizeTabletScale = list[8]
                val motion =
                    if (titleFontSizeTabletScale != false && titleFontSizeTabletScale != null) (PlatformSavers.motionSaver.restore as (Any) -> Any?)(
                        titleFontSizeTabletScale
                    ) as Motion? else null
                // The argument order must match the State constructor. Swapping two values of the
                // same nullability would compile but restore the wrong field.
                return State(
                    alignment,
                    direction,
                    measure,
                    indent,
                    platformStyle,
                    lineHeight,
                    breakStrategy,
                    hyphenMode,
                    motion
                )
            }

            // This branch builds TextSpanStyle from a list of at least fourteen entries. Index 5
            // is never read, and null is passed in the sixth position instead.
            5 -> {
                val list = value as List<*>
                val textColorSpec = list[0]
                // For a color, false means ColorValue(ColorValue.UNSET), an Int is turned into a
                // color through ColorKt.colorOf, and null throws at the !!. For example, false at
                // index 0 gives an unset text color, not a missing one.
                val textColor = (if (textColorSpec != null) {
                    if (textColorSpec == false) ColorValue(ColorValue.UNSET) else ColorValue(ColorKt.colorOf(textColorSpec as Int))
                } else null)!!
                val fontSizeSpec = list[1]
                val fontSize =
                    (if (fontSizeSpec != null) Savers.measureSaver.restore(fontSizeSpec) as MeasureValue? else null)!!
                val fontWeightSpec = list[2]
                val fontWeight =
                    if (fontWeightSpec != false && fontWeightSpec != null) (Savers.fontWeightSaver.restore as (Any) -> Any?)(
                        fontWeightSpec
                    ) as FontWeightValue? else null
                val textGradientSpec = list[3]
                val fontSlant =
                    if (textGradientSpec != false && textGradientSpec != null) (Savers.fontSlantSaver.restore as (Any) -> Any?)(
                        textGradientSpec
                    ) as FontSlant? else null
                val fontSpec = list[4]
                val fontSynthesis = if (fontSpec != false && fontSpec != null) (Savers.fontSynthesisSaver.restore as (Any) -> Any?)(
                    fontSpec
                ) as FontSynthesisMode? else null
                // Index 6 is passed through as a nullable String without being decoded, so null is
                // allowed here, unlike the measures on either side of it.
                val textAlignSpec = list[6] as String?
                val altTextColorSpec = list[7]
                // The letter spacing at index 7 is required, exactly like the font size at index
                // 1.
                val letterSpacing =
                    (if (altTextColorSpec != null) Savers.measureSaver.restore(altTextColorSpec) as MeasureValue? else null)!!
                val lineHeightModSpec = list[8]
                val shift =
                    if (lineHeightModSpec != false && lineHeightModSpec != null) (Savers.shiftSaver.restore as (Any) -> Any?)(
                        lineHeightModSpec
                    ) as Shift? else null
                val lineSpacingMultiplierSpec = list[9]
                val transform =
                    if (lineSpacingMultiplierSpec != false && lineSpacingMultiplierSpec != null) (Savers.transformSaver.restore as (Any) -> Any?)(
                        lineSpacingMultiplierSpec
                    ) as Transform? else null
                val cssClasses = list[10]
                val languages = if (cssClasses != false && cssClasses != null) (Savers.languageListSaver.restore as (Any) -> Any?)(
                    cssClasses
                ) as LanguageList? else null
                val altTextColorSpec2 = list[11]
                // Index 11 follows the same three-way color rule as index 0, with false, Int and
                // null.
                val backgroundColor = (if (altTextColorSpec2 != null) {
                    if (altTextColorSpec2 == false) ColorValue(ColorValue.UNSET) else ColorValue(ColorKt.colorOf(altTextColorSpec2 as Int))
                } else null)!!
                val decorationSpec = list[12]
                val lineDecoration =
                    if (decorationSpec != false && decorationSpec != null) (Savers.lineDecorationSaver.restore as (Any) -> Any?)(
                        decorationSpec
                    ) as LineDecoration? else null
                val letterSpacingSpec = list[13]
                val textDecoration =
                    if (letterSpacingSpec != false && letterSpacingSpec != null) (Savers.textDecorationSaver.restore as (Any) -> Any?)(
                        letterSpacingSpec
                    ) as TextDecoration? else null
                // The literal null fills the constructor slot that matches the skipped index 5.
                return TextSpanStyle(
                    textColor,
                    fontSize,
                    fontWeight,
                    fontSlant,
                    fontSynthesis,
                    null,
                    textAlignSpec,
                    letterSpacing,
                    shift,
                    transform,
                    languages,
                    backgroundColor,
                    lineDecoration,
                    textDecoration
                )
            }

            // Index 0 is a required Boolean. The logger at index 1 is also required, because false
            // or null reaches the !!. Note that PlatformStyle takes the logger first and the flag
            // second, which reverses the list order.
            6 -> {
                val list = value as List<*>
                val flag = (list[0] as Boolean?)!!
                val tabSpec0 = list[1]
                val logger =
                    (if (tabSpec0 != false && tabSpec0 != null) (PlatformSavers.loggerSaver.restore as (Any) -> Any?)(
                        tabSpec0
                    ) as Logger2? else null)!!
                return PlatformStyle(logger, flag)
            }

            // Kinds 7, 8 and 10 wrap a non-null Int directly.
            7 -> return Logger2(value as Int)
            8 -> return BreakStrategy(value as Int)
            // Motion needs a linearity at index 0 and a Boolean at index 1. Both are required, and
            // false at index 0 throws just as null does.
            9 -> {
                val list = value as List<*>
                val size = list[0]
                val linearity =
                    (if (size != false && size != null) (PlatformSavers.linearitySaver.restore as (Any) -> Any?)(
                        size
                    ) as MotionLinearity? else null)!!
                val squareSize = (list[1] as Boolean?)!!
                return Motion(linearity, squareSize)
            }

            10 -> return MotionLinearity(value as Int)
            // The entry's key and value become the first two fields of MenuItemData, and the third
            // field is always null.
            11 -> {
                val entry = value as Map.Entry<*, *>
                return MenuItemData(entry.key, entry.value, null)
            }

            // The entry's value must itself be a Map. SequenceOps.transform is given that inner
            // map's entries together with the converter that turns one entry into MenuItemData.
            12 -> {
                val entry = value as Map.Entry<*, *>
                return SequenceOps.transform(
                    IconListFactory.entriesOf(entry.value as Map<*, *>),
                    ValueConverter(11)
                )
            }

            // Kinds 13 and 14 are identical except for the mode argument, 0 or 1, passed to
            // EntryTranslator. Both expect item.map to be a Map and item.translator to be a
            // ChainedTranslator.
            13 -> {
                val item = value as MenuItemData
                return SequenceOps.transform(
                    IconListFactory.entriesOf(item.map as Map<*, *>),
                    EntryTranslator(item.translator as ChainedTranslator, 0)
                )
            }

            14 -> {
                val item = value as MenuItemData
                return SequenceOps.transform(
                    IconListFactory.entriesOf(item.map as Map<*, *>),
                    EntryTranslator(item.translator as ChainedTranslator, 1)
                )
            }

            // The same two MenuItemData fields are read here as a Binding and a ChainedTranslator,
            // so this kind only works on items built with those types.
            15 -> {
                val item = value as MenuItemData
                return Pair2(item.map as Binding, item.translator as ChainedTranslator)
            }

            // The value must be a Binding, and its resolve() result is returned as it is.
            16 -> return (value as Binding).resolve()
            // Kinds 17 to 26 call a provider with a ResolutionScope, except kind 22, which expects
            // a BindingHolder. A scope of the wrong type throws ClassCastException before the
            // provider is called.
            17 -> return AppComponent.provideCoreService(value as ResolutionScope)
            18 -> return AppComponent.provideRepository(value as ResolutionScope)
            19 -> return AppComponent.provideApiClient(value as ResolutionScope)
            20 -> return AppComponent.provideDataStore(value as ResolutionScope)
            21 -> return AppComponent.provideConfiguration(value as ResolutionScope)
            22 -> return AppComponent.provideBoundInstance(value as BindingHolder)
            23 -> return AppComponent.provideCache(value as ResolutionScope)
            24 -> return AppComponent.provideTracker(value as ResolutionScope)
            25 -> return AppComponent.provideMapper(value as ResolutionScope)
            26 -> return AppComponent.provideSettings(value as ResolutionScope)
            // Any kind not listed above ends up here, including 29 and negative numbers, and its
            // value must be a BindingScope.
            27 -> return AppComponent.createViewModel(value as BindingScope)
            28 -> return AppComponent.createPresenter(value as BindingScope)
            else -> return AppComponent.createController(value as BindingScope)
        }
    }
}
