/*
 * Holds three snapshot states for an AsyncImageStateHolder: zooming and panning flags that start
 * false, and a pending value that starts null. Because each state uses structural equality,
 * writing an equal value does not notify readers. DisposeAction kind 0 resets the pending value to
 * null.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;

public final class ZoomStateHolder {
    public final MutableState panningFlag;
    public final MutableState pendingValue;
    public final app.compose.AsyncImageStateHolder owner;
    public final MutableState zoomingFlag;

    public ZoomStateHolder(app.compose.AsyncImageStateHolder owner)
    {
        this.owner = owner;
        Boolean initial = Boolean.FALSE;
        this.zoomingFlag = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        this.panningFlag = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
        this.pendingValue = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        return;
    }
}
