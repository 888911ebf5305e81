package app.prefetch;

public final class LazyPrefetchNode extends y0.o_2 {
    public LazyPrefetchNode(NodeHolder controller) {
        this.controller = controller;
    }

    public h1.d_2 rectRequest;
    public final NodeHolder controller;

    @Override
    public final void H0() {
        NodeHolder holder = this.controller;
        // The node registers itself on every attach but requests a rect only when a listener is
        // already set.
        holder.attachedNode = this;
        if (holder.listener != null) {
            this.requestRect();
        }

    }

    @Override
    public final void I0() {
        NodeHolder holder = this.controller;
        // The holder is cleared only if it still points at this node, so a newer node's
        // registration is kept.
        if (holder.attachedNode == this) {
            holder.attachedNode = null;
        }

        h1.d_2 request = this.rectRequest;
        if (request != null) {
            request.b();
        }

        // Dropped after b() so a later detach does not touch the same request again.
        this.rectRequest = null;
    }

    public final void requestRect() {
        A.b_2 callback = new A.b_2(23, this, this.controller);
        Y0.H_2 layoutNode = Y0.l.v(this);
        int nodeId = layoutNode.s_3;
        h1.b_2 rectManager = ((Z0.v_2) Y0.K_2.a(layoutNode)).getRectManager();
        h1.e_2 registry = rectManager.b;
        h1.d_2 request = new h1.d_2(registry, nodeId, this, callback);
        s.z_2 requests = registry.a;
        Object existing = requests.b(nodeId);
        // The first request for a node id is stored directly. Later ones are appended to the end
        // of that chain, so earlier requests stay registered.
        if (existing == null) {
            requests.i(nodeId, request);
            existing = request;
        }

        h1.d_2 last = (h1.d_2) existing;
        if (last != request) {
            // Append the new request to the end of the chain already registered for this node.
            while (true) {
                h1.d_2 next = last.d;
                if (next == null) {
                    break;
                }

                last = next;
            }

            last.d = request;
        }

        if (Y0.l.v(r).y) {
            rectManager.a.C(nodeId, true);
        }

        rectManager.d = true;
        rectManager.i();
        this.rectRequest = request;
    }
}
