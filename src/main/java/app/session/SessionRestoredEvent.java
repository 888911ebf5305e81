/*
 * Immutable session event named "session_restored" that holds a session number and elapsed time;
 * two events are equal when both fields match.
 */
package app.session;

public final class SessionRestoredEvent extends SessionEvent {
  public final int sessionNumber;
  public final long timeSinceLastSession;

  public SessionRestoredEvent(int sessionNumber, long timeSinceLastSession) {
    super("session_restored");
    this.sessionNumber = sessionNumber;
    this.timeSinceLastSession = timeSinceLastSession;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SessionRestoredEvent)) {
      return false;
    } else {
      SessionRestoredEvent that = (SessionRestoredEvent) other;
      int otherSessionNumber = that.sessionNumber;
      // A differing session number returns false at once, and only then is the elapsed time
      // compared.
      if (this.sessionNumber != otherSessionNumber) {
        return false;
      } else {
        return this.timeSinceLastSession == that.timeSinceLastSession;
      }
    }
  }

  public final int hashCode() {
    // The hash is sessionNumber * 31 + Long.hashCode(time); session number 3 with time 10 gives 93
    // + 10 = 103.
    int sessionNumberHash = Integer.hashCode(this.sessionNumber) * 31;
    return Long.hashCode(this.timeSinceLastSession) + sessionNumberHash;
  }

  public final String toString() {
    return "SessionRestoredEvent(sessionNumber=" + this.sessionNumber + ", timeSinceLastSession=" + this.timeSinceLastSession + ")";
  }
}
