package app.player.ui2;

public final class ImageRequestFactory extends Y3.w_2 {
    public final s0.c_2 content;
    public final ScreenNavigator owner;

    public ImageRequestFactory(ScreenNavigator navigator, La.d_2 source, s0.c_2 composableLambda) {
        super(navigator, source, pa.u_2.r);
        this.owner = navigator;
        this.content = composableLambda;
    }

    @Override
    public final Y3.v_2 a() {
        // Narrows the parent's result. A different v_2 from the parent would throw
        // ClassCastException here.
        return (ComposableRequest) super.a();
    }

    @Override
    public final Y3.v_2 b() {
        // Every call builds a new request holding the same owner and content.
        return new ComposableRequest(this.owner, this.content);
    }

    /**
     * Passes -1 and str to the parent's other constructor.
     */
    public ImageRequestFactory(ScreenNavigator navigator, String str, s0.c_2 composableLambda) {
        super(navigator, -1, str);
        this.owner = navigator;
        this.content = composableLambda;
    }
}
