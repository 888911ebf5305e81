/*
 * Stateless content function with one shared instance; each call creates a fresh G.P_2(0) between
 * the composer's X(-698976263) and p(false) calls and returns it.
 */
package app.player.settings;

public final class PlaceholderComposable implements Ea.n_2 {

    public static final PlaceholderComposable instance = new PlaceholderComposable();

    @Override
    public final Object invoke(Object obj, Object obj1) {
        k0.m_2 composer = (k0.m_2) obj;
        ((Number) obj1).intValue();
        k0.r_2 composerImpl = (k0.r_2) composer;
        composerImpl.X(-698976263);
        G.P_2 result = new G.P_2(0);
        composerImpl.p(false);
        return result;
    }
}
