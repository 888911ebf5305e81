package app.player.ui;

import A.B0_2;

/**
 * onItemToggled takes the same dispatcher plus one boolean.
 */
public interface ItemActionListener {
    void onItemClick(B0_2 zeroArgDispatcher);

    void onItemToggled(B0_2 zeroArgDispatcher, boolean z);
}
