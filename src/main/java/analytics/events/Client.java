/*
 * Immutable message describing a client: three required identifiers, an optional device, two
 * session counters and a list of experiments. These are passed to the Message base together with
 * the shared ADAPTER and any unknown fields. The constructor throws IllegalArgumentException for a
 * null id, userId or sessionId, but accepts a null device. equals, hashCode and toString all walk
 * the fields in declaration order. Unknown fields come first in equality and hashing, and the hash
 * is cached in the inherited memoizedHashCode after the first call.
 */
package analytics.events;

import okio.ByteString;
import app.proto.Message;
import app.ui3.MinusIcon;

import java.util.List;

public final class Client extends Message {

    /**
     * Static and initialised when the class loads, so it is already set by the time each
     * constructor hands it to super.
     */
    public static final ClientAdapter ADAPTER = new ClientAdapter(Client.class);

    public final String id;
    public final String userId;
    public final String sessionId;
    public final Device device;
    public final long minutesSinceLastSession;
    public final int sessionCount;
    public final List<Experiment> experiments;

    public Client(
            String id,
            String userId,
            String sessionId,
            Device device,
            long minutesSinceLastSession,
            int sessionCount,
            List experiments,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (id == null) throw new IllegalArgumentException("id == null");
        this.id = id;
        if (userId == null) throw new IllegalArgumentException("userId == null");
        this.userId = userId;
        if (sessionId == null) throw new IllegalArgumentException("sessionId == null");
        this.sessionId = sessionId;
        this.device = device;
        this.minutesSinceLastSession = minutesSinceLastSession;
        this.sessionCount = sessionCount;
        // The incoming list is raw; the field stores whatever MinusIcon.immutableCopy returns
        // under the label experiments.
        this.experiments = MinusIcon.immutableCopy("experiments", experiments);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Client)) return false;
        Client o = (Client) other;
        // Primitive fields go through MinusIcon.equal as boxed values. The list uses List.equals,
        // which needs the same elements in the same order.
        return unknownFields().equals(o.unknownFields())
                && MinusIcon.equal(id, o.id)
                && MinusIcon.equal(userId, o.userId)
                && MinusIcon.equal(sessionId, o.sessionId)
                && MinusIcon.equal(device, o.device)
                && MinusIcon.equal(minutesSinceLastSession, o.minutesSinceLastSession)
                && MinusIcon.equal(sessionCount, o.sessionCount)
                && experiments.equals(o.experiments);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        // Zero means not yet computed, so an object whose hash really is zero recomputes it on
        // every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (userId != null ? userId.hashCode() : 0);
            result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
            result = result * 37 + (device != null ? device.hashCode() : 0);
            result = result * 37 + Long.hashCode(minutesSinceLastSession);
            result = result * 37 + Integer.hashCode(sessionCount);
            result = result * 37 + experiments.hashCode();
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (id != null) s.append(", id=").append(MinusIcon.quote(id));
        if (userId != null) s.append(", userId=").append(MinusIcon.quote(userId));
        if (sessionId != null) s.append(", sessionId=").append(MinusIcon.quote(sessionId));
        if (device != null) s.append(", device=").append(device);
        s.append(", minutesSinceLastSession=").append(minutesSinceLastSession);
        s.append(", sessionCount=").append(sessionCount);
        if (!experiments.isEmpty()) s.append(", experiments=").append(experiments);
        // Each part starts with a comma and a space. Replacing the first two characters turns the
        // leading ', ' into 'Client{', so ', id=' becomes 'Client{id='.
        return s.replace(0, 2, "Client{").append('}').toString();
    }

}
