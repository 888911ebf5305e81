/*
 * Immutable event message that ties a required name and type to optional content, time, client,
 * product and referrer, plus a list of EventValue2 entries. The constructor throws
 * IllegalArgumentException for a null name or type and passes the raw eventValues list through
 * MinusIcon.immutableCopy. Equality and hashing cover unknown fields and all eight fields in
 * declaration order, and the hash is cached in memoizedHashCode. toString prints only fields that
 * are set.
 */
package analytics.events;

import okio.ByteString;
import app.proto.Message;
import app.ui3.MinusIcon;

import java.time.Instant;
import java.util.List;

public final class Event2 extends Message {

    /**
     * Shared by every instance and handed to the Message base in the constructor.
     */
    public static final EventMessageAdapter ADAPTER = new EventMessageAdapter(Event2.class);

    public final String name;
    public final String type;
    public final Content content;
    public final List<EventValue2> eventValues;
    public final Instant time;
    public final Client client;
    public final Product product;
    public final Referrer2 referrer;

    public Event2(
            String name,
            String type,
            Content content,
            List eventValues,
            Instant time,
            Client client,
            Product product,
            Referrer2 referrer,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (name == null) throw new IllegalArgumentException("name == null");
        this.name = name;
        if (type == null) throw new IllegalArgumentException("type == null");
        this.type = type;
        this.content = content;
        this.eventValues = MinusIcon.immutableCopy("eventValues", eventValues);
        this.time = time;
        this.client = client;
        this.product = product;
        this.referrer = referrer;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Event2)) return false;
        Event2 o = (Event2) other;
        // eventValues is compared with List.equals, so the same values in a different order make
        // two events unequal.
        return unknownFields().equals(o.unknownFields())
                && MinusIcon.equal(name, o.name)
                && MinusIcon.equal(type, o.type)
                && MinusIcon.equal(content, o.content)
                && eventValues.equals(o.eventValues)
                && MinusIcon.equal(time, o.time)
                && MinusIcon.equal(client, o.client)
                && MinusIcon.equal(product, o.product)
                && MinusIcon.equal(referrer, o.referrer);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            // The list hash depends on element order and on each EventValue2 hash, so reordering
            // the values changes this result.
            result = result * 37 + eventValues.hashCode();
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (client != null ? client.hashCode() : 0);
            result = result * 37 + (product != null ? product.hashCode() : 0);
            result = result * 37 + (referrer != null ? referrer.hashCode() : 0);
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (name != null) s.append(", name=").append(MinusIcon.quote(name));
        if (type != null) s.append(", type=").append(MinusIcon.quote(type));
        if (content != null) s.append(", content=").append(content);
        // An empty eventValues list is skipped, just as a null single field is.
        if (!eventValues.isEmpty()) s.append(", eventValues=").append(eventValues);
        // Instant.toString prints the time in ISO-8601 form.
        if (time != null) s.append(", time=").append(time);
        if (client != null) s.append(", client=").append(client);
        if (product != null) s.append(", product=").append(product);
        if (referrer != null) s.append(", referrer=").append(referrer);
        // The printed label is 'Event', not the class name; name n and type t print as
        // Event{name=..., type=...}.
        return s.replace(0, 2, "Event{").append('}').toString();
    }

}
