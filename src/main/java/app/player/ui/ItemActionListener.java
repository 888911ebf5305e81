/*
 * Two callbacks, each given a Function0; onItemToggled also passes a boolean.
 */
package app.player.ui;

import kotlin.jvm.functions.Function0;

public interface ItemActionListener {
    void onItemClick(Function0<?> zeroArgDispatcher);

    void onItemToggled(Function0<?> zeroArgDispatcher, boolean z);
}
