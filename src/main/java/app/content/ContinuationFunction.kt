/*
 * Packs many small callbacks into one function type: each ContinuationFunction holds a case index,
 * a receiver and an argument, and invoke casts the two values to the types that case expects
 * before running its one action. Nothing is shared between instances and nothing is checked when
 * one is built, so a receiver or argument of the wrong type fails with a ClassCastException only
 * when invoke runs. Most cases return Unit, while others return a built object, text, an offset, a
 * path string, a Boolean or a resolved DI value, so a caller must know which case it created.
 * PainterNode relies on case 0 to build its outline while its reads are observed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.content

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.util.Base64
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.pager.PagerIntervalContent
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.platform.AndroidClipboardManager
import androidx.compose.ui.platform.EncodeHelper
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.round
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.navigation.compose.DialogNavigator
import app.route.Route as IntegrityStage
import io.ktor.http.Url
import app.consent3.LinkElement as ConsentLinkElement
import app.news.ui.NewsSwipeVideoItem
import app.news.ui.SwipeFeedViewModel
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import notification.bff.BffNotificationGroup
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import org.kodein.di.android.LazyContextDIPropertyDelegateProvider
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity
import viewmodels.LinkElement

/**
 * caseIndex picks the branch in invoke, and receiver and argument are stored untyped and cast only
 * there, so their types must match the chosen case. Any index that no branch lists, including a
 * negative one, reaches the final branch, which resolves a DI property delegate for the receiver
 * from the argument provider and returns its value.
 */
class ContinuationFunction(val caseIndex: Int, val receiver: Any?, val argument: Any?) : () -> Any? {

    /**
     * Shortcut for case 22 (0x16): navigatorState becomes the receiver and entry the argument.
     */
    constructor(navigatorState: NavigatorState, entry: NavBackStackEntry, flag: Boolean) : this(22, navigatorState, entry)

    /**
     * Shortcut for case 25 (0x19): scope becomes the receiver, and block becomes the argument,
     * which that case casts to a suspending lambda with no parameters.
     */
    constructor(scope: CoroutineScope, block: Function1<*, *>) : this(25, scope, block)

