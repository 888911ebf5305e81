/*
 * Callback that takes a status, a long value and a timestamp.
 */
package app.analytics;

public interface ResultCallback {
   void onResult(int status, long value, long timestamp);
}
