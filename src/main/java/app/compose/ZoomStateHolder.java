package app.compose;

import k0.j0_2;

public final class ZoomStateHolder {
    public final j0_2 panningFlag;
    public final j0_2 pendingValue;
    public final app.compose.AsyncImageStateHolder owner;
    public final j0_2 zoomingFlag;

    public ZoomStateHolder(app.compose.AsyncImageStateHolder owner)
    {
        this.owner = owner;
        Boolean initial = Boolean.FALSE;
        // Both flags start false as separate state objects. pendingValue starts null, which
        // dispose also restores.
        this.zoomingFlag = k0.s_2.y(initial);
        this.panningFlag = k0.s_2.y(initial);
        this.pendingValue = k0.s_2.y(null);
        return;
    }
}
