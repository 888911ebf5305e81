/*
 * Immutable session event named "new_session" that carries a session number and elapsed time, with
 * value equality over both fields.
 */
package app.session;

public final class NewSessionEvent extends SessionEvent {
  public final int sessionNumber;
  public final long timeSinceLastSession;

  public NewSessionEvent(int sessionNumber, long timeSinceLastSession) {
    super("new_session");
    this.sessionNumber = sessionNumber;
    this.timeSinceLastSession = timeSinceLastSession;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof NewSessionEvent)) {
      return false;
    } else {
      NewSessionEvent that = (NewSessionEvent) other;
      int otherSessionNumber = that.sessionNumber;
      // The session number is compared first, and the time is checked only when the numbers match.
      if (this.sessionNumber != otherSessionNumber) {
        return false;
      } else {
        return this.timeSinceLastSession == that.timeSinceLastSession;
      }
    }
  }

  public final int hashCode() {
    // The hash is sessionNumber * 31 + Long.hashCode(time); for session number 2 and time 5 that
    // gives 62 + 5 = 67.
    int sessionNumberHash = Integer.hashCode(this.sessionNumber) * 31;
    return Long.hashCode(this.timeSinceLastSession) + sessionNumberHash;
  }

  public final String toString() {
    return "NewSessionEvent(sessionNumber=" + this.sessionNumber + ", timeSinceLastSession=" + this.timeSinceLastSession + ")";
  }
}
