package app.player.ui2;

public final class PlayerRequest extends Y3.v_2 implements Y3.f_2 {
    public final s0.c_2 content;
    public final z1.w_2 measure;

    public PlayerRequest(PlayerEvent playerEvent) {
        super(playerEvent);
        this.measure = new z1.w_2(false, 7);
        // Every instance shares the single OverlayComposables.composable.
        this.content = OverlayComposables.composable;
    }
}
