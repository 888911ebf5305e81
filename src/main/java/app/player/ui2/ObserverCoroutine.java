/*
 * A coroutine body built through create, which copies the three captured values with a new
 * continuation; invoke creates one and runs invokeSuspend with Unit. invokeSuspend first passes
 * its argument to be.r_2.e. It then, without suspending, calls playerEvent.b().c for each item in
 * the set held by the state that is neither in the list read from b().e.r nor in oldItems.
 */
package app.player.ui2;

import java.util.List;
import java.util.Set;

public final class ObserverCoroutine extends va.i_2 implements Ea.n_2 {
    public final k0.a0_2 $newImages$delegate;
    public final PlayerEvent $player;
    public final w0.n_2 $oldItems;

    public ObserverCoroutine(k0.a0_2 mutableState, PlayerEvent playerEvent, w0.n_2 snapshotSet, ta.d_2 continuation) {
        super(2, continuation);
        this.$newImages$delegate = mutableState;
        this.$player = playerEvent;
        this.$oldItems = snapshotSet;
    }

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 continuation) {
        return new ObserverCoroutine(this.$newImages$delegate, this.$player, this.$oldItems, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserverCoroutine) create((dc.B_2) obj, (ta.d_2) obj2)).invokeSuspend(coroutines.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineState = ua.a_2.COROUTINE_SUSPENDED;
        be.r_2.e(obj);
        for (Y3.i_2 scopeItem : (Set<Y3.i_2>) this.$newImages$delegate.getValue()) {
            PlayerEvent playerEvent = this.$player;
            // Items already in that list or in oldItems are skipped, so c is called only for items
            // in neither.
            if (!((List) ((gc.Z_2) playerEvent.b().e.r).getValue()).contains(scopeItem) && !this.$oldItems.contains(scopeItem)) {
                playerEvent.b().c(scopeItem);
            }
        }
        return coroutines.C_2.a;
    }
}
