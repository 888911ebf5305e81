/*
 * Restart block for five composables, chosen by kind and fed from one set of untyped slots. Each
 * constructor fixes kind and stores its arguments into first to fifth, flag and changedFlags in a
 * kind-specific order. invoke casts the slots back in that same order and calls ContextMenuItem,
 * ClickableBox, Surface, Scaffold or SheetContent with the composer it is given. A changed slot
 * assignment in a constructor needs the matching change in its case, or the casts fail at runtime.
 */
package app.ui;

import app.function.Function0;
import app.function.Function1;
import app.function.Function2;
import app.function.Function3;

import ui.Modifier;
import ui.Modifier2;

import graphics.ShapeSpec;

import border.BorderSpec;

import clickable.ClickableComposables;

import async.CoroutineScope;

import ui.layout.SheetSpec;
import ui.layout.StateProvider;
import ui.layout.SurfaceComposables;
import ui.layout.ScaffoldComposables;
import ui.layout.DrawableLoader;

import runtime.Composer;
import runtime.ComposeUpdater;
import runtime.MutableState2;

import sheet.SheetLayouts;

import composition.ComposableLambda;

import coroutines.Function;
import coroutines.Unit;

public final class ComposeBooleanLambda implements Function2 {
    /**
     * Caller's original change mask; each case ORs in bit 0 and runs it through
     * ComposeUpdater.updateChangedFlags before forwarding it.
     */
    public final int changedFlags;
    /**
     * Slot types depend on kind: first is a Modifier2 for kinds 0 to 2, a StateProvider for kind 3
     * and a CoroutineScope for kind 4.
     */
    public final Object first;
    /**
     * Enabled flag, forwarded unchanged by every kind.
     */
    public final boolean flag;
    public final Object fourth;
    public final Object fifth;
    /**
     * 0 is ContextMenuItem, 1 ClickableBox, 2 Surface and 3 Scaffold; any other value runs
     * SheetContent in the default branch, and the constructors set only 4 for that.
     */
    public final int kind;
    /**
     * Declared as Function, so every stored value must implement it: a Function0 for kinds 0 to 2
     * and a ComposableLambda for kinds 3 and 4.
     */
    public final Function second;
    public final Object third;

    /**
     * Kind 1 (ClickableBox): click action in second, modifier in first, border in third, Function1
     * in fourth and content in fifth.
     */
    public ComposeBooleanLambda(Function0 function0, Modifier2 modifier2, boolean enabled, BorderSpec borderSpec, Function1 function1, ComposableLambda composableLambda, int changed) {
        this.kind = 1;
        this.second = function0;
        this.first = modifier2;
        this.flag = enabled;
        this.third = borderSpec;
        this.fourth = function1;
        this.fifth = composableLambda;
        this.changedFlags = changed;
    }

    @Override // app.function.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            // Each case casts composerArg, checks that changedArg is a non-null Integer without
            // using its value, and builds flags from changedFlags | 1; for example, changedFlags
            // 0x30 becomes 0x31 before updateChangedFlags.
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                Modifier2 modifier2 = (Modifier2) this.first;
                Function0 function0 = (Function0) this.second;
                // Call order differs from slot order: the label comes from third, the colors from
                // fourth, the Function3 from fifth and the click action from second.
                ContextMenuUi.ContextMenuItem((String) this.third, this.flag, (ContextMenuColors) this.fourth, modifier2, (Function3) this.fifth, function0, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.fifth;
                ClickableComposables.ClickableBox((Function0) this.second, (Modifier2) this.first, this.flag, (BorderSpec) this.third, (Function1) this.fourth, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                Modifier2 modifier2 = (Modifier2) this.first;
                Function0 function0 = (Function0) this.second;
                boolean enabled = this.flag;
                ShapeSpec shapeSpec = (ShapeSpec) this.third;
                ComposableLambda composableLambda = (ComposableLambda) this.fifth;
                // Surface takes the ShapeSpec from third and the DrawableLoader from fourth.
                SurfaceComposables.Surface(modifier2, function0, enabled, shapeSpec, (DrawableLoader) this.fourth, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                SheetSpec sheetSpec = (SheetSpec) this.third;
                ComposableLambda composableLambda = (ComposableLambda) this.fourth;
                StateProvider stateProvider = (StateProvider) this.first;
                Modifier modifier = (Modifier) this.fifth;
                boolean enabled = this.flag;
                ComposableLambda composableLambda2 = (ComposableLambda) this.second;
                // The ComposableLambda in fourth is passed second and the one in second is passed
                // last, mirroring the kind 3 constructor's parameter order.
                ScaffoldComposables.Scaffold(sheetSpec, composableLambda, stateProvider, modifier, enabled, composableLambda2, composer, flags);
                return Unit.INSTANCE;
            }
            // Serves kind 4 and any unmatched kind: spec from third, provider from fourth, scope
            // from first, state from fifth and content from second.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                MutableState2 mutableState2 = (MutableState2) this.fifth;
                ComposableLambda composableLambda = (ComposableLambda) this.second;
                SheetLayouts.SheetContent((SheetSpec) this.third, (StateProvider) this.fourth, coroutineScope, this.flag, mutableState2, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 3 (Scaffold) constructor; case 3 reads its slot layout back.
     */
    public ComposeBooleanLambda(SheetSpec sheetSpec, ComposableLambda composableLambda, StateProvider stateProvider, Modifier modifier, boolean enabled, ComposableLambda composableLambda2, int changed) {
        this.kind = 3;
        this.third = sheetSpec;
        this.fourth = composableLambda;
        this.first = stateProvider;
        this.fifth = modifier;
        this.flag = enabled;
        this.second = composableLambda2;
        this.changedFlags = changed;
    }

    /**
     * Kind 4 (SheetContent) constructor, read by the default branch of invoke.
     */
    public ComposeBooleanLambda(SheetSpec sheetSpec, StateProvider stateProvider, CoroutineScope coroutineScope, boolean enabled, MutableState2 mutableState2, ComposableLambda composableLambda, int changed) {
        this.kind = 4;
        this.third = sheetSpec;
        this.fourth = stateProvider;
        this.first = coroutineScope;
        this.flag = enabled;
        this.fifth = mutableState2;
        this.second = composableLambda;
        this.changedFlags = changed;
    }

    /**
     * Kind 0 (ContextMenuItem) constructor; the label String is kept in third.
     */
    public ComposeBooleanLambda(String label, boolean enabled, ContextMenuColors contextMenuColors, Modifier2 modifier2, Function3 function3, Function0 function0, int changed) {
        this.kind = 0;
        this.third = label;
        this.flag = enabled;
        this.fourth = contextMenuColors;
        this.first = modifier2;
        this.fifth = function3;
        this.second = function0;
        this.changedFlags = changed;
    }

    /**
     * Kind 2 (Surface) constructor; the slots follow the parameter order from first to fifth.
     */
    public ComposeBooleanLambda(Modifier2 modifier2, Function0 function0, boolean enabled, ShapeSpec shapeSpec, DrawableLoader drawableLoader, ComposableLambda composableLambda, int changed) {
        this.kind = 2;
        this.first = modifier2;
        this.second = function0;
        this.flag = enabled;
        this.third = shapeSpec;
        this.fourth = drawableLoader;
        this.fifth = composableLambda;
        this.changedFlags = changed;
    }
}
