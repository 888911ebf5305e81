/*
 * Empty marker type implemented by InFlightJob, so such values can be stored and compared by this
 * type.
 */
package app.region;

public interface InFlightMarker {
}
