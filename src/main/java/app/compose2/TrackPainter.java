/*
 * After calling scope.a(), passes every E0.b_2 in segments to H0.e_2.o with F0.u_2.b(1.0f, color).
 * segments must hold only E0.b_2, or the loop's cast fails.
 */
package app.compose2;

import java.util.List;

public final class TrackPainter
extends y0.o_2 implements Y0.n_2 {
    public List segments;
    public long color;

    @Override
    public final void V(Y0.J_2 scope) {
        scope.a();
        for (E0.b_2 segment : (List<E0.b_2>) this.segments) {
            H0.e_2.o(scope, F0.u_2.b(1.0f, this.color), segment.e(), segment.d(), 0.0f, 120);
        }
    }

    @Override
    public final void v0() {
    }
}
