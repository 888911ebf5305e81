package app.player.ui2;

/**
 * Adds nothing to NavGraph. The constructor only forwards playerParams.
 */
public final class ResourceFactory extends androidx.navigation.NavGraph {
    public ResourceFactory(androidx.navigation.Navigator<? extends androidx.navigation.NavGraph> playerParams) {
        super(playerParams);
    }
}
