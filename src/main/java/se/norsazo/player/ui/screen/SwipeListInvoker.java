/*
 * Composition callback for the swipe player screen. It captures a view model, an index, several
 * lambdas and two ints, then forwards them with the incoming Composer and unboxed Integer to
 * updateSwipePlayerContent or updateSwipePlayerScreen. The constructor overload used fixes kind,
 * so callers never pass it. The extra field is shared by both modes, holding a List in one and a
 * Function3 in the other.
 */
package se.norsazo.player.ui.screen;

import java.util.List;

import app.function.Function2;
import app.function.Function3;
import app.function.Function6;

import runtime.Composer;

import se.norsazo.player.ui.viewmodel.SwipeViewModel;

public final class SwipeListInvoker implements Function2 {
    public final SwipeViewModel swipeModel;
    public final int index;
    public final Function3 content;
    public final Function3 header;
    /**
     * Typed Object because it stores either a List (kind 0) or a Function3 (kind 1). invoke casts
     * it back according to kind.
     */
    public final Object extra;
    public final Function2 callback;
    public final Function6 slot;
    public final int argOne;
    public final int argTwo;
    public final int kind;

    /**
     * Sets kind 1. The Function3 goes into extra and is later passed as the fifth argument to
     * updateSwipePlayerScreen.
     */
    public SwipeListInvoker(SwipeViewModel swipeModel, int index, Function3 content, Function3 header, Function3 extra, Function2 callback, Function6 slot, int argOne, int argTwo) {
        this.kind = 1;
        this.swipeModel = swipeModel;
        this.index = index;
        this.content = content;
        this.header = header;
        this.extra = extra;
        this.callback = callback;
        this.slot = slot;
        this.argOne = argOne;
        this.argTwo = argTwo;

    }

    /**
     * Sets kind 0. The List goes into extra and is passed second to updateSwipePlayerContent,
     * right after the view model.
     */
    public SwipeListInvoker(SwipeViewModel swipeModel, List list, Function3 content, int index, Function3 header, Function2 callback, Function6 slot, int argOne, int argTwo) {
        this.kind = 0;
        this.swipeModel = swipeModel;
        this.extra = list;
        this.content = content;
        this.index = index;
        this.header = header;
        this.callback = callback;
        this.slot = slot;
        this.argOne = argOne;
        this.argTwo = argTwo;

    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                // argOne and argTwo travel unchanged to both targets, but index and extra sit at
                // different positions in the two calls.
                return SwipePlayerScreenKt.updateSwipePlayerContent(swipeModel, (List) extra, content, index, header, callback, slot, argOne, argTwo, (Composer) p0, ((Integer) p1).intValue());

            default:
                return SwipePlayerScreenKt.updateSwipePlayerScreen(swipeModel, index, content, header, (Function3) extra, callback, slot, argOne, argTwo, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
