package app.image;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The derived states of an {@link ImageState}, by kind: 0 whether the image has loaded (its image
 * is set and there are tiles to draw), 1 whether it failed (an error is set).
 */
public final class SettingsFragment implements Function0<Boolean> {
    public final ImageState state;
    public final int kind;

    public SettingsFragment(ImageState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        switch (this.kind) {
            case 0:
                return this.state.image.getValue() != null && !((List) this.state.tiles.getValue()).isEmpty();
            default:
                return this.state.error.getValue() != null;
        }
    }
}
