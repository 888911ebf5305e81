package coroutines;

import intrinsics.CoroutineState;

public abstract class CoroutineSuspendedHolder {
    /**
     * Shared sentinel returned by a suspending call that has not finished yet.
     */
    public static final CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
}
