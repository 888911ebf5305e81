/*
 * Wraps the v.c_2 whose d() value the surface classes read as progress, and exposes a static v0.k
 * built from a dc.v_2 and a RestoreLambda.
 */
package app.ui.surface;

public final class SliderState {
    public static final v0.k instance;
    public final v.c_2 state;

    static {
        dc.v_2 saveLambda = new dc.v_2(9);
        RestoreLambda restoreLambda = new RestoreLambda(0);
        instance = new v0.k(saveLambda, restoreLambda);
    }

    public SliderState(v.c_2 state) {
        this.state = state;
    }
}
