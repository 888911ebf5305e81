/*
 * Runs one of twenty cleanup actions when disposed, chosen by kind: cases 0 to 18 each handle
 * their own target type, and every other kind falls to the default. The constructor pairs the kind
 * with an untyped target, and dispose casts that target to the type the kind expects. A kind
 * paired with the wrong target type makes dispose throw ClassCastException. Most cases clear
 * state, close a resource or dismiss a window belonging to the target.
 */
package app.compose;

import S3.N0_2;

import Z.F0_2;

import Z.l0_2;

import Z0.n0_2;

import android.view.ActionMode;

import androidx.lifecycle.c0_2;

import app.image.ImageDecoder2;

import app.image.ImageState;

import app.region.TileSource;

import ui.layout.I2_2;

public final class DisposeAction implements k0.H_2 {
    public final int kind;
    public final Object target;

    public DisposeAction(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
        return;
    }

    @Override
    public final void dispose()
    {
        switch (this.kind) {
            case 0:
                ((ZoomStateHolder) this.target).pendingValue.setValue(null);
                return;
            case 1:
                ((J.x_2) this.target).d = null;
                return;
            case 2:
                {
                    J.M_2 request = (J.M_2) this.target;
                    C8.q_2 job = request.c;
                    // When the request has no job, only its reference is cleared.
                    if (job != null) {
                        job.s = false;
                    }
                    request.c = null;
                    return;
                }
            case 3:
                ((J.H_2) this.target).f = true;
                return;
            case 4:
                ((k0.u_2) this.target).dispose();
                return;
            case 5:
                ((F0_2) this.target).o();
                return;
            case 6:
                {
                    // The handle is released and the state reset before any open ActionMode is
                    // finished. Clearing the toolbar's reference afterwards means a later dispose
                    // will not finish the same ActionMode again.
                    T.g_2 toolbar = (T.g_2) this.target;
                    w0.q_2 state = toolbar.e;
                    N0_2 handle = state.h;
                    if (handle != null) {
                        handle.g();
                    }
                    state.a();
                    ActionMode actionMode = toolbar.h;
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    toolbar.h = null;
                    return;
                }
            case 7:
                {
                    V.b_2 value = (V.b_2) ((V.d_2) this.target).c.getValue();
                    // The value read from the state may be null, in which case nothing is closed.
                    if (value != null) {
                        value.close();
                    }
                    return;
                }
            case 8:
                {
                    l0_2 state = (l0_2) this.target;
                    state.i();
                    Boolean visible = Boolean.FALSE;
                    state.i.setValue(visible);
                    return;
                }
            case 9:
                ((n0_2) this.target).s.invoke();
                return;
            case 10:
                ((e.b_2) this.target).e();
                return;
            case 11:
                ((e.f_2) this.target).e();
                return;
            case 12:
                {
                    f0.N0_2 dialog = (f0.N0_2) this.target;
                    dialog.dismiss();
                    dialog.y.d();
                    return;
                }
            case 13:
                {
                    dc.k job = ((I2_2) this.target).c;
                    if (job != null) {
                        job.a(null);
                    }
                    return;
                }
            case 14:
                {
                    // The tile source held by the state is released if present, but the state
                    // itself still refers to it afterwards.
                    TileSource value = (TileSource) ((k0.a0_2) this.target).getValue();
                    if (value != null) {
                        value.release();
                    }
                    return;
                }
            case 15:
                {
                    AsyncImageStateHolder holder = (AsyncImageStateHolder) this.target;
                    Boolean loading = Boolean.TRUE;
                    // Disposing this action sets the holder's loading flag to true rather than
                    // false.
                    holder.loading.setValue(loading);
                    return;
                }
            case 16:
                {
                    pa.t_2 empty = pa.t_2.r;
                    ImageState state = (ImageState) this.target;
                    // getClass throws NullPointerException for a null target before the tile state
                    // is touched.
                    state.getClass();
                    state.tiles.setValue(empty);
                    return;
                }
            case 17:
                ((ImageDecoder2) this.target).close();
                return;
            case 18:
                {
                    z1.x_2 dialog = (z1.x_2) this.target;
                    dialog.dismiss();
                    dialog.x.d();
                    return;
                }
            default:
                {
                    // Every kind above 18 reaches this branch, so its target must be a z1.z_2. The
                    // popup view is removed immediately only after the two preceding calls have
                    // run.
                    z1.z_2 popup = (z1.z_2) this.target;
                    popup.d();
                    c0_2.j(popup, null);
                    popup.F.removeViewImmediate(popup);
                    return;
                }
        }
    }
}
