/*
 * Holds the values for a filled style built by FilledStyles.createPrimary: the given StateKey,
 * ComponentSize.Regular as size, and null icon and label, each wrapped with k0.s_2.y.
 */
package app.feed.ui;

import app.compose2.ComponentSize;
import app.compose2.StateKey;
import k0.j0_2;

public final class StyleState {
    public final j0_2 iconValue;
    public final j0_2 labelValue;
    public final j0_2 sizeValue;
    public final j0_2 styleValue;

    public StyleState(StateKey stateKey) {
        this.styleValue = k0.s_2.y(stateKey);
        this.sizeValue = k0.s_2.y(ComponentSize.Regular);
        this.iconValue = k0.s_2.y(null);
        this.labelValue = k0.s_2.y(null);
    }
}
