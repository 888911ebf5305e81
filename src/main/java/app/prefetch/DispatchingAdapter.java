/*
 * Bundles many small callbacks into one class: the caller picks an int kind and two untyped
 * values, and each interface method casts source and payload to the types that kind expects.
 * Methods a, accept, b, c, d, e and invoke switch on kind, and each default branch takes every
 * kind the method does not list; apply_2, f, g and j ignore kind. An instance therefore works only
 * through the methods its kind was built for, since any other method may cast the fields to the
 * wrong types and fail with ClassCastException. Results leave through the callback, listener or
 * controller passed in, or through the return value.
 */
package app.prefetch;

import G2.m0_2;
import G2.n0_2;
import G2.q0_2;
import G2.r0_2;
import G2.u0_2;

import S3.G0_2;
import S3.T0_2;
import S3.U0;
import S3.V0_2;
import S3.X0_2;
import S3.Z0_2;
import S3.b1;
import S3.e1_2;
import S3.f1_2;
import S3.i1_2;
import S3.o0_2;
import S3.y0_2;
import S3.z0_2;

import app.ui3.d1_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k0.I0_2;

/**
 * Callback adapter whose behaviour is selected by {@code kind}; each kind
 * works on the captured {@code source} and {@code payload} values.
 */
public final class DispatchingAdapter
        implements I0_2, N6.b_2, M6.g_2, J2.q_2, J2.p_2, S3.M_2, S3.U_2,
                   y0_2, J2.j_2, U0, i3.q_2 {
    /**
     * Kinds read below are 16 to 18 in a, 25 in accept, 21 in b, 27 in c, 23 in d, 1 in e and 6 to
     * 15 in invoke; any other value falls to each method's default branch.
     */
    public final int kind;
    public final Object source;
    public final Object payload;

    public DispatchingAdapter(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Fixes kind 18, so a sends commands.b() through callback.v1 together with Bundle.EMPTY.
     */
    public DispatchingAdapter(S3.P_2 session, e1_2 commands) {
        this(18, session, commands);
        Bundle unusedExtras = Bundle.EMPTY;
    }

    /**
     * Fixes kind 23 with extras as payload, so d takes its first branch; commands is not stored.
     */
    public DispatchingAdapter(z0_2 stub, e1_2 commands, Bundle extras) {
        this(23, stub, extras);
    }

    /**
     * Each branch turns payload into a Bundle and hands it, with session.c and sequence, to a
     * different callback method; a RemoteException from the callback propagates to the caller.
     */
    @Override
    public void a(S3.n_2 callback, int sequence) throws RemoteException {
        switch (this.kind) {
            case 16: {
                S3.P_2 session = (S3.P_2) this.source;
                G2.V_2 parameters = (G2.V_2) this.payload;
                Bundle bundle = new Bundle();
                // Kind 16 writes the float fields a and b under the keys held in G2.V_2.e and
                // G2.V_2.f.
                bundle.putFloat(G2.V_2.e, parameters.a);
                bundle.putFloat(G2.V_2.f, parameters.b);
                callback.A1(session.c, sequence, bundle);
                break;
            }
            case 17: {
                S3.P_2 session = (S3.P_2) this.source;
                Bundle bundle = ((G2.N_2) this.payload).c();
                callback.A0(session.c, sequence, bundle);
                break;
            }
            case 18: {
                S3.P_2 session = (S3.P_2) this.source;
                Bundle bundle = ((e1_2) this.payload).b();
                callback.v1(session.c, sequence, bundle, Bundle.EMPTY);
                break;
            }
            default:
                // Every kind other than 16, 17 and 18 lands here and reads payload as r0_2.
                callback.o0(((S3.P_2) this.source).c, sequence, ((r0_2) this.payload).c());
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 25: {
                V0_2 stub = (V0_2) this.source;
                r0_2 parameters = (r0_2) this.payload;
                j8.M_2 overrides = parameters.D;
                // With no overrides the parameters are passed on untouched and no builder is made.
                if (!overrides.isEmpty()) {
                    q0_2 builder = parameters.a().c();
                    Iterator iterator = overrides.e_3().s_4();
                    while (iterator.hasNext()) {
                        n0_2 override = (n0_2) iterator.next();
                        m0_2 group = override.a;
                        // Each override's group is looked up by its b field in stub.h.y; it is
                        // rewritten to the mapped group, keeping override.b, only when a mapping
                        // exists and both groups share field a, otherwise the original override
                        // goes into the builder as it is.
                        m0_2 mapped = (m0_2) stub.h.y.get(group.b);
                        if (mapped != null && override.a.a == mapped.a) {
                            builder.a(new n0_2(mapped, override.b));
                        } else {
                            builder.a(override);
                        }
                    }

                    // The rebuilt parameters replace the incoming ones before they reach
                    // setTrackSelectionParameters.
                    parameters = builder.b();
                }

                ((b1) o).setTrackSelectionParameters(parameters);
                break;
            }
            default: {
                // The controller from stub.e.get() may be null, and g(payload, false) runs only
                // for a non-null controller whose j() is false.
                o0_2 controller = (o0_2) ((V0_2) this.source).e.get();
                if (controller != null && !controller.j()) {
                    controller.g((S3.f0_2) this.payload, false);
                }
            }
        }

    }

    /**
     * Loads up to config.b events: the first query uses the context's own priority, then each
     * other C6.d_2 value in declaration order asks only for the slots still free. Example: with a
     * limit of 10 and 7 events from the first query, the next priority may add at most 3, and once
     * the list holds 10 the loop stops. Metadata rows for the gathered ids are then folded into
     * each event.
     */
    @Override
    public Object apply_2(Object o) {
        SQLiteDatabase database = (SQLiteDatabase) o;
        M6.i_2 store = (M6.i_2) this.source;
        M6.a_2 config = store.u;
        int limit = config.b;
        F6.j_2 context = (F6.j_2) this.payload;
        ArrayList events = store.n(database, context, limit);
        for (C6.d_2 priority : C6.d_2.values()) {
            // The context's own priority was already queried above, so it is skipped here.
            if (priority != context.c) {
                int remaining = config.b - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.n(database, context.b(priority), remaining));
            }
        }

        HashMap metadata = new HashMap<>();
        // Event ids are joined with commas, so ids 4 and 9 give event_id IN (4,9).
        StringBuilder selection = new StringBuilder("event_id IN (");

        for (int i = 0; i < events.size(); i++) {
            selection.append(((M6.b_2) events.get(i)).a);
            if (i < events.size() - 1) {
                selection.append(',');
            }
        }

        selection.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);

        try {
            // Rows are grouped per event id into a set, creating the set on the first row seen for
            // that id.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set values = (Set) metadata.get(eventId);
                if (values == null) {
                    values = new HashSet<>();
                    metadata.put(eventId, values);
                }

                values.add(new M6.h_2(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        // A ListIterator lets each event be replaced in place, keeping list order and size.
        ListIterator iterator = events.listIterator();

        while (iterator.hasNext()) {
            M6.b_2 event = (M6.b_2) iterator.next();
            // Events without metadata rows are left as they were.
            if (!metadata.containsKey(event.a)) {
                continue;
            }
            // A builder from the event's c field receives every name and value pair, and its
            // result replaces the event, keeping the same id and b field.
            F6.h_2 builder = event.c.c();
            long eventId = event.a;
            for (M6.h_2 entry : (Set<M6.h_2>) metadata.get(eventId)) {
                builder.b(entry.a, entry.b);
            }

            F6.i_2 updated = builder.c();
            iterator.set(new M6.b_2(eventId, event.b, updated));
        }

        return events;
    }

    /**
     * Kind 21 hands source and payload straight to session.x; every other kind syncs the session's
     * stored command sets with payload as player commands and source as session commands.
     */
    @Override
    public void b(S3.P_2 session) {
        switch (this.kind) {
            case 21: {
                X0_2 result = (X0_2) this.payload;
                session.x((Z0_2) this.source, result);
                break;
            }
            default:
                // Nothing changes unless session.o() is true, and nothing at all when both
                // incoming sets equal the stored ones.
                if (session.o()) {
                    G2.X_2 currentPlayerCommands = session.v;
                    G2.X_2 playerCommands = (G2.X_2) this.payload;
                    boolean samePlayerCommands = Objects.equals(currentPlayerCommands, playerCommands);

                    f1_2 currentSessionCommands = session.u;
                    f1_2 sessionCommands = (f1_2) this.source;
                    boolean sameSessionCommands = Objects.equals(currentSessionCommands, sessionCommands);

                    if (!samePlayerCommands || !sameSessionCommands) {
                        // Session commands are stored whenever either set differs, even when this
                        // set itself is equal.
                        session.u = sessionCommands;
                        boolean intersectedChanged;
                        if (!samePlayerCommands) {
                            session.v = playerCommands;
                            G2.X_2 previousIntersected = session.x;
                            // The intersection with session.w is recomputed only for new player
                            // commands and counts as changed only if the result differs, so new
                            // player commands that leave the intersection equal raise no event 13.
                            session.x = S3.P_2.d(playerCommands, session.w);
                            intersectedChanged = !session.x.equals(previousIntersected);
                        } else {
                            intersectedChanged = false;
                        }

                        boolean firstListChanged;
                        boolean secondListChanged;
                        // Lists s and t are rebuilt only when session commands or the intersection
                        // changed; t is derived from the new s, so s must be computed first.
                        if (sameSessionCommands && !intersectedChanged) {
                            firstListChanged = false;
                            secondListChanged = false;
                        } else {
                            j8.d0_2 previousFirst = session.s;
                            j8.d0_2 previousSecond = session.t;
                            session.s = S3.P_2.D(session.r, session.q, sessionCommands, session.x, session.H);
                            session.t = S3.P_2.C(session.s, session.q, session.H, sessionCommands, session.x);
                            firstListChanged = !session.s.equals(previousFirst);
                            secondListChanged = !session.t.equals(previousSecond);
                        }

                        // Listeners on session.i get event 13 only when the intersection changed.
                        if (intersectedChanged) {
                            S3.x_2 notifier = new S3.x_2(session, 0);
                            session.i.f(13, notifier);
                        }

                        S3.r_2 owner = session.a;
                        // A change of session commands passes whether the current thread's Looper
                        // is owner.e's Looper to J2.e_2.g, then calls onUpdateNotificationInternal
                        // on the service with false.
                        if (!sameSessionCommands) {
                            J2.e_2.g(Looper.myLooper() == owner.e.getLooper());
                            S3.a0_2 service = owner.d;
                            S3.h0_2 sessionImpl = service.s;
                            service.r.onUpdateNotificationInternal(sessionImpl, false);
                        }

                        // A changed second list only runs the same Looper check; a changed first
                        // list also calls owner.d.a().
                        if (secondListChanged) {
                            J2.e_2.g(Looper.myLooper() == owner.e.getLooper());
                        }

                        if (firstListChanged) {
                            J2.e_2.g(Looper.myLooper() == owner.e.getLooper());
                            owner.d.a();
                        }
                    }
                }
        }
    }

    /**
     * Both kinds return d1_2.d(new i1_2(-100)) at once when controller.j() is true; otherwise they
     * call source's c with the same arguments and chain the result through J2.H_2.a0 into a B8.a_2
     * built from controller, controllerInfo and payload. Kind 27 reads payload as G0_2 and passes
     * 6, every other kind reads it as T0_2 and passes 7.
     */
    @Override
    public Object c(o0_2 controller, S3.f0_2 controllerInfo, int sequence) {
        Object result;
        switch (this.kind) {
            case 27:
                if (controller.j()) {
                    result = d1_2.d(new i1_2(-100));
                } else {
                    result = J2.H_2.a0((n8.y_2) ((U0) this.source).c(controller, controllerInfo, sequence), new B8.a_2(controller, controllerInfo, (G0_2) this.payload, 6));
                }

                return result;
            default:
                if (controller.j()) {
                    result = d1_2.d(new i1_2(-100));
                } else {
                    result = J2.H_2.a0((n8.y_2) ((U0) this.source).c(controller, controllerInfo, sequence), new B8.a_2(controller, controllerInfo, (T0_2) this.payload, 7));
                }

                return result;
        }
    }

    /**
     * Kind 23 passes controllerInfo to stub.h.n; every other kind removes the first timeline item
     * whose media id equals payload.r.
     */
    @Override
    public void d(S3.f0_2 controllerInfo) {
        switch (this.kind) {
            case 23: {
                Bundle extras = (Bundle) this.payload;
                z0_2 stub = (z0_2) this.source;
                if (extras == null) {
                    Bundle unusedExtras = Bundle.EMPTY;
                }

                stub.h.n(controllerInfo);
                break;
            }
            default: {
                z0_2 stub = (z0_2) this.source;
                String mediaId = ((T3.w_2) this.payload).r;
                // A null or empty media id only logs a warning and removes nothing.
                if (TextUtils.isEmpty(mediaId)) {
                    J2.a_2.s("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
                } else {
                    b1 player = stub.h.t;
                    // Command 17 must be available before the timeline is read; otherwise only a
                    // warning is logged.
                    if (!player.isCommandAvailable(17)) {
                        J2.a_2.s("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                    } else {
                        G2.l0_2 timeline = player.getCurrentTimeline();
                        G2.k0_2 timelineWindow = new G2.k0_2();

                        // One window object is reused for every lookup, and the loop stops at the
                        // first match, so duplicate ids remove just one item and no index is read
                        // after the removal shifts later items; without a match nothing is
                        // removed.
                        for (int i = 0; i < timeline.o(); ++i) {
                            if (TextUtils.equals(timeline.m(i, timelineWindow, 0L).c.a, mediaId)) {
                                player.removeMediaItem(i);
                                break;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns null in every case. Kind 1 deletes the events rows whose _id is in payload; every
     * other kind reports each key of the payload map with its count and INVALID_PAYLOD through
     * uploader.i.q.
     */
    @Override
    public Object e() {
        switch (this.kind) {
            case 1: {
                M6.i_2 store = (M6.i_2) ((L6.k) this.source).c;
                Iterable ids = (Iterable) this.payload;
                // An empty id list skips building and running the statement.
                if (ids.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + M6.i_2.v(ids);
                    store.b().compileStatement(statement).execute();
                }
                break;
            }
            default: {
                L6.k uploader = (L6.k) this.source;
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    // The Integer count is widened to long for q.
                    long count = ((Integer) entry.getValue()).intValue();
                    I6.c_2 reason = I6.c_2.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    ((M6.i_2) uploader.i).q(count, reason, key);
                }
            }
        }

        return null;
    }

    /**
     * Ignores kind. Once request.outOfTime is true it is returned without recomputing; otherwise
     * updateElapsedTime runs, estimate.position is smoothed with weightedAverage, and outOfTime
     * becomes true when position plus offset does not pass fitsWithin for availableTime. Example:
     * a previous estimate of 800 and elapsed 400 give 800 / 4 * 3 + 400 / 4 = 700, while a
     * previous estimate of 0 takes 400 directly.
     */
    @Override
    public boolean f() {
        PrefetchRequest request = (PrefetchRequest) this.source;
        if (!request.outOfTime) {
            request.updateElapsedTime();
            long elapsed = request.elapsedTime;
            PlaybackPosition estimate = (PlaybackPosition) this.payload;
            estimate.position = PlaybackPosition.weightedAverage(elapsed, estimate.position);
            request.outOfTime = !request.fitsWithin(request.availableTime, estimate.position + estimate.offset);
        }

        return request.outOfTime;
    }

    /**
     * Ignores kind and returns a one-element array: an F3.h_2 over factory.c.f(format) when
     * factory.c.d(format) is true, else an a3.q_2 for the format.
     */
    @Override
    public i3.n_2[] g() {
        a3.r_2 factory = (a3.r_2) this.source;
        b7.g_2 decoderFactory = factory.c;
        G2.r_2 format = (G2.r_2) this.payload;
        return new i3.n_2[]{decoderFactory.d(format) ? new F3.h_2(factory.c.f(format), null) : new a3.q_2(format)};
    }

    /**
     * Ignores kind; wraps flags with source's v in a P2.c_2 and passes payload and that object to
     * onEvents.
     */
    @Override
    public void j(Object o, G2.p_2 flags) {
        P2.d_2 listener = (P2.d_2) o;
        P2.c_2 events = new P2.c_2(flags, ((P2.z_2) this.source).v);
        listener.onEvents((O2.I_2) this.payload, events);
    }

    /**
     * Kinds 6 to 15 each call one P2.d_2 method with source as first argument and payload as
     * second, so payload must have the type its kind expects.
     */
    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 6:
                ((P2.d_2) o).onAvailableCommandsChanged((P2.b_2) this.source, (G2.X_2) this.payload);
                break;
            case 7:
                ((P2.d_2) o).onAudioAttributesChanged((P2.b_2) this.source, (G2.d_2) this.payload);
                break;
            case 8:
                ((P2.d_2) o).onMetadata((P2.b_2) this.source, (G2.P_2) this.payload);
                break;
            case 9:
                ((P2.d_2) o).onCues((P2.b_2) this.source, (j8.d0_2) this.payload);
                break;
            case 10:
                ((P2.d_2) o).onPlaybackParametersChanged((P2.b_2) this.source, (G2.V_2) this.payload);
                break;
            case 11:
                ((P2.d_2) o).onDeviceInfoChanged((P2.b_2) this.source, (G2.k) this.payload);
                break;
            case 12: {
                P2.d_2 listener = (P2.d_2) o;
                P2.b_2 eventTime = (P2.b_2) this.source;
                G2.y0_2 videoSize = (G2.y0_2) this.payload;
                listener.onVideoSizeChanged(eventTime, videoSize);
                // Kind 12 calls both onVideoSizeChanged forms; the longer one gets fields a and b,
                // a fixed 0, then field c.
                listener.onVideoSizeChanged(eventTime, videoSize.a, videoSize.b, 0, videoSize.c);
                break;
            }
            case 13:
                ((P2.d_2) o).onTracksChanged((P2.b_2) this.source, (u0_2) this.payload);
                break;
            case 14:
                ((P2.d_2) o).onCues((P2.b_2) this.source, (I2.c_2) this.payload);
                break;
            case 15:
                ((P2.d_2) o).onTrackSelectionParametersChanged((P2.b_2) this.source, (r0_2) this.payload);
                break;
            // Any other kind treats o as G2.Z_2 and unboxes payload as Integer, so a null payload
            // throws NullPointerException.
            default: {
                G2.Z_2 listener = (G2.Z_2) o;
                int reason = (Integer) this.payload;
                listener.onMediaItemTransition((G2.K_2) this.source, reason);
            }
        }

    }
}
