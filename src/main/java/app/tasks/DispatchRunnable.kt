/*
 * Bundles many unrelated deferred actions into one Runnable: the kind, fixed at construction,
 * selects one branch of run, which casts target and argument to the types that branch expects and
 * performs a single action. The branches cover non-fatal crash event persistence, connectivity and
 * network-type detection, future cancellation, job completion, player state and message delivery,
 * platform media metrics reporting, and media session setup and command results. Apart from the
 * static field written by kind 4, the branches share no state.
 */
package app.tasks

import A0.i_2

import A8.p_2
import A8.u_2
import A8.w_2

import Dc.G_2

import F6.s_2

import G2.N_2
import G2.i0_2
import G2.l0_2
import G2.u0_2

import J2.C_2
import J2.x_2

import O2.H_2
import O2.I_2
import O2.O_2
import O2.S_2
import O2.q0_2

import Q2.F_2

import S3.D0_2
import S3.P_2
import S3.U_2
import S3.X_2
import S3.Z0_2
import S3.b1
import S3.f0_2
import S3.i1_2
import S3.m0_2
import S3.o0_2
import S3.z0_2

import T3.K_2

import android.app.job.JobParameters
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.ResultReceiver
import android.telephony.TelephonyManager
import android.util.Log
import android.util.LongSparseArray

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import n8.E_2
import n8.y_2

import app.util.n_2

