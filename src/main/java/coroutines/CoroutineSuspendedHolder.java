/*
 * Exposes the coroutine suspended marker as one static constant for shared use.
 */
package coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineSuspendedHolder {
    public static final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
}
