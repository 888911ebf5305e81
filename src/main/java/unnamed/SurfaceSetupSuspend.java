/*
 * Suspend block that receives a holder, a Surface and two more values. It hands the Surface to
 * onReady and then sets a SurfaceCallback built from config on the holder. Each invoke makes a new
 * instance carrying the captured onReady and config, so holder and surface are never shared
 * between calls.
 */
package unnamed;

import android.view.Surface;

import callbacks.SurfaceCallback;

import coroutines.C_2;

public final class SurfaceSetupSuspend extends va.i_2 implements Ea.q_2 {
    public final Ea.k onReady;
    public final Ea.a_2 config;
    /**
     * Set by invoke on the fresh copy before invokeSuspend runs. On the instance that was first
     * built they stay null.
     */
    public A.N_2 holder;
    public Surface surface;

    public SurfaceSetupSuspend(Ea.k endpointBinder, Ea.a_2 config, ta.d_2 continuation) {
        super(5, continuation);
        this.onReady = endpointBinder;
        this.config = config;
    }

    @Override
    public final Object invoke(Object holderObj, Object surfaceObj, Object widthObj, Object heightObj, Object continuation) {
        A.N_2 holder = (A.N_2) holderObj;
        Surface surface = (Surface) surfaceObj;
        ta.d_2 c = (ta.d_2) continuation;
        SurfaceSetupSuspend n = new SurfaceSetupSuspend(this.onReady, this.config, c);
        n.holder = holder;
        n.surface = surface;
        C_2 unused = C_2.a;
        // The body runs at once and its return value is discarded. invoke then returns the same
        // value it passed in as the result.
        n.invokeSuspend(unused);
        return unused;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        be.r_2.e(result);
        A.N_2 holder = this.holder;
        Surface surface = this.surface;
        // onReady gets the Surface before the SurfaceCallback is set, so at the moment onReady
        // runs, holder.r.t still holds whatever was there before.
        onReady.invoke(surface);
        SurfaceCallback listener = new SurfaceCallback(1, config);
        // This replaces any callback already stored at holder.r.t; the previous one is not kept.
        holder.r.t = listener;
        return C_2.a;
    }
}
