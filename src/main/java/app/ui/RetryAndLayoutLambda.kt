/*
 * One three-argument function object holds many small bodies, and caseIndex picks the body on each
 * call. Cases 0 to 7 are composable content blocks. Each one reads a changed-flags integer from
 * the third argument and either emits content or tells the composer to skip its group. Case 8
 * builds a drawing modifier. Cases 9 and 10 are retry predicates that return a Boolean for a
 * failed request or a response. Case 11 and the fallback are measure blocks that measure one child
 * with padded constraints and report a size reduced by that padding.
 */
package app.ui

import app.compose2.BottomNavigation
import app.compose2.ButtonRowContent
import app.content.LayoutApplier
import app.draw.DrawModifiers
import app.feed.ui.Extra
import app.graphics.ColorKt
import app.graphics.ColorValue
import app.http.RequestTimeoutException
import app.http.RetryConfig
import app.http.RetrySupport
import app.http.request.Request
import app.http.request.RequestBuilder
import app.http.response.Response
import coroutines.util.ExceptionUnwrapper
import app.insets.ClickableKt
import app.insets.SafeContentPadding
import app.layout.Layouts
import app.layout.Paddings
import app.layout.RowScope
import app.layout.SizeModifiers
import app.measure.Measurable
import app.measure.ScaffoldKt
import app.modifier.Modifier
import app.network.ConnectTimeoutException
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.scaffold.WidgetsKt
import app.text.ColorDrawer
import app.theme.ColorLocals
import app.theme.LocalTypes
import app.unit.Constraints
import app.unit.ConstraintsKt
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/** Several small composable, retry and layout lambdas sharing one class; [caseIndex] selects the body. */
class RetryAndLayoutLambda(val caseIndex: Int) : Function3<Any, Any, Any, Any> {

