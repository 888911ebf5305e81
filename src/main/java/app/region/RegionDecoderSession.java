/*
 * Session around a TileSource. It stores a 100 ms interval, a channel created with arguments 10
 * and 6, and a state flow that starts from an empty map. It then launches SessionSetup in the
 * given scope with this session.
 */
package app.region;

import app.ui3.ChannelIconHelpers;
import app.util.EmptyMap;

import channels.EventChannel;

import concurrency.CoroutineLauncher;

import flows.Logger2;
import flows.MutableStateFlow;

import scopes.SessionScope;

import time.DurationDefaults;
import time.DurationMath;
import time.TimeScale;

public final class RegionDecoderSession {
    public final TileSource source;
    public final long interval;
    public final EventChannel cache;
    public final MutableStateFlow scope;

    public RegionDecoderSession(SessionScope sessionScope, TileSource source) {
        int v = DurationDefaults.initFlag;
        // 100 milliseconds
        long l = DurationMath.toDuration(100, TimeScale.MILLISECONDS);
        this.source = source;
        this.interval = l;
        this.cache = ChannelIconHelpers.createChannel(10, 6, null);
        this.scope = Logger2.createStateFlow(EmptyMap.INSTANCE);
        // The launch comes last, so the setup coroutine sees every field already assigned.
        CoroutineLauncher.launch(sessionScope, null, null, new SessionSetup(this, null), 3);
    }
}
