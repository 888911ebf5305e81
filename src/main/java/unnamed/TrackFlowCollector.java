/*
 * Wraps one upstream flow so each collection sends its values through a TransformCollector. The
 * TransformCollector mode depends on kind: kinds 0 to 7 map to modes 1, 2, 7, 8, 9, 10, 11 and 12,
 * and any other kind maps to 13. For example, kind 3 collects through mode 8. Modes 3 to 6 are
 * never chosen here. Collection returns the suspension marker if the upstream suspends, and C_2.a
 * otherwise.
 */
package unnamed;

import app.compose.TransformCollector;

import coroutines.C_2;

public final class TrackFlowCollector implements gc.g_2 {
    /**
     * Kind is fixed at construction, so every collect on the same instance uses the same transform
     * mode.
     */
    public final int kind;
    public final gc.X_2 upstream;

    public TrackFlowCollector(gc.X_2 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(gc.h_2 downstream, ta.d_2 continuation) {
        // Each kind wraps the downstream collector in its own transform.
        switch (kind) {
            case 0 -> {
                TransformCollector inner = new TransformCollector(downstream, 1);
                Object r = upstream.collect(inner, continuation);
                // Any non-suspended result from upstream becomes C_2.a, so its own value is never
                // passed on. The suspension marker must go back as is, so the caller knows to wait
                // for resumption.
                return r != ua.a_2.COROUTINE_SUSPENDED ? C_2.a : r;
            }
            case 1 -> {
                TransformCollector inner = new TransformCollector(downstream, 2);
                Object r = upstream.collect(inner, continuation);
                return r != ua.a_2.COROUTINE_SUSPENDED ? C_2.a : r;
            }
            case 2 -> {
                TransformCollector inner = new TransformCollector(downstream, 7);
                Object r = upstream.collect(inner, continuation);
                return r != ua.a_2.COROUTINE_SUSPENDED ? C_2.a : r;
            }
            case 3 -> {
                TransformCollector inner = new TransformCollector(downstream, 8);
                Object r = upstream.collect(inner, continuation);
                return r != ua.a_2.COROUTINE_SUSPENDED ? C_2.a : r;
            }
            case 4 -> {
                TransformCollector inner = new TransformCollector(downstream, 9);
                Object r = upstream.collect(inner, continuation);
                return r != ua.a_2.COROUTINE_SUSPENDED ? C_2.a : r;
            }
            case 5 -> {
                TransformCollector inner = new TransformCollector(downstream, 10);
                Object r = upstream.collect(inner, continuation);
                return r != ua.a_2.COROUTINE_SUSPENDED ? C_2.a : r;
            }
            case 6 -> {
                TransformCollector inner = new TransformCollector(downstream, 11);
                Object r = upstream.collect(inner, continuation);
                return r != ua.a_2.COROUTINE_SUSPENDED ? C_2.a : r;
            }
            case 7 -> {
                TransformCollector inner = new TransformCollector(downstream, 12);
                Object r = upstream.collect(inner, continuation);
                return r != ua.a_2.COROUTINE_SUSPENDED ? C_2.a : r;
            }
            // The default branch covers kind 8 and any other value outside 0 to 7, including
            // negative ones, which all use mode 13.
            default -> {
                TransformCollector inner = new TransformCollector(downstream, 13);
                Object r = upstream.collect(inner, continuation);
                return r != ua.a_2.COROUTINE_SUSPENDED ? C_2.a : r;
            }
        }
    }
}
