/*
 * A "session_ended" session event whose only payload is a SessionTracker.
 */
package app.session

import app.session3.SessionTracker

data class SessionEndedEvent(val session: SessionTracker) : SessionEvent("session_ended")
