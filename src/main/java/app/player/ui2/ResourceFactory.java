package app.player.ui2;

/**
 * Adds nothing to x_2. The constructor only forwards playerParams.
 */
public final class ResourceFactory extends Y3.x_2 {
    public ResourceFactory(Y3.z_2 playerParams) {
        super(playerParams);
    }
}
