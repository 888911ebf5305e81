package app.player.ui2;

import k0.Composer;

public final class OverlayInvoker implements Ea.p_2 {
    public static final OverlayInvoker INSTANCE = new OverlayInvoker();

    /**
     * Returns C_2.a without reading its arguments, so no content is emitted.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        u.m_2 contentScope = (u.m_2) obj;
        Y3.i_2 scopeItem = (Y3.i_2) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        return coroutines.C_2.a;
    }
}
