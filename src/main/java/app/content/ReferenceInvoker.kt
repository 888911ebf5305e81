/*
 * Exposes one Function1 whose invoke runs one of many unrelated behaviours, chosen by the caseId
 * fixed at construction, with the bound receiver and the single argument p1 as inputs. The
 * behaviours include releasing presses when a node loses focus, turning key events into text
 * edits, updating a session tracker from session events, building an HTTP client configuration,
 * applying pull-drag deltas and forwarding table invalidations to a remote service. Each case
 * reads only the receiver and p1, so one instance always drives the same target. Cases that run
 * only for their effects return Unit, and the others return the callee's result.
 */
package app.content

import actions.KeyCommandAction
import android.os.RemoteException
import android.util.Log
import android.view.KeyCharacterMap
import app.lambda.TextEditor
import app.session.NewSessionEvent
import app.session.RestoreSnapshotRequest
import app.session.SessionEndedEvent
import app.session.SessionEvent
import app.session.SessionRestoredEvent
import app.session.TakeSnapshotRequest
import app.session3.SessionTracker
import checks.Durations
import db.RemoteInvalidationClient
import db.TableObserverRegistry
import declarations.DeclarationScope
import editing.EditContext
import engine.HttpEngine
import geometry.Point
import gestures.PointHandler
import httpclient.ClientBuilder
import app.bundle.HttpClientConfig
import interaction.PressEvent
import keyinput.KeyEvents
import keyinput.KeyInput
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import naming.SymbolName
import nodes.NodeLocals
import parsing.TextParser
import placement.PositionNode
import placement.PositionRequest
import placement.PositionTask
import pulling.PullState
import registry.CallbackHost
import scopes.LazyScope
import scopes.ScopeMember
import scrolling.ScrollHandler
import scrolling.ScrollKeys
import snapshots.SnapshotRestorer
import sources.SourceElement
import sources.SourceResolver
import support.RequestDispatcher
import syntax.SyntaxNode
import textinput.CommitText
import timeout.TimeoutSettings
import tracking.SessionFactory

/**
 * Bound callable reference; [caseId] selects the target that [invoke] forwards to.
 */
