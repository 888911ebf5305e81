/*
 * Holds three values for ContainerStyles.createSecondary: expanded starts false, selected starts
 * at the given J2_2 and label starts null.
 */
package app.feed.ui;

import ui.layout.J2_2;
import k0.j0_2;

public final class SelectionState {
    public final j0_2 expandedValue = k0.s_2.y(false);
    public final j0_2 selectedValue;
    public final j0_2 labelValue;

    public SelectionState(J2_2 selection) {
        this.selectedValue = k0.s_2.y(selection);
        this.labelValue = k0.s_2.y(null);
    }
}
