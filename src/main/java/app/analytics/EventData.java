/*
 * Holds one stored event row: its ID, message code, processor, timestamp, type character and
 * payload, plus request and user agent fields that default to empty strings and a method field
 * that defaults to GET.
 */
package app.analytics;

public final class EventData {
    public final long id;
    public final String data;
    public char eventType;
    public final int messageCode;
    public final int processor;
    public final long timestamp;

    public String request = "";
    public String userAgent = "";

    public String method = "GET";

    public EventData(long id, int msgCode, int pid, long t, char itemType, String data) {
        this.eventType = itemType;
        this.messageCode = msgCode;
        this.timestamp = t;
        this.processor = pid;
        this.data = data;
        this.id = id;
    }
}
