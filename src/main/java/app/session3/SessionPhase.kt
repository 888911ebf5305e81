package app.session3

/**
 * Where a [SessionTracker]'s session stands: Init until a stored state is restored, then Started
 * (begun, not ended) or Stopped (ended after its start).
 */
enum class SessionPhase {
    Init,
    Started,
    Stopped,
}
