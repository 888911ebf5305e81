/*
 * Immutable batch holding a list of Event2 entries, a list of VideoEvent entries and an optional
 * send time. No field is required, and the constructor makes no null checks of its own. Both raw
 * lists pass through MinusIcon.immutableCopy.
 */
package analytics.events;

import okio.ByteString;
import app.proto.Message;
import app.ui3.MinusIcon;

import java.time.Instant;
import java.util.List;

public final class EventSeq extends Message {

    public static final BatchAdapter ADAPTER = new BatchAdapter(EventSeq.class);

    public final List<Event2> events;
    public final List<VideoEvent> videoEvents;
    public final Instant timeSent;

    public EventSeq(List events, List videoEvents, Instant timeSent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.events = MinusIcon.immutableCopy("events", events);
        this.videoEvents = MinusIcon.immutableCopy("videoEvents", videoEvents);
        this.timeSent = timeSent;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EventSeq)) return false;
        EventSeq o = (EventSeq) other;
        // Both lists must match element for element, in order.
        return unknownFields().equals(o.unknownFields())
                && events.equals(o.events)
                && videoEvents.equals(o.videoEvents)
                && MinusIcon.equal(timeSent, o.timeSent);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // events is folded in before videoEvents, so moving an entry from one list to the
            // other changes the hash.
            result = result * 37 + events.hashCode();
            result = result * 37 + videoEvents.hashCode();
            result = result * 37 + (timeSent != null ? timeSent.hashCode() : 0);
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (!events.isEmpty()) s.append(", events=").append(events);
        if (!videoEvents.isEmpty()) s.append(", videoEvents=").append(videoEvents);
        if (timeSent != null) s.append(", timeSent=").append(timeSent);
        // With both lists empty and no timeSent, the builder is empty. StringBuilder.replace
        // clamps the end index to the length, so the result is just 'EventSeq{}'.
        return s.replace(0, 2, "EventSeq{").append('}').toString();
    }

}
