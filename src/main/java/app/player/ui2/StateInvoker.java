/*
 * A three-argument function shared through INSTANCE. It casts its first two arguments to
 * NavBackStackEntry and Composer, unboxes the third as a Number, and returns Unit with nothing
 * else done.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;

public final class StateInvoker implements kotlin.jvm.functions.Function3 {
    public static final StateInvoker INSTANCE = new StateInvoker();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.navigation.NavBackStackEntry scopeItem = (androidx.navigation.NavBackStackEntry) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        return kotlin.Unit.INSTANCE;
    }
}