class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseId: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature),
    Function1<Any?, Any?> {

    /**
     * Each branch casts receiver and p1 to the types it expects, so an instance built with a
     * caseId that does not match its receiver or argument fails with ClassCastException when
     * invoked.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val focused = p1 as Boolean
            val node = receiver as Event2
            // Gaining focus only delegates to the node; losing focus releases held presses, clears
            // the press state and only then calls afterFocusLost.
            if (focused) node.onFocusGained() else {
                val emitter = node.interactionEmitter
                val keyPresses = node.keyPresses
                // Without an emitter no release tasks are launched, but the key-press map and the
                // pending press are still cleared below.
                if (emitter != null) {
                    // Launch a release for every key press still held in the map.
                    run iterEntries@{
                        val ctrl = keyPresses.metadata   // one control byte per slot, 8 slots per word
                        val values = keyPresses.values
                        // The loop visits words 0 through ctrl.size - 2; with a metadata array of
                        // 3 words it scans words 0 and 1.
                        val lastWord = ctrl.size - 2
                        var w = 0
                        while (w >= 0 && w <= lastWord) {
                            var word = ctrl[w]
                            // A word whose control bytes all have the high bit set holds no values.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) ==
                                -9187201950435737472L) {
                                if (w == lastWord) return@iterEntries; w += 1; continue
                            }
                            // For every word before lastWord, (w - lastWord).inv() is non-negative
                            // and its top bit is 0, giving 8 slots; at w == lastWord, 0.inv() is
                            // -1, ushr 31 gives 1, so only 7 slots are read.
                            val slotsInWord = 8 - (((w - lastWord).inv() ushr 31))
                            for (j in 0 until slotsInWord) {
                                val ctrlByte = (word and 255L)
                                // A control byte below 128 marks an occupied slot, whose press is
                                // then read from values at the same index.
                                if (ctrlByte < 128L) {
                                    // The slot index is the word index times 8 plus the byte
                                    // position; word 1, byte 3 gives slot 11.
                                    val slotIdx = (w shl 3) + j
                                    val press = values[slotIdx] as PressEvent
                                    node.nodeScope().launch(
                                        block = ReleaseKeyPressTask(node, press, null)
                                    )
                                }
                                // Shifting right by 8 moves the next slot's control byte into the
                                // low byte that the check above reads.
                                word = word shr 8
                            }
                            // Only the last word yields fewer than 8 slots, so this break ends the
                            // scan after that word.
                            if (slotsInWord != 8) break
                            w += 1
                        }
                    }
                    // The pending press is not kept in the key-press map, so it gets its own
                    // release task.
                    val pending = node.pendingPress
                    if (pending != null) {
                        node.nodeScope().launch(
                            block = ReleasePendingPressTask(node, pending, null)
                        )
                    }
                }
                // Clearing happens right away; each launched task was given its press object
                // before this point, so the release does not depend on the map.
                keyPresses.clear()
                node.pendingPress = null
                node.afterFocusLost()
            }
            Unit
        }
        // Cases 1 and 2 do the same thing: they pass the packed point value to the handler.
        1 -> (receiver as PointHandler).handle((p1 as Point).packed)
        2 -> (receiver as PointHandler).handle((p1 as Point).packed)
        3 -> {
            val str = p1 as String
            TextParser.parse(str)
        }
        4 -> (receiver as LazyScope).lookup(p1 as SymbolName)
        5 -> ScopeMember(receiver as LazyScope, p1 as SourceElement)
        6 -> (receiver as SourceResolver).resolve(p1 as SyntaxNode)
        7 -> {
            val keyEvent = (p1 as KeyInput).nativeKeyEvent
            val textEditor = receiver as TextEditor
            var handled = false

            // A printable key-down becomes a commit command; a pending dead key is combined with it.
            val commitCommand: CommitText? =
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val deadKeys = textEditor.deadKeys
                    val unicodeChar = keyEvent.unicodeChar
                    // On Android the high bit of unicodeChar marks a dead (accent) key; the accent
                    // is stored without that bit and no text is committed for this key.
                    val codePoint: Int? = if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        deadKeys.pendingAccent = unicodeChar and Int.MAX_VALUE
                        null
                    } else {
                        val accent = deadKeys.pendingAccent
                        if (accent != null) {
                            deadKeys.pendingAccent = null
                            // getDeadChar returns 0 when the accent and character cannot be
                            // combined; the plain character is then committed and the stored
                            // accent is dropped either way.
                            val deadChar = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                            val composed: Int? = if (deadChar == 0) null else deadChar
                            composed ?: unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes a supplementary code point as two UTF-16 chars,
                        // so the committed text can be longer than one char.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        CommitText(text, 1)
                    } else {
                        null
                    }
                } else {
                    null
                }

            val editState = textEditor.editState
            val editable = textEditor.editable
            if (commitCommand != null) {
                // On a read-only editor the commit is dropped and handled stays false, so the
                // caller sees the key as not consumed.
                if (editable) {
                    textEditor.applyCommands(listOf(commitCommand))
                    editState.composition = null
                    handled = true
                }
            } else if (KeyEvents.typeOf(keyEvent) == 2) {
                // A key-down without a character: map it to an editing command and apply it.
                val command = textEditor.keyMapping.map(keyEvent)
                // Commands that do not modify text, such as cursor moves, run even when the editor
                // is not editable.
                if (command != null && (!command.modifiesText || editable)) {
                    val result = Ref.BooleanRef()
                    // The result starts as true; the action can set it to false to report the key
                    // as unhandled, and that value is returned as handled.
                    result.element = true
                    val action = KeyCommandAction(command, textEditor, result, 12)
                    val layout = textEditor.field.layout()
                    val value = textEditor.value
                    val offsetMapping = textEditor.offsetMapping
                    val context = EditContext(value, offsetMapping, layout, editState)
                    action.invoke(context)
                    // Text is read after the action runs, so the comparison below detects edits.
                    val text = context.text
                    // onValueChange is called only when the action changed the selection or the
                    // text; otherwise no new value is published.
                    if (context.selection != value.selection || text != value.text) {
                        val newValue = value.copy(text, context.selection)
                        textEditor.onValueChange.invoke(newValue)
                    }
                    // History is marked changed whenever a command ran, even when the comparison
                    // above found no edit.
                    textEditor.history?.changed = true
                    handled = result.element
                }
            }
            handled
        }
        8 -> {
            val event = p1 as SessionEvent
            val tracker = receiver as SessionTracker

            // A snapshot request copies the product's current and previous view id and type into
            // the event's attributes under four keys, which the RestoreSnapshotRequest branch
            // reads back.
            if (event is TakeSnapshotRequest) {
                val product = tracker.product
                if (product != null) {
                    val attributes = event.attributes
                    val viewId = product.viewId
                    // Null or empty values are not written, so the matching key is simply absent
                    // from the attributes.
                    if (viewId != null && viewId.length > 0) {
                        attributes.put("ssvi", viewId)
                    }
                    val viewType = product.viewType
                    if (viewType != null && viewType.length > 0) {
                        attributes.put("ssvt", viewType)
                    }
                    val previousViewId = product.previousViewId
                    if (previousViewId != null && previousViewId.length > 0) {
                        attributes.put("sspvi", previousViewId)
                    }
                    val previousViewType = product.previousViewType
                    if (previousViewType != null && previousViewType.length > 0) {
                        attributes.put("sspvt", previousViewType)
                    }
                }
            } else {
                val isNewSession = event is NewSessionEvent
                val tag = SessionTracker.TAG
                val store = tracker.store
                val logger = tracker.logger
                val noTime = 0L
                if (isNewSession) {
                    val started = event as NewSessionEvent
                    val device = store.w()
                    val tags = tracker.tags
                    val clientName = tracker.clientName()
                    val userId = tracker.client().userId
                    val timestamp = started.timestamp
                    // Starting a session replaces tracker.session with one built from the event's
                    // id and timestamp plus the tracker's device, tags, user id and client name;
                    // the restored and restore-snapshot branches rebuild it the same way.
                    tracker.session = SessionFactory.create(
                        device, started.id, timestamp, tags as List<*>, userId, clientName
                    )
                    val record = tracker.client()
                    val sinceLastRecord = tracker.client()
                    val idRecord = tracker.client()
                    val product = tracker.product
                    val productName = product?.name
                    val productVersion = product?.version
                    logger.log(
                        tag,
                        "Session started sessionNumber=" +
                                record.sessionNumber +
                                " sinceLast=" +
                                sinceLastRecord.sinceLast +
                                " id=" +
                                idRecord.id +
                                "  product:{name: " +
                                productName +
                                " version: " +
                                productVersion +
                                "} "
                    )
                } else if (event is SessionRestoredEvent) {
                    val device = store.w()
                    val tags = tracker.tags
                    val clientName = tracker.clientName()
                    val userId = tracker.client().userId
                    val timestamp = event.timestamp
                    tracker.session = SessionFactory.create(
                        device, event.id, timestamp, tags as List<*>, userId, clientName
                    )
                    val record = tracker.client()
                    val sinceLastRecord = tracker.client()
                    val idRecord = tracker.client()
                    logger.log(
                        tag,
                        "Session restored. sessionNumber=" + record.sessionNumber +
                                " sinceLast=" + sinceLastRecord.sinceLast +
                                " id=" + idRecord.id + " "
                    )
                } else if (event is SessionEndedEvent) {
                    logger.log(
                        tag,
                        "Session ended. sessionNumber=" +
                                tracker.client().sessionNumber + " "
                    )
                    val timing = event.timing
                    val endedAt = timing.endedAt
                    val end: Long = endedAt ?: 0L
                    // The end is recorded only when endedAt is positive and later than startedAt,
                    // with a missing start counted as 0; endedAt 5000 with no start is recorded,
                    // while endedAt 0 or an end equal to the start is not.
                    if (end > 0L) {
                        val startedAt = timing.startedAt
                        if (end > (startedAt ?: noTime)) {
                            val endTime = timing.endedAt
                            if (endTime != null) {
                                tracker.recordEnd(endTime, true)
                            }
                        }
                    }
                } else if (event is RestoreSnapshotRequest) {
                    val device = store.w()
                    val tags = tracker.tags
                    val clientName = tracker.clientName()
                    val userId = tracker.client().userId
                    val timestamp = event.timestamp
                    tracker.session = SessionFactory.create(
                        device, event.id, timestamp, tags as List<*>, userId, clientName
                    )
                    SnapshotRestorer(tracker.config, logger)
                    val product = tracker.product
                    val attributes = event.attributes
                    val viewId = attributes.get("ssvi")
                    val viewIdOrEmpty = viewId ?: ""
                    val viewType = attributes.get("ssvt")
                    // The tracker's product is replaced with what the restorer builds from the
                    // current product and the four snapshot attributes, which is how the view
                    // state saved by TakeSnapshotRequest comes back.
                    tracker.product = SnapshotRestorer.restore(
                        product, viewIdOrEmpty, viewType ?: "",
                        attributes.get("sspvi"), attributes.get("sspvt")
                    )
                    logger.log(tag, "Snapshot restored.")
                }
            }
            Unit
        }
        // The new builder gets every setting of the shared prototype client, then a new
        // dispatcher, then the engine's configure block, and finally any timeouts given in p1.
        9 -> {
            val timeouts = p1 as TimeoutSettings?
            val engineConfig = (receiver as HttpEngine).config
            val prototype = HttpEngine.clientPrototype.value
            val builder = ClientBuilder()
            builder.dispatcher = prototype.dispatcher
            builder.connectionPool = prototype.connectionPool
            builder.interceptors.addAll(prototype.interceptors)
            builder.networkInterceptors.addAll(prototype.networkInterceptors)
            builder.eventListenerFactory = prototype.eventListenerFactory
            builder.retryOnConnectionFailure = prototype.retryOnConnectionFailure
            builder.authenticator = prototype.authenticator
            builder.followRedirects = prototype.followRedirects
            builder.followSslRedirects = prototype.followSslRedirects
            builder.cookieJar = prototype.cookieJar
            builder.cache = prototype.cache
            builder.dns = prototype.dns
            builder.proxy = prototype.proxy
            builder.proxySelector = prototype.proxySelector
            builder.proxyAuthenticator = prototype.proxyAuthenticator
            builder.socketFactory = prototype.socketFactory
            builder.sslSocketFactory = prototype.sslSocketFactory
            builder.trustManager = prototype.trustManager
            builder.connectionSpecs = prototype.connectionSpecs
            builder.protocols = prototype.protocols
            builder.hostnameVerifier = prototype.hostnameVerifier
            builder.certificatePinner = prototype.certificatePinner
            builder.certificateChainCleaner = prototype.certificateChainCleaner
            builder.callTimeout = prototype.callTimeout
            builder.connectTimeout = prototype.connectTimeout
            builder.readTimeout = prototype.readTimeout
            builder.writeTimeout = prototype.writeTimeout
            builder.pingInterval = prototype.pingInterval
            builder.minWebSocketMessageToCompress = prototype.minWebSocketMessageToCompress
            builder.routeDatabase = prototype.routeDatabase
            builder.runner = prototype.runner
            builder.dispatcher = RequestDispatcher(2)
            // configure runs after the prototype values are copied, so it can override them, and
            // the timeout settings below run after configure, so they take precedence over
            // whatever it set.
            engineConfig.configure.invoke(builder)
            if (timeouts != null) {
                // Long.MAX_VALUE means "no timeout", which the builder expresses as 0.
                val connectTimeout = timeouts.connectTimeoutMillis
                if (connectTimeout != null) {
                    val millis = connectTimeout.toLong()
                    val timeout = if (millis == Long.MAX_VALUE) 0L else millis
                    builder.connectTimeout = Durations.check(timeout)
                }
                val socketTimeout = timeouts.socketTimeoutMillis
                if (socketTimeout != null) {
                    val millis = socketTimeout.toLong()
                    val timeout = if (millis == Long.MAX_VALUE) 0L else millis
                    builder.readTimeout = Durations.check(timeout)
                    // The socket timeout sets both the read and the write timeout, with the same
                    // Long.MAX_VALUE-to-0 mapping as the connect timeout.
                    builder.writeTimeout = Durations.check(if (millis == Long.MAX_VALUE) 0L else millis)
                }
            }
            HttpClientConfig(builder)
        }
        10 -> {
            val position = (p1 as Point).packed
            val node = receiver as PositionNode
            // With no scroll handler found in the node's locals, nothing is launched and the call
            // just returns Unit.
            val handler = NodeLocals.read(node, ScrollKeys.HANDLER) as ScrollHandler?
            if (handler != null) {
                val request = PositionRequest(node, position)
                node.nodeScope().launch(
                    block = PositionTask(node, position, handler, request, null)
                )
            }
            Unit
        }
        11 -> {
            val callback = p1 as Function1<*, *>
            (receiver as CallbackHost).callbacks.add(callback)
            Unit
        }
        12 -> {
            // Applies a drag delta to the pull state and returns the part of the delta that was
            // actually used; when the state is locked nothing changes and 0 is returned.
            val delta = (p1 as Number).toFloat()
            val state = receiver as PullState
            val locked = state.isLocked()
            var result = 0.0f
            if (!locked) {
                val dragged = state.dragged
                var newDistance = dragged.floatValue + delta
                // The dragged distance never goes below 0; with 10 already dragged and a delta of
                // -30, the distance becomes 0 and only -10 counts as consumed.
                if (newDistance < 0.0f) newDistance = 0.0f
                val consumed = newDistance - dragged.floatValue
                dragged.floatValue = newDistance

                val distance = state.distance()
                val threshold = state.threshold
                val position: Float
                if (distance <= threshold.floatValue) {
                    position = state.distance()
                } else {
                    // Past the threshold the position follows a damped curve, capped at 2x overshoot.
                    val overshoot = Math.abs(state.distance() / threshold.floatValue) - 1.0f
                    if (!(overshoot < 0.0f)) result = overshoot
                    if (result > 2.0f) result = 2.0f
                    val damped = result - Math.pow(result.toDouble(), 2.0).toFloat() / 4
                    position = threshold.floatValue * damped + threshold.floatValue
                }
                state.position.floatValue = position
                // The result variable is reused here: the caller gets the consumed delta, not the
                // overshoot or the position.
                result = consumed
            }
            result
        }
        13 -> {
            (receiver as dc.l0_2).j(p1 as Throwable)
            Unit
        }
        14 -> {
            val invalidatedIds = p1 as Set<Int>
            val registry = receiver as TableObserverRegistry
            // Observers are copied while the lock is held, and the remote broadcasts below run on
            // that copy after the lock is released.
            val entries = registry.lock.withLock { registry.observers.values.toList() }
            for (entry in entries) {
                val tableIds = entry.tableIds
                // tableIds and tableNames are matched by index; with tableIds [3, 7], names [a, b]
                // and invalidated ids {7}, the result is {b}, and an observer of one table gets
                // its singleTable set when that id was invalidated.
                val tables: Set<String> = when (tableIds.size) {
                    0 -> emptySet()
                    1 -> {
                        if (invalidatedIds.contains(tableIds[0])) entry.singleTable else emptySet()
                    }

                    else -> buildSet {
                        var index = 0
                        for (tableId in tableIds) {
                            val next = index + 1
                            if (invalidatedIds.contains(tableId)) add(entry.tableNames[index])
                            index = next
                        }
                    }
                }
                if (!tables.isEmpty()) {
                    // Forward the invalidated table names to the remote service unless the client stopped.
                    val client = entry.observer.client as RemoteInvalidationClient
                    // A stopped client is skipped, and the loop goes on to the next observer.
                    if (client.stopped.get()) {
                        continue
                    }
                    try {
                        // When the client has no service bound, the safe call sends nothing and no
                        // error is raised.
                        client.service?.broadcastInvalidation(client.clientId, tables.toTypedArray())
                    } catch (e: RemoteException) {
                        // A failed broadcast is logged and not rethrown, so the remaining
                        // observers are still notified.
                        Log.w("ROOM", "Cannot broadcast invalidation", e)
                    }
                }
            }
            Unit
        }
        15 -> (receiver as DeclarationScope).declarationsNamed(p1 as SymbolName)
        16 -> (receiver as DeclarationScope).membersNamed(p1 as SymbolName)
        else -> (receiver as io.ktor.utils.io.m_2).h(p1 as Continuation<Any?>)
    }
}
