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
import app.consent3.LinkElement as ConsentLinkElement
import app.news.ui.NewsSwipeVideoItem
import app.news.ui.SwipeFeedViewModel
import integrity.IntegrityStage
import java.io.IOException
import kotlin.jvm.internal.Ref
import notification.bff.BffNotificationGroup
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity
import viewmodels.LinkElement

/**
 * Dispatches on caseIndex; each case casts receiver and argument to the types it expects, so a
 * mismatched pair throws ClassCastException. Any index not listed falls through to the final
 * branch.
 */
class ContinuationFunction(val caseIndex: Int, val receiver: Any?, val argument: Any?) : () -> Any? {

    /**
     * Selects case 0x16; flag plays no part in the result.
     */
    constructor(navigatorState: Y3.l, entry: Y3.i_2, flag: Boolean) : this(22, navigatorState, entry)

    /**
     * Selects case 0x19, with block as the argument.
     */
    constructor(scope: dc.B_2, block: Function1<*, *>) : this(25, scope, block as va.i_2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Sentinel for an unspecified packed offset.
        var unspecifiedOffset = 9205357640488583168L
        return when (caseIndex) {
            0x00 -> {
                val node = receiver as PainterNode
                val scope = argument as Y0.J_2
                // Writes the result to pendingPainter, which PainterNode reads and clears right
                // after this call.
                node.pendingPainter = node.shape!!.a(scope.r.d(), scope.layoutDirection, scope)
                return Unit
            }
            0x01 -> {
                val layerUtils = W0.h0_2.a
                val offset = Y0.l.h(argument as A.F0_2, layerUtils)
                (receiver as Ref.ObjectRef<Any?>).element = offset
                return Unit
            }
            0x02 -> {
                val integrity = IntegrityStage.INITIAL_INTEGRITY
                val stage = receiver as IntegrityStage
                val activity: Activity = argument as BackBtnWithTitleActivity
                // At the initial integrity stage the task is sent to the back, keeping the
                // activity alive. Any other stage finishes it.
                if (stage == integrity) {
                    activity.moveTaskToBack(true)
                } else {
                    activity.finish()
                }
                return Unit
            }
            0x03 -> {
                val plainText = argument as String
                var text: CharSequence = plainText
                val annotated = j1.g_2(plainText)
                val clipboard = receiver as Z0.j_2
                var spans: List<*> = emptyList<Any?>()
                val spanStyles: List<*>? = annotated.t
                if ((spanStyles ?: spans).isNotEmpty()) {
                    // Each span style is written to a parcel and attached as a Base64 annotation.
                    val spannable = SpannableString(text)
                    val parcelable = V6.o_2(5)
                    parcelable.s = Parcel.obtain()
                    if (spanStyles != null) {
                        spans = spanStyles
                    }
                    val size = spans.size
                    for (index in 0 until size) {
                        val span = spans[index] as j1.e_2
                        val spanStyle = span.a as app.serialization.F_2
                        (parcelable.s as Parcel).recycle()
                        parcelable.s = Parcel.obtain()
                        val fg = spanStyle.a.b()
                        val unspecifiedColor = F0.u_2.h
                        if (!F0.u_2.c(fg, unspecifiedColor)) {
                            // Every field written is preceded by a one-byte tag from 1 to 12.
                            // Fields at their unspecified default are skipped entirely.
                            parcelable.r(1)
                            parcelable.w(spanStyle.a.b())
                        }
                        val fontFamily = v1.o_2.c
                        val fontSize = spanStyle.b
                        if (!v1.o_2.a(fontSize, fontFamily)) {
                            parcelable.r(2)
                            parcelable.u(fontSize)
                        }
                        spanStyle.c?.let {
                            parcelable.r(3)
                            (parcelable.s as Parcel).writeInt(it.r)
                        }
                        spanStyle.d?.let {
                            parcelable.r(4)
                            val value = it.a
                            // Only a value of exactly 1 is written as byte 1; every other value,
                            // including 0, is written as 0.
                            parcelable.r(if (value == 0 || value != 1) 0.toByte() else 1.toByte())
                        }
                        spanStyle.e?.let {
                            parcelable.r(5)
                            // Maps 0, 65535, 1 and 2 to bytes 0, 1, 2 and 3. Any other value is
                            // also written as 0.
                            parcelable.r(when (it.a) {
                                0 -> 0
                                65535 -> 1
                                1 -> 2
                                2 -> 3
                                else -> 0
                            }.toByte())
                        }
                        spanStyle.g?.let {
                            parcelable.r(6)
                            (parcelable.s as Parcel).writeString(it)
                        }
                        val letterSpacing = spanStyle.h
                        if (!v1.o_2.a(letterSpacing, fontFamily)) {
                            parcelable.r(7)
                            parcelable.u(letterSpacing)
                        }
                        spanStyle.i?.let {
                            parcelable.r(8)
                            parcelable.t(it.a)
                        }
                        spanStyle.j?.let {
                            parcelable.r(9)
                            parcelable.t(it.a)
                            parcelable.t(it.b)
                        }
                        val background = spanStyle.l_2
                        if (!F0.u_2.c(background, unspecifiedColor)) {
                            parcelable.r(10)
                            parcelable.w(background)
                        }
                        spanStyle.m?.let {
                            parcelable.r(11)
                            (parcelable.s as Parcel).writeInt(it.a)
                        }
                        spanStyle.n?.let {
                            parcelable.r(12)
                            parcelable.w(it.a)
                            val b = it.b
                            // The packed long is written as two floats, high 32 bits first.
                            parcelable.t(Float.fromBits((b shr 32).toInt()))
                            parcelable.t(Float.fromBits((b and 0xffffffffL).toInt()))
                            parcelable.t(it.c)
                        }
                        // Flags 0 is Base64.DEFAULT, which inserts line breaks into long output.
                        val encoded = Base64.encodeToString((parcelable.s as Parcel).marshall(), 0)
                        val annotation = Annotation("androidx.compose.text.SpanStyle", encoded)
                        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does
                        // not extend it.
                        spannable.setSpan(annotation, span.b, span.c, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    text = spannable
                }
                // When there are no span styles, the plain string is copied with no annotations.
                clipboard.a.setPrimaryClip(ClipData.newPlainText("plain text", text))
                return Unit
            }
            0x04 -> {
                (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as SharedPreferences.OnSharedPreferenceChangeListener)
                return Unit
            }
            0x05 -> {
                (receiver as (Any?) -> Any?).invoke(argument)
                return Unit
            }
            0x06 -> {
                // A null url returns without launching anything. If no app handles mailto,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                val email = (receiver as LinkElement).url ?: return Unit
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:$email")
                (argument as Context).startActivity(intent)
                return Unit
            }
            0x07 -> {
                val url = (argument as ConsentLinkElement).url
                (receiver as Z0.X_2).a(url)
                return Unit
            }
            0x08 -> {
                val state = receiver as v0.f_2
                val registry = argument as v0.d_2
                return J.a0_2(state, emptyMap<Any?, Any?>(), registry)
            }
            0x09 -> {
                val value = (receiver as k0.F_2<*>).value as K.v_2
                val provider = argument as K.b_2
                val range = (provider.d.f as J.G_2<*>).value as Ka.g_2
                val items = Ic.i_2(range, value)
                return K.w_2(provider, value, items)
            }
            0x0A -> {
                val connection = receiver as Kc.p_2
                val stream = argument as Kc.x_2
                try {
                    connection.r.c(stream)
                } catch (e: IOException) {
                    // After logging at level 4, the stream is reset with PROTOCOL_ERROR. An
                    // IOException raised by that reset is swallowed.
                    Nc.e_2.a.j(4, "Http2Connection.Listener failure for " + connection.t, e)
                    try {
                        stream.c(Kc.b_2.PROTOCOL_ERROR, e)
                    } catch (e1: IOException) {
                        return Unit
                    }
                }
                return Unit
            }
            0x0B -> {
                val reader = receiver as Fb.B_2
                val settings = argument as Kc.B_2
                val newPeerSettings = Ref.ObjectRef<Any?>()
                val connection = reader.t as Kc.p_2
                var delta = 0L
                var streamsToNotify: Array<Kc.x_2>? = null
                // Lock order is connection.N first, then connection. Code that takes these two
                // monitors in the other order could deadlock against this block.
                synchronized(connection.N) {
                    synchronized(connection) {
                        val previous = connection.I
                        val merged = Kc.B_2()
                        // Previous settings go in first and the new ones second, so values present
                        // in settings override the previous ones.
                        merged.b(previous)
                        merged.b(settings)
                        newPeerSettings.element = merged
                        // Difference in a() between the merged and previous settings. For example,
                        // 100 before and 250 after gives a delta of 150, which is added to every
                        // open stream's v.
                        delta = merged.a().toLong() - previous.a()
                        if (delta != 0L && !connection.s.isEmpty()) {
                            streamsToNotify = connection.s.values.toTypedArray()
                        }
                        connection.I = newPeerSettings.element as Kc.B_2
                        // The listener call runs later on queue A as case 0x0C. It reads the
                        // merged settings through the shared ObjectRef.
                        Gc.b_2.c(connection.A, connection.t + " onSettings", 0L, ContinuationFunction(0x0C, connection, newPeerSettings), 6)
                    }
                    try {
                        // A write failure here tears down the whole connection with PROTOCOL_ERROR
                        // as both error codes.
                        connection.N.b(newPeerSettings.element as Kc.B_2)
                    } catch (e: IOException) {
                        val errorCode = Kc.b_2.PROTOCOL_ERROR
                        connection.b(errorCode, errorCode, e)
                    }
                }
                // Streams are captured under the connection lock but adjusted after it is
                // released, each under its own monitor. A negative delta lowers v without waking
                // waiters.
                streamsToNotify?.forEach { stream ->
                    synchronized(stream) {
                        stream.v += delta
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
                return Unit
            }
            0x0C -> {
                val connection = receiver as Kc.p_2
                connection.r.b(connection, (argument as Ref.ObjectRef<*>).element as Kc.B_2)
                return Unit
            }
            0x0D -> {
                val context = receiver as Context
                val intent = Intent(context, BackBtnWithTitleActivity::class.java)
                intent.putExtra("fragment", "NOTIFICATION_TOPIC_LIST")
                val group = argument as BffNotificationGroup
                // displayName serves as both the section id and the section title.
                intent.putExtra("local_topics_section_id", group.displayName)
                intent.putExtra("local_topics_section_title", group.displayName)
                context.startActivity(intent)
                return Unit
            }
            0x0E -> {
                val viewModel = receiver as SwipeFeedViewModel
                viewModel.playlistLoaded = false
                viewModel.loadPlaylist(argument as Context)
                return Unit
            }
            0x0F -> {
                val callback = receiver as ((NewsSwipeVideoItem) -> Unit)?
                callback?.invoke(argument as NewsSwipeVideoItem)
                return Unit
            }
            0x10 -> {
                val newValue = receiver as o1.t_2
                val state = argument as k0.a0_2<Any?>
                val selection = (state.value as o1.t_2).b
                // State is written when the selection differs, or when it matches but c differs.
                // An identical selection and c leave state untouched.
                if (app.serialization.M_2.b(newValue.b, selection)) {
                    val composition = (state.value as o1.t_2).c
                    if (newValue.c != composition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                return Unit
            }
            0x11 -> {
                val holder = receiver as O.E0_2?
                var result: j1.g_2?
                if (holder != null) {
                    val transformations = holder.c
                    if (transformations.isEmpty()) {
                        result = holder.b
                    } else {
                        val original = holder.b
                        // Transformations run in list order on one builder, and the result is
                        // cached back into holder.b.
                        val builder = O.i0_2(original)
                        val size = transformations.size
                        for (index in 0 until size) {
                            (transformations[index] as (O.i0_2) -> Any?).invoke(builder)
                        }
                        result = builder.b
                    }
                    holder.b = result
                    if (result != null) {
                        return result
                    }
                }
                // Used when holder is null or the computed result is null.
                result = argument as j1.g_2
                return result
            }
            0x12 -> {
                val value = (argument as () -> Any?).invoke()
                (receiver as Ref.ObjectRef<Any?>).element = value
                return Unit
            }
            0x13 -> {
                val coordinates = (argument as () -> Any?).invoke() as W0.x_2
                val size = ae.z0_2.h((receiver as V.e_2).e0(coordinates))
                return v1.j_2(size)
            }
            0x14 -> {
                (receiver as R.d_2).d.invoke(argument as R.g_2)
                return Unit
            }
            0x15 -> {
                val classification = argument as TextClassification
                val text = classification.text
                // A null text uses request code 0. FLAG_UPDATE_CURRENT means a later
                // classification with the same text hash replaces this intent's extras.
                val requestCode = text?.hashCode() ?: 0
                val intent = classification.intent
                val pendingIntent = PendingIntent.getActivity(receiver as Context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // From API 34 the send carries an options bundle, and a cancelled intent is only
                // logged. Below 34, CanceledException propagates.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        val options = ActivityOptions.makeBasic()
                        pendingIntent.send(F0.x_2.f(options).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                return Unit
            }
            0x16 -> {
                val navigatorState = receiver as Y3.l
                val entry = argument as Y3.i_2
                synchronized(navigatorState.a) {
                    val backStack = navigatorState.b
                    val current = backStack.value as Iterable<*>
                    val remaining = ArrayList<Any?>()
                    // Keeps only the items before the first match, so entry and everything after
                    // it are dropped. If entry is absent, the back stack is rewritten unchanged.
                    for (item in current) {
                        if (item as Y3.i_2 == entry) {
                            break
                        }
                        remaining.add(item)
                    }
                    backStack.j(null, remaining)
                }
                return Unit
            }
            0x17 -> {
                val size = ((argument as k0.a0_2<*>).value as v1.l).a
                val manager = receiver as Z.l0_2
                val selection = manager.f()
                if (selection != null) {
                    val handle = manager.e()
                    // Index 1 uses selection.a and index 2 uses selection.b. Index 3 throws
                    // because cursors are unsupported, and any other index throws. A null handle
                    // or selection returns the sentinel.
                    val index = if (handle == null) -1 else Z.m0_2.`$SwitchMap$O$L_2`[handle.ordinal]
                    if (index != -1) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    throw A5.h_2(0, 0)
                                }
                                throw IllegalStateException("SelectionContainer does not support cursor")
                            }
                            unspecifiedOffset = Z.n0_2.r(manager, size, selection.b)
                        } else {
                            unspecifiedOffset = Z.n0_2.r(manager, size, selection.a)
                        }
                    }
                }
                return E0.a_2(unspecifiedOffset)
            }
            0x18 -> {
                val size = ((argument as k0.a0_2<*>).value as v1.l).a
                val manager = receiver as Z.F0_2
                val dragPosition = manager.i()
                if (dragPosition != null) {
                    val annotatedText = manager.m()
                    if (annotatedText != null && annotatedText.s_3.length != 0) {
                        val handle = manager.q.value as O.L_2?
                        val index = if (handle == null) -1 else Z.H0_2.`$SwitchMap$O$L_2`[handle.ordinal]
                        if (index != -1) {
                            val packedOffset: Long
                            // Indexes 1 and 2 take the high 32 bits of the packed value, index 3
                            // the low 32 bits.
                            if (index != 1 && index != 2) {
                                if (index != 3) {
                                    throw A5.h_2(0, 0)
                                }
                                packedOffset = manager.n().b and 0xffffffffL
                            } else {
                                packedOffset = manager.n().b shr 32
                            }
                            val transformedOffset = packedOffset.toInt()
                            val state = manager.d
                            if (state != null) {
                                val layoutResult = state.d()
                                if (layoutResult != null) {
                                    val sameState = manager.d
                                    if (sameState != null) {
                                        val text = sameState.a.a
                                        if (text != null) {
                                            // Offset is clamped to the range 0 to the text length.
                                            val offset = app.ui3.R0_2.f(manager.b.b(transformedOffset), 0, text.s_3.length)
                                            val x = Float.fromBits((layoutResult.d(dragPosition.a) shr 32).toInt())
                                            val textLayout = layoutResult.a
                                            val paragraph = textLayout.b
                                            val line = paragraph.d(offset)
                                            val lineLeft = textLayout.e(line)
                                            val lineRight = textLayout.f(line)
                                            val clampedX = app.ui3.R0_2.e(x, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                            // The half-width is the high 32 bits of size halved
                                            // with integer division, for example 41 becomes 20.
                                            // With the line spanning 0 to 100, x = 130 clamps to
                                            // 100; the distance of 30 exceeds 20, so the sentinel
                                            // is returned. A zero size skips this distance check.
                                            if (v1.l.a(size, 0L) || !(Math.abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                                val lineTop = paragraph.f(line)
                                                val centerY = (paragraph.b(line) - lineTop) / 2 + lineTop
                                                // Packs clampedX into the high 32 bits and the
                                                // line's vertical centre into the low 32 bits.
                                                unspecifiedOffset = (clampedX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return E0.a_2(unspecifiedOffset)
            }
            0x19 -> {
                val start = dc.C_2.UNDISPATCHED
                val block = argument as va.i_2
                val function = Z.M0_2(block as (Any?) -> Any?, null)
                dc.D_2.y(receiver as dc.B_2, null, start, function, 1)
                return Unit
            }
            0x1A -> {
                (receiver as Z3.q_2).e(argument as Y3.i_2, false)
                return Unit
            }
            0x1B -> {
                if (!(receiver as ArrayList<*>).isEmpty()) {
                    val url = argument as aa.E_2
                    val pathStart = url.v.indexOf('/', url.x.r.length + 3)
                    if (pathStart != -1) {
                        val urlString = url.v
                        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart, false)
                        return if (pathEnd == -1) {
                            urlString.substring(pathStart)
                        } else {
                            urlString.substring(pathStart, pathEnd)
                        }
                    }
                }
                // An empty receiver list, or no '/' after that point, gives an empty string.
                return ""
            }
            0x1C -> {
                val sheetState = receiver as ui.layout.R1_2
                // The coroutine is launched only when the predicate accepts PartiallyExpanded. The
                // case returns true either way.
                if ((sheetState.d.d as (Any?) -> Any?).invoke(ui.layout.S1_2.PartiallyExpanded) as Boolean) {
                    val function = f0.g1_2(sheetState, null)
                    dc.D_2.y(argument as dc.B_2, null, null, function, 3)
                }
                return true
            }
            else -> return ae.s_2.f((argument as B.e_2).a.invoke() as Context, receiver)
        }
    }
}
