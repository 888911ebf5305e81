/*
 * Routes a one-argument function call to one of two static HelixReporter payload methods, with the
 * event fixed at construction.
 */
package se.norsazo.player.analytics;

import app.function.Function1;

import analytics.HelixPayload;

import se.norsazo.player.common.model.analytics.Event;

/**
 * Forwards a payload to the static HelixReporter callback chosen by the selector.
 */
public final class HelixEventDispatcher
implements Function1 {
    public final int selector;
    public final Event event;

    public HelixEventDispatcher(Event event, int n) {
        this.selector = n;
        this.event = event;
    }

    @Override
    public final Object invoke(Object object) {
        // Any nonzero selector, not only 1, picks updateEventPayload; only 0 reaches
        // populateEventPayload.
        if (this.selector != 0) {
            return HelixReporter.updateEventPayload(this.event, (HelixPayload)object);
        }
        return HelixReporter.populateEventPayload(this.event, (HelixPayload)object);
    }
}
