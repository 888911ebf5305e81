/*
 * Routes a one-argument function call to one of four static HelixReporter payload methods, passing
 * the stored event, the stored reporter and the argument cast to HelixPayload.
 */
package se.norsazo.player.analytics;

import app.function.Function1;

import analytics.HelixPayload;

import se.norsazo.player.common.model.analytics.Event;

/**
 * Forwards a payload to the HelixReporter callback chosen by the selector.
 */
public final class HelixReporterDispatcher implements Function1 {
    public final int selector;
    public final Event event;
    public final HelixReporter reporter;

    public HelixReporterDispatcher(Event event, HelixReporter helixReporter, int n) {
        this.selector = n;
        this.event = event;
        this.reporter = helixReporter;
    }

    @Override
    public final Object invoke(Object object) {
        // Selector 0 falls through its empty case to populatePayload, and 1 and 2 pick
        // updatePayload and extendPayload. Any other value, such as 3 or -1, goes to
        // completePayload through default.
        switch (this.selector) {
            default: {
                return HelixReporter.completePayload(this.event, this.reporter, (HelixPayload)object);
            }
            case 1: {
                return HelixReporter.updatePayload(this.event, this.reporter, (HelixPayload)object);
            }
            case 2: {
                return HelixReporter.extendPayload(this.event, this.reporter, (HelixPayload)object);
            }
            case 0: 
        }
        return HelixReporter.populatePayload(this.event, this.reporter, (HelixPayload)object);
    }
}
