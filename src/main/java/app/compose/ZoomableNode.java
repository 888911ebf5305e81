package app.compose;

import app.common.ResetContinuation;

import java.util.concurrent.atomic.AtomicReference;

import app.gesture.FlingDetector;

import app.gesture.PanDetector;

import app.gesture.PanHandler;

import app.gesture.ZoomHandler;

/**
 * Compose modifier node that connects its owner's transform session to pan and zoom gesture
 * handling. It builds four callbacks bound to itself, creates a PanHandler with the start, end and
 * delta callbacks, and a ZoomHandler with the fling callback and a reference to
 * canConsumePanChange. Both handlers run on the owner's session and are attached to this node
 * through delegate.
 */
public final class ZoomableNode extends androidx.compose.ui.node.DelegatingNode implements androidx.compose.ui.node.CompositionLocalConsumerModifierNode {
    public final app.compose.AsyncImageStateHolder owner;
    public final app.compose.GestureCallback onDragStart;
    public final app.compose.GestureCallback onDragEnd;
    public final app.compose.DeltaCallback onDragDelta;
    public final app.compose.GestureCallback onFling;
    public final PanHandler panHandler;
    public final ZoomHandler zoomHandler;
    public final AtomicReference dragTracker;

    public ZoomableNode(app.compose.AsyncImageStateHolder owner, boolean enabled)
    {
        this.owner = owner;
        // The tracker starts out holding this node itself.
        this.dragTracker = new AtomicReference(this);
        // All three GestureCallback instances share this node, and the int argument selects which
        // behavior GestureCallback runs for each.
        this.onDragStart = new app.compose.GestureCallback(this, 1);
        this.onDragEnd = new app.compose.GestureCallback(this, 0);
        this.onDragDelta = new app.compose.DeltaCallback(0, this);
        this.onFling = new app.compose.GestureCallback(this, 2);
        androidx.compose.foundation.gestures.TransformableState panSession;
        new PanDetector(this.onDragStart, this.onDragEnd, this.onDragDelta, panSession = owner.session, enabled);
        this.panHandler = new PanHandler(this.onDragStart, this.onDragEnd, this.onDragDelta, panSession, enabled);
        // Function reference to AsyncImageStateHolder.canConsumePanChange
        ResetContinuation canConsumePanChange = new ResetContinuation(1, owner, app.compose.AsyncImageStateHolder.class, "canConsumePanChange", "canConsumePanChange-k-4lQ0M$zoomable_release(J)Z", 0, 1);
        androidx.compose.foundation.gestures.TransformableState zoomSession;
        new FlingDetector(zoomSession = owner.session, canConsumePanChange, enabled, this.onFling);
        this.zoomHandler = new ZoomHandler(zoomSession, canConsumePanChange, enabled, this.onFling);
        // Both handlers are delegated so they attach and detach together with this node.
        this.delegate(this.panHandler);
        this.delegate(this.zoomHandler);
        return;
    }
}
