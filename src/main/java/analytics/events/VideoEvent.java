/*
 * Immutable record of one video playback event. It holds an optional time, eight required strings
 * for type, subtype, product name and platform, user, client, playback and content, the current
 * position, a live flag and a list of EventValue2 entries. The constructor stores time unchecked,
 * then checks each required string in turn and throws IllegalArgumentException for the first null
 * one. Last, it passes the raw eventValues list through MinusIcon.immutableCopy. equals and
 * hashCode cover unknown fields and all twelve fields, and the hash is cached in memoizedHashCode.
 */
package analytics.events;

import okio.ByteString;
import app.proto.Message;
import app.ui3.MinusIcon;

import java.time.Instant;
import java.util.List;

public final class VideoEvent extends Message {

    public static final VideoEventAdapter ADAPTER = new VideoEventAdapter(VideoEvent.class);

    public final Instant time;
    public final String type;
    public final String subtype;
    public final String productName;
    public final String productPlatform;
    public final String userId;
    public final String clientId;
    public final String playbackId;
    public final String contentId;
    public final long currentPosition;
    public final boolean isLive;
    public final List<EventValue2> eventValues;

    public VideoEvent(
            Instant time,
            String type,
            String subtype,
            String productName,
            String productPlatform,
            String userId,
            String clientId,
            String playbackId,
            String contentId,
            long currentPosition,
            boolean isLive,
            List eventValues,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // time is assigned before any check, so a null time is accepted, while a missing required
        // string still aborts construction.
        this.time = time;
        if (type == null) throw new IllegalArgumentException("type == null");
        this.type = type;
        if (subtype == null) throw new IllegalArgumentException("subtype == null");
        this.subtype = subtype;
        if (productName == null) throw new IllegalArgumentException("productName == null");
        this.productName = productName;
        if (productPlatform == null) throw new IllegalArgumentException("productPlatform == null");
        this.productPlatform = productPlatform;
        if (userId == null) throw new IllegalArgumentException("userId == null");
        this.userId = userId;
        if (clientId == null) throw new IllegalArgumentException("clientId == null");
        this.clientId = clientId;
        if (playbackId == null) throw new IllegalArgumentException("playbackId == null");
        this.playbackId = playbackId;
        if (contentId == null) throw new IllegalArgumentException("contentId == null");
        this.contentId = contentId;
        // currentPosition is stored as given with no range check, so negative values are kept.
        this.currentPosition = currentPosition;
        this.isLive = isLive;
        // This runs after all the string checks, so a null required string throws before the list
        // is handled.
        this.eventValues = MinusIcon.immutableCopy("eventValues", eventValues);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoEvent)) return false;
        VideoEvent o = (VideoEvent) other;
        // The primitives currentPosition and isLive are boxed for MinusIcon.equal. eventValues
        // must hold equal elements in the same order.
        return unknownFields().equals(o.unknownFields())
                && MinusIcon.equal(time, o.time)
                && MinusIcon.equal(type, o.type)
                && MinusIcon.equal(subtype, o.subtype)
                && MinusIcon.equal(productName, o.productName)
                && MinusIcon.equal(productPlatform, o.productPlatform)
                && MinusIcon.equal(userId, o.userId)
                && MinusIcon.equal(clientId, o.clientId)
                && MinusIcon.equal(playbackId, o.playbackId)
                && MinusIcon.equal(contentId, o.contentId)
                && MinusIcon.equal(currentPosition, o.currentPosition)
                && MinusIcon.equal(isLive, o.isLive)
                && eventValues.equals(o.eventValues);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (subtype != null ? subtype.hashCode() : 0);
            result = result * 37 + (productName != null ? productName.hashCode() : 0);
            result = result * 37 + (productPlatform != null ? productPlatform.hashCode() : 0);
            result = result * 37 + (userId != null ? userId.hashCode() : 0);
            result = result * 37 + (clientId != null ? clientId.hashCode() : 0);
            result = result * 37 + (playbackId != null ? playbackId.hashCode() : 0);
            result = result * 37 + (contentId != null ? contentId.hashCode() : 0);
            // Long.hashCode XORs the high and low 32 bits, so a position of 5 adds 5, while 2^32
            // adds 1.
            result = result * 37 + Long.hashCode(currentPosition);
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the live flag always
            // changes the sum.
            result = result * 37 + Boolean.hashCode(isLive);
            result = result * 37 + eventValues.hashCode();
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (time != null) s.append(", time=").append(time);
        if (type != null) s.append(", type=").append(MinusIcon.quote(type));
        if (subtype != null) s.append(", subtype=").append(MinusIcon.quote(subtype));
        if (productName != null) s.append(", productName=").append(MinusIcon.quote(productName));
        if (productPlatform != null) s.append(", productPlatform=").append(MinusIcon.quote(productPlatform));
        if (userId != null) s.append(", userId=").append(MinusIcon.quote(userId));
        if (clientId != null) s.append(", clientId=").append(MinusIcon.quote(clientId));
        if (playbackId != null) s.append(", playbackId=").append(MinusIcon.quote(playbackId));
        if (contentId != null) s.append(", contentId=").append(MinusIcon.quote(contentId));
        // The position and the live flag are primitives, so they are printed every time, even when
        // they are 0 or false.
        s.append(", currentPosition=").append(currentPosition);
        s.append(", isLive=").append(isLive);
        if (!eventValues.isEmpty()) s.append(", eventValues=").append(eventValues);
        // type is never null, so the builder starts with ', type=' when time is null and with ',
        // time=' otherwise. Either way the first two characters become 'VideoEvent{'.
        return s.replace(0, 2, "VideoEvent{").append('}').toString();
    }

}
