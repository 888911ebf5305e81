/*
 * A four-argument function shared through INSTANCE. Its arguments are still cast to
 * AnimatedContentScope, NavBackStackEntry and Composer, and the fourth is unboxed as a Number. A
 * wrongly typed argument or a null fourth one therefore throws before Unit is returned.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;

public final class OverlayInvoker implements kotlin.jvm.functions.Function4 {
    public static final OverlayInvoker INSTANCE = new OverlayInvoker();

    /**
     * Returns Unit without reading its arguments, so no content is emitted.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.animation.AnimatedContentScope contentScope = (androidx.compose.animation.AnimatedContentScope) obj;
        androidx.navigation.NavBackStackEntry scopeItem = (androidx.navigation.NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        return kotlin.Unit.INSTANCE;
    }
}
