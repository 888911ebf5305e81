/*
 * A navigation destination builder that produces ComposableRequest objects carrying the stored
 * content and navigator. One constructor keys the destination by a KClass with an empty type map;
 * the other uses a string route with -1 as the id. Both constructors store owner and content,
 * which instantiateDestination needs when the NavDestinationBuilder build runs.
 */
package app.player.ui2;

public final class ImageRequestFactory extends androidx.navigation.NavDestinationBuilder<ComposableRequest> {
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final ScreenNavigator owner;

    public ImageRequestFactory(ScreenNavigator navigator, kotlin.reflect.KClass source, androidx.compose.runtime.internal.ComposableLambda composableLambda) {
        super(navigator, source, kotlin.collections.MapsKt.emptyMap());
        this.owner = navigator;
        this.content = composableLambda;
    }

    @Override
    public final ComposableRequest build() {
        return (ComposableRequest) super.build();
    }

    @Override
    public final ComposableRequest instantiateDestination() {
        return new ComposableRequest(this.owner, this.content);
    }

    public ImageRequestFactory(ScreenNavigator navigator, String str, androidx.compose.runtime.internal.ComposableLambda composableLambda) {
        super(navigator, -1, str);
        this.owner = navigator;
        this.content = composableLambda;
    }
}