    /**
     * Each branch casts its arguments to the types it expects, so a caseIndex paired with the
     * wrong argument types fails with a ClassCastException. The return value is Unit for the
     * content cases, a Modifier for case 8, a Boolean for the retry cases and the layout result
     * for the measure cases.
     */
    override fun invoke(param1: Any, param2: Any, param3: Any): Any {
        return when (caseIndex) {
            0 -> {
                val settings = param1 as SettingsFragment
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                // Bits 1 and 2 (mask 6) of the flags hold the parameter's change state. When both
                // are clear, the composer is asked whether the value changed, which sets 4 for
                // changed or 2 for unchanged. For example, flags 16 with an unchanged value
                // becomes 18.
                val dirty = if (flags and 6 == 0) {
                    flags or if (composer.changed(settings)) 4 else 2
                } else {
                    flags
                }
                // The second argument is false only when dirty and 19 equals 18, meaning bit 16
                // and the unchanged bit 2 are set and bit 1 is clear. For example, 18 gives false,
                // while 20 (16 plus the changed bit 4) gives true.
                if (composer.shouldExecute(dirty and 1, dirty and 19 != 18)) {
                    // Full-width line with vertical padding, filled with the scope's color
                    Layouts.box(
                        LayoutApplier.background(
                            SizeModifiers.height(
                                Paddings.paddingSymmetric(Modifier, 0.0f, Dimens.dividerPadding, 1).then(SizeModifiers.fillMaxWidth),
                                Dimens.dividerThickness
                            ),
                            settings.color,
                            ColorKt.rectangleShape
                        ),
                        composer,
                        0
                    )
                } else {
                    // When the body does not run, the group's earlier content is kept as it was.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                // Cases 1 to 4 and case 6 emit nothing. With no parameter-state bits to check,
                // they compare only bits 1 and 16 before skipping.
                if (!composer.shouldExecute(flags and 1, flags and 17 != 16)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                if (!composer.shouldExecute(flags and 1, flags and 17 != 16)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                param1 as RowScope
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                if (!composer.shouldExecute(flags and 1, flags and 17 != 16)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                param1 as RowScope
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                if (!composer.shouldExecute(flags and 1, flags and 17 != 16)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val boolean = param1 as Boolean
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                val dirty = if (flags and 6 == 0) {
                    flags or if (composer.changed(boolean)) 4 else 2
                } else {
                    flags
                }
                if (composer.shouldExecute(dirty and 1, dirty and 19 != 18)) {
                    // The two branches open replace groups with different keys, so the composer
                    // treats switching between them as a content change. Only the false branch
                    // draws the bottom navigation.
                    if (!boolean) {
                        composer.startReplaceGroup(1215140034)
                        BottomNavigation.shared.draw(composer, 6)
                    } else {
                        composer.startReplaceGroup(1210185118)
                    }
                    // This closes whichever of the two replace groups was opened above.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                param1 as Boolean
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                if (!composer.shouldExecute(flags and 1, flags and 17 != 16)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val extra = param1 as Extra
                val composer = param2 as ComposerImpl
                val flags = param3 as Int
                val dirty = if (flags and 6 == 0) {
                    flags or if (composer.changed(extra)) 4 else 2
                } else {
                    flags
                }
                if (composer.shouldExecute(dirty and 1, dirty and 19 != 18)) {
                    // The style is built from colors remembered in the composition. It is then
                    // written, together with WidgetsKt.content, into the state holders of the
                    // Extra passed in.
                    val style = BottomNavigation.createStyle(
                        ButtonRowContent.rememberColors(ColorValue.defaultColor, true, true, composer, 438),
                        composer,
                        30
                    )
                    extra.navigationStyle.value = style
                    val content = WidgetsKt.content
                    extra.content.value = content
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val input = param1 as Modifier
                val composer = param2 as ComposerImpl
                param3 as Int
                // This modifier factory runs inside its own replace group, which is closed just
                // before the result is returned.
                composer.startReplaceGroup(-2126899193)
                val types = (composer.consume(ColorLocals.current) as LocalTypes).color
                val type = composer.changed(types)
                var nextVal = composer.rememberedValue()
                // A new ColorDrawer is created only when the consumed color changed or nothing is
                // remembered yet. Otherwise the stored draw lambda is reused.
                if (type || nextVal === Composer.Empty) {
                    nextVal = ColorDrawer(types, 0)
                    composer.updateRememberedValue(nextVal)
                }
                // The caller's modifier is kept, and the draw-behind step is chained after it.
                val result = input.then(DrawModifiers.drawBehind(Modifier, nextVal as Function1<*, *>))
                composer.end(false)
                result
            }
            9 -> {
                param1 as RetryConfig
                param2 as RequestBuilder
                val throwable = param3 as Throwable
                val logger = RetrySupport.logger
                // The throwable is unwrapped before the type checks, so a timeout wrapped inside
                // another exception still counts. Cancellation is checked on the original
                // throwable.
                val unwrapped = ExceptionUnwrapper.unwrap(throwable)
                // Timeouts and cancellation are not retried
                if (unwrapped is RequestTimeoutException || unwrapped is ConnectTimeoutException || unwrapped is SocketTimeoutException || throwable is CancellationException) {
                    false
                } else {
                    true
                }
            }
            10 -> {
                param1 as RetryConfig
                param2 as Request
                val response = param3 as Response
                // For example, status 503 gives true, while 404 and 600 give false.
                val status = response.status().value
                // Only server errors (5xx) are retried
                if (500 > status || status >= 600) false else true
            }
            11 -> {
                val measure = param1 as ScaffoldKt
                val measurable = param2 as Measurable
                val constraints = param3 as Constraints
                // The horizontal padding is converted to p pixels, and the child is measured with
                // constraints offset by 2p in width. The reported width is the child's width minus
                // 2p. For example, with p equal to 8 and a child 200 wide, the layout is 184 wide
                // and keeps the child's height.
                val padding = measure.roundToPx(ClickableKt.horizontal)
                val value = constraints.value
                val doublePadding = 2 * padding
                val result = measurable.measure(ConstraintsKt.offset(doublePadding, 0, value))
                val height = result.height
                measure.layout(result.width - doublePadding, height, emptyMap(), SafeContentPadding(result, padding, 1))
            }
            else -> {
                val measure = param1 as ScaffoldKt
                val measurable = param2 as Measurable
                val constraints = param3 as Constraints
                // This is the vertical counterpart of case 11. The constraints are offset by 2p in
                // height, and the reported height is the child's height minus 2p, while the width
                // is unchanged. SafeContentPadding gets 0 here instead of 1.
                val padding = measure.roundToPx(ClickableKt.vertical)
                val value = constraints.value
                val doublePadding = 2 * padding
                val result = measurable.measure(ConstraintsKt.offset(0, doublePadding, value))
                val height = result.height - doublePadding
                measure.layout(result.width, height, emptyMap(), SafeContentPadding(result, padding, 0))
            }
        }
    }
}