    /**
     * Each call runs exactly one branch and caches nothing, so invoking the same instance twice
     * repeats its side effect, such as a second clipboard write, a second activity start or a
     * second launch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Sentinel for an unspecified packed offset.
        var unspecifiedOffset = 9205357640488583168L
        return when (caseIndex) {
            // Builds the outline of the node's shape for the current draw size and layout
            // direction and parks it in pendingPainter, where PainterNode.draw takes it as soon as
            // observeReads returns. The shape must be non-null, or the !! throws.
            0x00 -> {
                val node = receiver as PainterNode
                val scope = argument as LayoutNodeDrawScope
                node.pendingPainter = node.shape!!.createOutline(scope.size, scope.layoutDirection, scope)
                return Unit
            }
            0x01 -> {
                val layerUtils = LocalPinnableContainer
                // The pinnable container is read as the focusable node sees it and handed out
                // through the receiver's Ref, because this case itself returns Unit.
                val offset = (argument as FocusableNode).currentValueOf(layerUtils)
                (receiver as Ref.ObjectRef<Any?>).element = offset
                return Unit
            }
            0x02 -> {
                val integrity = IntegrityStage.INITIAL_INTEGRITY
                val stage = receiver as IntegrityStage
                val activity: Activity = argument as BackBtnWithTitleActivity
                // At the initial integrity stage the whole task is sent to the background and the
                // activity stays alive; at any other stage only this activity is finished.
                if (stage == integrity) {
                    activity.moveTaskToBack(true)
                } else {
                    activity.finish()
                }
                return Unit
            }
            // Copies text to the system clipboard. When the annotated text carries span styles,
            // each style is serialised into an Annotation over its range; otherwise the plain
            // string goes out unchanged.
            0x03 -> {
                val plainText = argument as String
                var text: CharSequence = plainText
                val annotated = AnnotatedString(plainText)
                val clipboard = receiver as AndroidClipboardManager
                var spans: List<*> = emptyList<Any?>()
                val spanStyles: List<*>? = annotated.spanStylesOrNull
                // Null span styles are treated as the empty list, so text with no styles stays a
                // plain String and skips the whole encoding block.
                if ((spanStyles ?: spans).isNotEmpty()) {
                    // Each span style is written to a parcel and attached as a Base64 annotation.
                    val spannable = SpannableString(text)
                    val parcelable = EncodeHelper()
                    parcelable.reset()
                    if (spanStyles != null) {
                        spans = spanStyles
                    }
                    val size = spans.size
                    // Ranges are handled in list order, and each becomes its own Annotation, so
                    // overlapping styles give overlapping annotations.
                    for (index in 0 until size) {
                        val span = spans[index] as AnnotatedString.Range<*>
                        val spanStyle = span.item as SpanStyle
                        // A fresh parcel for each span style.
                        parcelable.reset()
                        // Each field is written only when set, as a one-byte tag from 1 to 12
                        // followed by its value. Unspecified colours, font size and letter spacing
                        // are left out, so a style with nothing set encodes to an empty payload.
                        val fg = spanStyle.color
                        val unspecifiedColor = Color.Unspecified
                        if (fg != unspecifiedColor) {
                            parcelable.encode(1.toByte())
                            parcelable.encode(spanStyle.color)
                        }
                        val fontFamily = TextUnit.Unspecified
                        val fontSize = spanStyle.fontSize
                        if (fontSize != fontFamily) {
                            parcelable.encode(2.toByte())
                            parcelable.encode(fontSize)
                        }
                        spanStyle.fontWeight?.let {
                            parcelable.encode(3.toByte())
                            parcelable.encode(it)
                        }
                        spanStyle.fontStyle?.let {
                            parcelable.encode(4.toByte())
                            val value = it.value
                            // Writes 1 only when the style value is exactly 1. For example, a
                            // value of 1 gives 1, while 0 or 2 gives 0.
                            parcelable.encode(if (value == 0 || value != 1) 0.toByte() else 1.toByte())
                        }
                        spanStyle.fontSynthesis?.let {
                            parcelable.encode(5.toByte())
                            // The four known synthesis values map to 0 through 3, and any other
                            // value falls back to 0, the same byte as None.
                            parcelable.encode(when (it) {
                                FontSynthesis.None -> 0
                                FontSynthesis.All -> 1
                                FontSynthesis.Weight -> 2
                                FontSynthesis.Style -> 3
                                else -> 0
                            }.toByte())
                        }
                        spanStyle.fontFeatureSettings?.let {
                            parcelable.encode(6.toByte())
                            parcelable.encode(it)
                        }
                        val letterSpacing = spanStyle.letterSpacing
                        // Letter spacing is compared with fontFamily, the same unspecified
                        // TextUnit used for the font size check.
                        if (letterSpacing != fontFamily) {
                            parcelable.encode(7.toByte())
                            parcelable.encode(letterSpacing)
                        }
                        spanStyle.baselineShift?.let {
                            parcelable.encode(8.toByte())
                            parcelable.encode(it.multiplier)
                        }
                        spanStyle.textGeometricTransform?.let {
                            parcelable.encode(9.toByte())
                            parcelable.encode(it.scaleX)
                            parcelable.encode(it.skewX)
                        }
                        val background = spanStyle.background
                        if (background != unspecifiedColor) {
                            parcelable.encode(10.toByte())
                            parcelable.encode(background)
                        }
                        spanStyle.textDecoration?.let {
                            parcelable.encode(11.toByte())
                            parcelable.encode(it.mask)
                        }
                        spanStyle.shadow?.let {
                            parcelable.encode(12.toByte())
                            parcelable.encode(it.color)
                            // The packed offset holds x in its high 32 bits and y in its low 32
                            // bits, and each half is turned back into a Float. For an offset of
                            // (3f, 4f), the shift yields the bits of 3f and the mask the bits of
                            // 4f.
                            val b = it.offset.packedValue
                            parcelable.encode(Float.fromBits((b shr 32).toInt()))
                            parcelable.encode(Float.fromBits((b and 0xffffffffL).toInt()))
                            parcelable.encode(it.blurRadius)
                        }
                        val encoded = parcelable.encodedString()
                        val annotation = Annotation("androidx.compose.text.SpanStyle", encoded)
                        // The annotation covers exactly the span's start to end.
                        // SPAN_EXCLUSIVE_EXCLUSIVE stops it from widening when text is inserted at
                        // either edge.
                        spannable.setSpan(annotation, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    text = spannable
                }
                // Styled or not, the clip carries the label "plain text" and replaces the current
                // primary clip.
                clipboard.nativeClipboard.setPrimaryClip(ClipData.newPlainText("plain text", text))
                return Unit
            }
            // Detaches the listener in argument from the receiver's preferences, so it gets no
            // further change callbacks from them.
            0x04 -> {
                (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as SharedPreferences.OnSharedPreferenceChangeListener)
                return Unit
            }
            0x05 -> {
                (receiver as (Any?) -> Any?).invoke(argument)
                return Unit
            }
            0x06 -> {
                // A link with no url does nothing. Otherwise the url is placed after mailto:, so
                // the started activity gets an email address to write to.
                val email = (receiver as LinkElement).url ?: return Unit
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:$email")
                (argument as Context).startActivity(intent)
                return Unit
            }
            0x07 -> {
                // Here the link is the argument and the URI handler is the receiver, the reverse
                // of the order in the mailto case above.
                val url = (argument as ConsentLinkElement).url
                (receiver as UriHandler).openUri(url)
                return Unit
            }
            0x08 -> {
                val state = receiver as SaveableStateRegistry
                val registry = argument as SaveableStateHolder
                // The holder wraps the registry with an empty map of restored values, so lazy
                // items start with no saved state of their own.
                return LazySaveableStateHolder(state, emptyMap<String, List<Any?>>(), registry)
            }
            0x09 -> {
                val value = (receiver as State<*>).value as LazyLayoutIntervalContent<PagerIntervalContent>
                val provider = argument as PagerState
                val range = provider.nearestRange
                // The key-index map spans only the pager's nearestRange of items rather than the
                // whole content.
                val items = NearestRangeKeyIndexMap(range, value)
                return PagerLazyLayoutItemProvider(provider, value, items)
            }
            0x0A -> {
                val connection = receiver as Http2Connection
                val stream = argument as Http2Stream
                // If the listener throws an IOException, the failure is logged through the
                // platform and the stream is closed with PROTOCOL_ERROR. An IOException from that
                // close is dropped, so every path returns Unit.
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Platform.get().log("Http2Connection.Listener failure for " + connection.connectionName, 4, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (e1: IOException) {
                        return Unit
                    }
                }
                return Unit
            }
            0x0B -> {
                val reader = receiver as Http2Connection.ReaderRunnable
                val settings = argument as Settings
                // The connection's settings queue, writer lock and streams are its own: the reader
                // merges the new settings into the peer's (the new ones override), writes the
                // acknowledgement, hands the merged settings to the listener on the settings queue
                // and adds the change of the initial window size to every open stream.
                reader.applyAndAckSettings(false, settings)
                return Unit
            }
            0x0C -> {
                val connection = receiver as Http2Connection
                // The Ref's element must already hold a Settings by the time invoke runs, or the
                // cast fails.
                connection.listener.onSettings(connection, (argument as Ref.ObjectRef<*>).element as Settings)
                return Unit
            }
            0x0D -> {
                val context = receiver as Context
                // Opens the notification topic list, and the group's displayName fills both the
                // section id extra and the section title extra.
                val intent = Intent(context, BackBtnWithTitleActivity::class.java)
                intent.putExtra("fragment", "NOTIFICATION_TOPIC_LIST")
                val group = argument as BffNotificationGroup
                intent.putExtra("local_topics_section_id", group.displayName)
                intent.putExtra("local_topics_section_title", group.displayName)
                context.startActivity(intent)
                return Unit
            }
            0x0E -> {
                val viewModel = receiver as SwipeFeedViewModel
                // The flag is cleared before loadPlaylist starts, so it is already false while the
                // load runs.
                viewModel.playlistLoaded = false
                viewModel.loadPlaylist(argument as Context)
                return Unit
            }
            0x0F -> {
                // A null callback makes this case do nothing, and the argument is cast only when
                // the callback exists.
                val callback = receiver as ((NewsSwipeVideoItem) -> Unit)?
                callback?.invoke(argument as NewsSwipeVideoItem)
                return Unit
            }
            0x10 -> {
                val newValue = receiver as TextFieldValue
                val state = argument as MutableState<Any?>
                val selection = (state.value as TextFieldValue).selection
                // The state is written only when the selection or the composition differs from the
                // stored value. For example, with selection 2..2 and the composition unchanged,
                // nothing is written even if the text differs.
                if (newValue.selection == selection) {
                    val composition = (state.value as TextFieldValue).composition
                    if (newValue.composition != composition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                return Unit
            }
            0x11 -> {
                val holder = receiver as TextLinkScope?
                var result: AnnotatedString?
                if (holder != null) {
                    // The link scope's annotators (its own list) run in list order on one builder,
                    // and the result is cached back into its text.
                    result = holder.applyAnnotators()
                    if (result != null) {
                        return result
                    }
                }
                // Without a link scope, or when its annotators give null, the argument text is
                // returned unchanged.
                result = argument as AnnotatedString
                return result
            }
            0x12 -> {
                // Runs the argument and stores its result in the receiver's Ref, while this case
                // itself returns Unit.
                val value = (argument as () -> Any?).invoke()
                (receiver as Ref.ObjectRef<Any?>).element = value
                return Unit
            }
            0x13 -> {
                val coordinates = (argument as () -> Any?).invoke() as LayoutCoordinates
                // Coordinates are fetched fresh on each call, and the provider's position is
                // rounded to whole pixels, so the result is an integer offset; for example, (10.4,
                // 3.6) becomes (10, 4).
                val size = (receiver as TextContextMenuDataProvider).position(coordinates).round()
                return size
            }
            0x14 -> {
                (receiver as TextContextMenuItem).onClick.invoke(argument as TextContextMenuSession)
                return Unit
            }
            0x15 -> {
                val classification = argument as TextClassification
                val text = classification.text
                // The request code comes from the text's hash, or 0 when there is no text. Equal
                // text therefore reuses one request code, and FLAG_UPDATE_CURRENT then refreshes
                // that PendingIntent with the new intent's extras.
                val requestCode = text?.hashCode() ?: 0
                val intent = classification.intent
                val pendingIntent = PendingIntent.getActivity(receiver as Context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // From API 34 the send explicitly allows a background activity start, and a
                // cancelled PendingIntent is only logged. Below 34, send is called plainly and a
                // CanceledException is not caught here.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        val options = ActivityOptions.makeBasic()
                        pendingIntent.send(options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                return Unit
            }
            0x16 -> {
                val navigatorState = receiver as NavigatorState
                val entry = argument as NavBackStackEntry
                // The state's lock and back stack are its own: its pop keeps only the entries before
                // the first match, so entry and everything after it are dropped.
                navigatorState.pop(entry, false)
                return Unit
            }
            0x17 -> {
                // The magnifier size is read from the State each time the case runs, so the centre
                // follows the latest size.
                val size = ((argument as State<*>).value as IntSize)
                val manager = receiver as SelectionManager
                // The magnifier follows the dragged handle's anchor; a null handle or selection
                // gives the unspecified offset, and the cursor handle throws.
                return calculateSelectionMagnifierCenterAndroid(manager, size)
            }
            0x18 -> {
                val size = ((argument as State<*>).value as IntSize)
                val manager = receiver as TextFieldSelectionManager
                // Centred on the dragged handle's line, clamped to the line's ends; the unspecified
                // offset when the drag is further from the line than half the magnifier's width.
                return calculateSelectionMagnifierCenterAndroid(manager, size)
            }
            0x19 -> {
                val start = CoroutineStart.UNDISPATCHED
                val block = argument as suspend () -> Unit
                // block is wrapped as the launch body. UNDISPATCHED runs it on the calling thread
                // until its first suspension, before launch returns.
                val function: suspend CoroutineScope.() -> Unit = { block() }
                (receiver as CoroutineScope).launch(start = start, block = function)
                return Unit
            }
            0x1A -> {
                (receiver as DialogNavigator).popBackStack(argument as NavBackStackEntry, false)
                return Unit
            }
            0x1B -> {
                // An empty receiver list skips parsing and returns the empty string.
                if (!(receiver as ArrayList<*>).isEmpty()) {
                    val url = argument as Url
                    // The search starts just past the scheme and ://, so the first slash found
                    // begins the path; for a four-letter scheme it starts at index 7. The path
                    // ends at the first ? or # after it, or at the end of the string, and a url
                    // with no such slash gives the empty string.
                    val pathStart = url.toString().indexOf('/', url.protocol.name.length + 3)
                    if (pathStart != -1) {
                        val urlString = url.toString()
                        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart, false)
                        return if (pathEnd == -1) {
                            urlString.substring(pathStart)
                        } else {
                            urlString.substring(pathStart, pathEnd)
                        }
                    }
                }
                return ""
            }
            0x1C -> {
                val sheetState = receiver as SheetState
                // Partial expansion is launched only if the sheet's confirmValueChange accepts
                // PartiallyExpanded, and the case returns true whether or not it was launched.
                if (sheetState.anchoredDraggableState.confirmValueChange.invoke(SheetValue.PartiallyExpanded)) {
                    val function: suspend CoroutineScope.() -> Unit = { sheetState.partialExpand() }
                    (argument as CoroutineScope).launch(block = function)
                }
                return true
            }
            else -> return (argument as LazyContextDIPropertyDelegateProvider).provideDelegate(receiver, null).value
        }
    }
}
