/*
 * Modifier node that links itself to a shared NodeHolder and asks the layout owner's RectManager
 * for rect-change callbacks on its own layout node. On attach it becomes the holder's attachedNode
 * and requests callbacks only when the holder already has a listener; on detach it drops itself
 * from the holder and unregisters its request. requestRect resolves the layout node and owner
 * through require calls, so it runs while attached.
 */
package app.prefetch;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.LayoutNodeKt;
import androidx.compose.ui.spatial.RectManager;
import app.content.ActionHandler;

public final class LazyPrefetchNode extends Modifier.Node {
    public LazyPrefetchNode(NodeHolder controller) {
        this.controller = controller;
    }

    public DelegatableNode.RegistrationHandle rectRequest;
    public final NodeHolder controller;

    @Override
    public final void onAttach() {
        NodeHolder holder = this.controller;
        holder.attachedNode = this;
        if (holder.listener != null) {
            this.requestRect();
        }

    }

    @Override
    public final void onDetach() {
        NodeHolder holder = this.controller;
        // The holder is cleared only if it still points here, so a node that attached to the same
        // holder later keeps its place.
        if (holder.attachedNode == this) {
            holder.attachedNode = null;
        }

        DelegatableNode.RegistrationHandle request = this.rectRequest;
        if (request != null) {
            request.unregister();
        }

        // Dropped after unregister() so a later detach does not touch the same request again.
        this.rectRequest = null;
    }

    public final void requestRect() {
        // The callback receives this node and the holder as its two values, with kind 23.
        ActionHandler callback = new ActionHandler(23, this, this.controller);
        LayoutNode layoutNode = DelegatableNodeKt.requireLayoutNode(this);
        int nodeId = layoutNode.getSemanticsId();
        RectManager rectManager = LayoutNodeKt.requireOwner(layoutNode).getRectManager();
        // Registers the request in the rect manager's throttled callbacks, appended to the chain of
        // requests already registered for this node id, without throttle or debounce times.
        DelegatableNode.RegistrationHandle request = rectManager.registerOnRectChangedCallback(nodeId, 0L, 0L, this, (kotlin.jvm.functions.Function1) callback);
        // Only a placed node has its rect marked updated; invalidate and the debounce scheduling
        // run either way.
        if (DelegatableNodeKt.requireLayoutNode(this).isPlaced()) {
            rectManager.getRects().markUpdated(nodeId);
        }

        rectManager.invalidate();
        rectManager.scheduleDebounceCallback(true);
        // The handle is kept so onDetach can unregister it.
        this.rectRequest = request;
    }
}