/**
 * target and argument are typed Any? so one class serves every branch, and run casts them without
 * checks, so a wrong pairing throws ClassCastException only when run executes.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    constructor(owner: u_2, error: Throwable) : this(2, owner, error)

    /**
     * Kind 24 runs task on whichever thread runs this runnable; controllerInfo is not kept.
     */
    constructor(session: o0_2, controllerInfo: f0_2, task: Runnable) : this(24, session, task)

    override fun run() {
        when (kind) {
            0 -> A5.g_2.c(target as i_2, argument as LongSparseArray<*>)
            1 -> (target as p_2).c(false, argument as String)
            2 -> {
                val recordingOnFailure = (target as u_2).g
                // The thread and time are taken when run executes, so they describe the executing
                // thread and moment, not where the throwable arose.
                val currentThread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler: w_2? = recordingOnFailure.n
                // Recording goes ahead when n is null, or when n exists and its e flag reads
                // false.
                if (handler == null || !handler.e.get()) {
                    // Whole seconds come from truncation; for example, 12,999 ms gives 12.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = recordingOnFailure.e()
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val eventMetadata = C8.c_2(sessionId, timestampSeconds, Collections.EMPTY_MAP)
                        val coordinator = recordingOnFailure.m
                        val message = "Persisting non-fatal event for session " + sessionId
                        // Level 2 is Log.VERBOSE, so the message is logged only when verbose
                        // logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        coordinator.n(argument as Throwable, currentThread, "error", eventMetadata, false)
                    }
                }
            }
            3 -> {
                val callable = target as G8.c_2
                (callable.t as C8.h_2).i(callable.s as String, argument as List<*>)
            }
            4 -> {
                // The AudioManager is stored in the static n_2.a before d() runs on argument. A
                // missing service leaves null there.
                n_2.a = (target as Context).getSystemService("audio") as AudioManager?
                (argument as J2.i_2).d()
            }
            5 -> {
                val self = target as H8.c_2
                try {
                    val hVar: G_2 = self.h
                    val eVar = (hVar.t as F6.j_2).b(C6.d_2.HIGHEST)
                    s_2.a().d.a(eVar, 1)
                } catch (e: Exception) {
                    // Failures are ignored; the latch is released either way.
                }
                (argument as CountDownLatch).countDown()
            }
            6 -> {
                val self = target as J2.d_2
                val previous = self.f
                // The new f is derived from the previous one and assigned first. The update is
                // then handed to the handler only if its looper thread is still alive; otherwise f
                // still changes but no update is sent.
                val mediaItem = (argument as i8.d_2).apply_2(previous)
                self.f = mediaItem
                val update = J2.b_2(self, mediaItem, 1)
                val handler = self.c as C_2
                if (handler.a.looper.thread.isAlive) {
                    handler.e(update)
                }
            }
            7 -> {
                val monitor = target as x_2
                // Registers a receiver for CONNECTIVITY_CHANGE broadcasts, built as a J2.w_2 of
                // kind 0 around monitor.
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                val receiver = J2.w_2(0, monitor)
                (argument as Context).registerReceiver(receiver, intentFilter)
            }
            8 -> {
                val monitor = (target as J2.w_2).b as x_2
                val context = argument as Context
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                // Map the active connection to a network type code.
                val networkType = run {
                    // The code is 0 when the service is missing or access throws
                    // SecurityException, and 1 when no network is connected. Otherwise it is
                    // chosen by type, and for types 0, 4 and 5 by subtype. For example, type 1
                    // gives 2, type 0 with subtype 13 gives 5, subtype 20 gives 9 from API 29 and
                    // 0 below it, and unlisted types give 8.
                    if (connectivityManager == null) {
                        return@run 0
                    }
                    val activeNetworkInfo: NetworkInfo? = try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@run 0
                    }
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                        return@run 1
                    }
                    when (activeNetworkInfo.type) {
                        0, 4, 5 -> when (activeNetworkInfo.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // On API 31+, a code of 5 is not passed to monitor.c here when the telephony
                // callback registers on monitor.a and is then unregistered. If registration throws
                // a RuntimeException, 5 is reported as is.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val callback = J2.u_2(monitor)
                        telephonyManager.registerTelephonyCallback(monitor.a, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        monitor.c(5)
                    }
                } else {
                    monitor.c(networkType)
                }
            }
            9 -> with(target as E_2) {
                val raw: Future<*> = argument as y_2
                // The future is cancelled without interruption only when r is an n8.a_2; for any
                // other r it is left untouched.
                if (this.r is n8.a_2) {
                    raw.cancel(false)
                }
            }
            10 -> with(target as JobInfoSchedulerService) {
                // Passing false tells the scheduler not to reschedule the finished job.
                this.jobFinished(
                    argument as JobParameters,
                    false
                )
            }
            11 -> {
                val self = target as M4.f_2
                val networkEndpoint = argument as U4.j_2
                // The list j is walked while holding self.k's monitor, and e is called on each
                // transport with the endpoint and false.
                synchronized(self.k) {
                    for (transport in self.j as ArrayList<M4.c_2>) {
                        transport.e(networkEndpoint, false)
                    }
                }
            }
            12 -> {
                val self = target as M4.s_2
                val raw = argument as W4.j_2
                // Unlike kind 9, cancel(true) allows the running task to be interrupted. It
                // happens only when G.r is a W4.a_2.
                if (self.G.r is W4.a_2) {
                    raw.cancel(true)
                }
            }
            13 -> {
                val self = target as N4.d_2
                (self.t as U4.l).y(argument as M4.k, 3)
            }
            14 -> with(target as I_2) {
                val update = argument as O_2
                // J counts outstanding acknowledgements, and each update subtracts its b. The
                // state is applied only when J reaches 0: for example, J 3 minus b 2 leaves 1, and
                // nothing is applied until a later update brings it to 0.
                this.J -= update.b
                val pendingAcks = this.J
                // K keeps e from the latest update whose d is set, and L remembers that such an
                // update was seen until the count drains.
                if (update.d) {
                    this.K = update.e
                    this.L = true
                }
                if (pendingAcks == 0) {
                    val playbackInfo = update.f as O2.l0_2
                    val timeline: l0_2 = playbackInfo.a
                    // When x0's timeline reports p() false and the new one reports true, y0 and z0
                    // are reset to -1 and 0.
                    if (!this.x0.a.p() && timeline.p()) {
                        this.y0 = -1
                        this.z0 = 0L
                    }
                    if (!timeline.p()) {
                        // The k array of the new timeline must pair one-to-one with p. The size is
                        // checked through J2.e_2.g before each H_2 receives its entry.
                        val timelines = Arrays.asList(*(timeline as q0_2).k)
                        J2.e_2.g(timelines.size == this.p.size)
                        for (i in timelines.indices) {
                            (this.p[i] as H_2).c = timelines[i] as l0_2
                        }
                    }
                    var positionDiscontinuity = true
                    // Unset time value.
                    var discontinuityPositionUs = -9223372036854775807L
                    if (this.L) {
                        // With L set, the position counts as unchanged only when both the period
                        // id b and the position d match x0's b and s.
                        if (playbackInfo.b == this.x0.b && playbackInfo.d == this.x0.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a timeline whose p() is false and a period id whose b() is
                            // false, d is offset by the period's e as filled in by timeline.g; for
                            // example, d 2,000,000 plus e 500,000 gives 2,500,000. Otherwise d is
                            // used unchanged.
                            if (!timeline.p() && !playbackInfo.b.b()) {
                                val periodId: a3.E_2 = playbackInfo.b
                                val requestedPositionUs = playbackInfo.d
                                val period: i0_2 = this.o
                                timeline.g(periodId.a, period)
                                discontinuityPositionUs = requestedPositionUs + period.e
                            } else {
                                discontinuityPositionUs = playbackInfo.d
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }
                    // L is cleared before E runs, so the next batch starts fresh, while K carries
                    // over to E.
                    this.L = false
                    this.E(
                        playbackInfo,
                        1,
                        positionDiscontinuity,
                        this.K,
                        discontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }
            15 -> {
                val message = argument as O2.o0_2
                with(target as S_2) {
                    // message.a(true) sits in finally, so it runs whether delivery succeeds or
                    // throws. Only O2.n_2 is logged and rethrown wrapped in RuntimeException;
                    // other exceptions pass through unwrapped.
                    try {
                        synchronized(message) {}
                        try {
                            message.a.i(message.c, message.d)
                        } finally {
                            message.a(true)
                        }
                    } catch (e: O2.n_2) {
                        J2.a_2.i(
                            "ExoPlayerImplInternal",
                            "Unexpected error delivering message on external thread.",
                            e
                        )
                        throw RuntimeException(e)
                    }
                }
            }
            16 -> with(target as P2.E_2) {
                // Kinds 16 to 20 each forward one platform media metrics event to the matching
                // report method on d.
                this.d.reportTrackChangeEvent(argument as TrackChangeEvent)
            }
            17 -> with(target as P2.E_2) {
                this.d.reportNetworkEvent(argument as NetworkEvent)
            }
            18 -> with(target as P2.E_2) {
                this.d.reportPlaybackErrorEvent(argument as PlaybackErrorEvent)
            }
            19 -> with(target as P2.E_2) {
                this.d.reportPlaybackMetrics(argument as PlaybackMetrics)
            }
            20 -> with(target as P2.E_2) {
                this.d.reportPlaybackStateEvent(argument as PlaybackStateEvent)
            }
            21 -> with(target as X.p_2) {
                (this.s as Q2.n_2).t(argument as String)
            }
            22 -> {
                val decoderEvent = argument as Q2.o_2
                // The dispatcher is the W0 of target's s. If its r handler is null the decoder
                // event is dropped; otherwise a Q2.i_2 of kind 1 is posted to it.
                val dispatcher: X.p_2 = ((target as A8.n_2).s as F_2).W0
                val handler = dispatcher.r as Handler?
                if (handler != null) {
                    handler.post(Q2.i_2(dispatcher, decoderEvent, 1))
                }
            }
            23 -> with(target as P_2) {
                if (!this.n) {
                    (argument as U_2).b(this)
                }
            }
            24 -> with(target as o0_2) {
                (argument as Runnable).run()
            }
            25 -> with(target as o0_2) {
                val value = this.p()
                (argument as E_2).l(value)
            }
            26 -> with(target as o0_2) {
                val stub: z0_2 = this.h
                val player = argument as b1
                // The player and its listener are stored in t and v, and the listener is added
                // before the stub learns of the player. A RemoteException from stub.j.s is logged
                // and setup continues.
                this.t = player
                val listener = m0_2(this, player)
                player.addListener(listener)
                this.v = listener

                try {
                    stub.j.s(0, player)
                } catch (e: RemoteException) {
                    J2.a_2.i(
                        "MediaSessionImpl",
                        "Exception in using media1 API",
                        e
                    )
                }

                (stub.l.s as T3.C_2).a.setActive(true)

                // The cached state s is a snapshot taken from the player, in which each value
                // behind an unavailable command is replaced by a fixed default, such as volume 1.0
                // or device volume 0. availableCommands are passed to f only after s is set.
                this.s = Z0_2(
                    player.playerError,
                    0,
                    player.b(),
                    player.a(),
                    player.a(),
                    0,
                    player.playbackParameters,
                    player.repeatMode,
                    player.shuffleModeEnabled,
                    player.videoSize,
                    player.d(),
                    0,
                    if (player.isCommandAvailable(18)) player.playlistMetadata else N_2.K,
                    if (player.isCommandAvailable(22)) player.volume else 1.0f,
                    if (player.isCommandAvailable(21)) player.audioAttributes else G2.d_2.h,
                    if (player.isCommandAvailable(28)) player.currentCues else I2.c_2.d,
                    player.deviceInfo,
                    if (player.isCommandAvailable(23)) player.deviceVolume else 0,
                    player.f(),
                    player.playWhenReady,
                    1,
                    player.playbackSuppressionReason,
                    player.playbackState,
                    player.isPlaying,
                    player.isLoading,
                    player.e(),
                    player.seekBackIncrement,
                    player.seekForwardIncrement,
                    player.maxSeekToPreviousPosition,
                    if (player.isCommandAvailable(30)) player.currentTracks else u0_2.b,
                    player.trackSelectionParameters
                )
                this.f(player.availableCommands)
            }
            27 -> with(target as n8.u_2) {
                // A cancelled command is replaced by i1_2(1), and a failed or interrupted one by
                // i1_2(-1). The fetched value goes through J2.e_2.e with the not-null message
                // before use.
                val result: i1_2? = try {
                    val value = this.get() as i1_2?
                    J2.e_2.e(value, "SessionResult must not be null")
                    value
                } catch (e: CancellationException) {
                    J2.a_2.t(
                        "MediaSessionLegacyStub",
                        "Custom command cancelled",
                        e
                    )
                    i1_2(1)
                } catch (e: ExecutionException) {
                    J2.a_2.t("MediaSessionLegacyStub", "Custom command failed", e)
                    i1_2(-1)
                } catch (e: InterruptedException) {
                    J2.a_2.t("MediaSessionLegacyStub", "Custom command failed", e)
                    i1_2(-1)
                }
                // The result's a and its b extras are sent to the receiver.
                val extras: Bundle? = result!!.b
                (argument as ResultReceiver).send(result.a, extras)
            }
            28 -> with(target as o0_2) {
                // When e() returns no current controller, a fallback f0_2 is built for the intent
                // component's package, or for the media session service class name when there is
                // no component, with -1 for both numeric K_2 fields and an empty Bundle.
                var controllerInfo: f0_2? = this.e()
                val intent = argument as Intent
                if (controllerInfo == null) {
                    val component: ComponentName? = intent.component
                    val packageName = if (component != null) component.packageName
                        else "androidx.media3.session.MediaSessionService"
                    controllerInfo = f0_2(
                        K_2(packageName, -1, -1),
                        1008000300,
                        7,
                        false,
                        null,
                        Bundle.EMPTY
                    )
                }
                // An intent that o rejects is only logged; nothing is thrown or returned.
                if (!this.o(controllerInfo, intent)) {
                    J2.a_2.f(
                        "MSessionService",
                        "Ignored unrecognized media button intent."
                    )
                }
            }
            else -> with(target as D0_2) {
                // Looks up the entry for info through b and sets its y to info.
                val info = argument as X_2
                this.b(info).y = info
            }
        }
    }
}
