/*
 * Restart and content block: a Function2 that takes a composer and a changed value, where kind
 * picks one of 22 composable calls across menus, lists, sheets, player widgets and lifecycle
 * effects. Each instance carries three untyped slots and one int; constructors store them and
 * invoke casts them back for its kind. For most kinds the int is a change mask that gets bit 0 set
 * and goes through ComposeUpdater.updateChangedFlags. Kinds 0, 3, 4, 6 and the default instead use
 * fixed flags and pass the int as a defaults mask or an index.
 */
package app.ui;

import app.function.Function0;
import app.function.Function1;
import app.function.Function2;

import app.news.ui.ErrorInfo;
import app.news.ui.SwipePlayerComposables;

import app.lambda.ModifierHolder;

import app.prefetch.ItemComposables;
import app.prefetch.ItemProvider;
import app.prefetch.StateHolder;

import app.ui3.ArticleComposables;
import app.ui3.ComposeModuleUtils;
import app.ui3.OnboardingIcon;
import app.ui3.TopicScreens;

import app.consent3.HeadingElement;

import app.scaffold.WidgetsKt;

import app.serialization.ItemContent;

import app.support.PlayerUiUtils;

import ui.layout.StateProvider;

import runtime.Composer;
import runtime.ComposeUpdater;
import runtime.CompositionLocal;
import runtime.MutableState2;

import composition.ComposableLambda;

import ui.Alignment2;
import ui.Modifier2;

import coroutines.Unit;

import vector.ImageVector;

import scope.LayoutScope;

import motion.MotionState;

import lazylist.ListItemRenderer;
import lazylist.ListItemScope;

import listing.ListState;

import extras.ExtraBuilder;
import extras.ExtraLayouts;

import overlay.OverlayComposables;
import overlaystate.OverlayState;
import overlaystyle.OverlayStyle;

import owners.StateOwner;

import saveable.SaveableHolder;

import sheet.SheetLayouts;

import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.ui.screen.PlayerControllerKt;
import se.norsazo.player.ui.screen.SwipePlayerViewKt;
import se.norsazo.player.ui.viewmodel.VideoControllerState;
import se.norsazo.player.ui.widgets.AccessibilityDialogKt;
import se.norsazo.player.ui.widgets.CountDownAnimationKt;

import java.util.ArrayList;
import java.util.List;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Slot types depend on kind: for example, first is a Modifier2 for kinds 0, 3 and 10 but an
     * ItemProvider for kind 4.
     */
    public final Object first;
    /**
     * A change mask for most kinds, a defaults mask for kinds 0, 3 and 6, an index for kind 4 and
     * the default branch, and a plain int argument for kinds 15 to 18.
     */
    public final int intArg;
    /**
     * Values 0 to 20 have their own case; anything else, including the 21 set by the
     * ListItemRenderer constructor, takes the default branch.
     */
    public final int kind;
    public final Object second;
    public final Object third;

    /**
     * Generic constructor; the caller picks kind and must store slot types that match that case's
     * casts.
     */
    public ComposeLambdaWrapper(int intArg, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intArg = intArg;
    }

    @Override // app.function.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            // Flags are fixed as updateChangedFlags(1) and intArg goes to ContextMenuPopup as its
            // defaults mask; first is the modifier, second the colors and third the content.
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(1);
                Function1 content = (Function1) this.third;
                int defaults = this.intArg;
                ContextMenuUi.ContextMenuPopup((Modifier2) this.first, (ContextMenuColors) this.second, content, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            // Filled by the ContextMenuColors constructor; ContextMenuColumn takes the colors from
            // second before the modifier from first.
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.third;
                ContextMenuUi.ContextMenuColumn((ContextMenuColors) this.second, (Modifier2) this.first, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            // first must be an ArrayList, not just any List, or the cast fails.
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                ArrayList arrayList = (ArrayList) this.first;
                ListState listState = (ListState) this.second;
                WidgetsKt.ItemList(arrayList, listState, (Function1) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            // Same fixed-flags pattern as kind 0, with intArg as OnboardingIcon.draw's defaults
            // mask.
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(1);
                ItemContent itemContent = (ItemContent) this.third;
                int defaults = this.intArg;
                OnboardingIcon.draw((Modifier2) this.first, (HeadingElement) this.second, itemContent, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            // Filled by the ItemProvider constructor: second is the key, third the content and
            // intArg the index, with fixed flags.
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(1);
                ItemProvider itemProvider = (ItemProvider) this.first;
                int index = this.intArg;
                Object content = this.third;
                ItemComposables.Item(itemProvider, this.second, index, content, composer, flags);
                return Unit.INSTANCE;
            }
            // Calls Provide on the StateHolder in first; kind 19 does the same for a
            // SaveableHolder.
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                ((StateHolder) this.first).Provide(this.second, (ComposableLambda) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            // The only kind that uses updateChangedFlags(7) rather than 1; intArg is
            // showErrorContent's defaults mask.
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(7);
                ErrorInfo errorInfo = (ErrorInfo) this.first;
                Function0 function0 = (Function0) this.second;
                Function0 function02 = (Function0) this.third;
                int defaults = this.intArg;
                PlayerUiUtils.showErrorContent(errorInfo, function0, function02, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                LayoutScope layoutScope = (LayoutScope) this.first;
                SwipePlayerComposables.ShareButtons(layoutScope, (Function0) this.second, (ComposableLambda) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            // second must be an Object[]; intValue throws on a null changedArg just as getClass
            // does in the other cases.
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                ((ModifierHolder) this.first).effect((Object[]) this.second, (Function1) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                OverlayComposables.Overlay((OverlayState) this.first, (OverlayStyle) this.second, (Function0) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.third;
                ComposeModuleUtils.provideLocalContent((Modifier2) this.first, (CompositionLocal) this.second, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                Alignment2 alignment = (Alignment2) this.second;
                ComposableLambda composableLambda = (ComposableLambda) this.third;
                ExtraLayouts.alignedContent((ExtraBuilder) this.first, alignment, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                StateProvider stateProvider = (StateProvider) this.first;
                MutableState2 mutableState2 = (MutableState2) this.second;
                ComposableLambda composableLambda = (ComposableLambda) this.third;
                SheetLayouts.StateContent(stateProvider, mutableState2, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                ArticleComposables.IconAction((String) this.first, (ImageVector) this.second, (Function0) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            // Unlike the other cases, bit 0 is ORed in after updateChangedFlags, so intArg goes
            // through it unaltered; the ComposableLambda in first renders with second and third as
            // its two arguments.
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg) | 1;
                ComposableLambda composableLambda = (ComposableLambda) this.first;
                composableLambda.render(this.second, this.third, composer, flags);
                return Unit.INSTANCE;
            }
            // Kinds 15 to 18 pass the slots, intArg, the composer and the caller's changed int to
            // player functions and return their result rather than Unit.INSTANCE.
            case 15:
                return PlayerControllerKt.recomposeControllerContent((MediaPlayer) this.first, (VideoControllerState) this.second, (Function0) this.third, this.intArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 16:
                return SwipePlayerViewKt.playPauseIconCircleAdapter((LayoutScope) this.first, (ImageVector) this.second, (String) this.third, this.intArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 17:
                return AccessibilityDialogKt.callTracksList((String) this.first, (List) this.second, (Function1) this.third, this.intArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 18:
                return CountDownAnimationKt.renderCountDownView((LayoutScope) this.first, (MediaPlayer) this.second, (Long) this.third, this.intArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.third;
                ((SaveableHolder) this.first).Provide(this.second, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposeUpdater.updateChangedFlags(this.intArg | 1);
                TopicScreens.LifecycleEffect((androidx.lifecycle.C_2) this.first, (StateOwner) this.second, (Function1) this.third, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached by kind 21 and any other unmatched kind; renders the list item at index
            // intArg with fixed flags.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ComposeUpdater.updateChangedFlags(1);
                MotionState motionState = (MotionState) this.second;
                ListItemScope listItemScope = (ListItemScope) this.third;
                int index = this.intArg;
                ((ListItemRenderer) this.first).Render(motionState, listItemScope, index, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 4 constructor; intArg holds the item index.
     */
    public ComposeLambdaWrapper(ItemProvider itemProvider, Object key, int index, Object content, int defaults) {
        this.kind = 4;
        this.first = itemProvider;
        this.second = key;
        this.intArg = index;
        this.third = content;
    }

    /**
     * Kind 12 constructor for SheetLayouts.StateContent; changed becomes intArg.
     */
    public ComposeLambdaWrapper(StateProvider stateProvider, MutableState2 mutableState2, ComposableLambda composableLambda, int changed) {
        this.kind = 12;
        this.first = stateProvider;
        this.second = mutableState2;
        this.third = composableLambda;
        this.intArg = changed;
    }

    /**
     * Generic constructor that takes kind last; invoke reads intArg.
     */
    public ComposeLambdaWrapper(Object first, Object second, Object third, int defaults, int intArg, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intArg = intArg;
    }

    /**
     * Kind 21 constructor, served by the default branch of invoke; index goes to intArg.
     */
    public ComposeLambdaWrapper(ListItemRenderer listItemRenderer, MotionState motionState, ListItemScope listItemScope, int index, int defaults) {
        this.kind = 21;
        this.first = listItemRenderer;
        this.second = motionState;
        this.third = listItemScope;
        this.intArg = index;
    }

    /**
     * Kind 1 constructor: the colors go into second and the modifier into first, the reverse of
     * the parameter order.
     */
    public ComposeLambdaWrapper(ContextMenuColors contextMenuColors, Modifier2 modifier2, ComposableLambda composableLambda, int changed) {
        this.kind = 1;
        this.second = contextMenuColors;
        this.first = modifier2;
        this.third = composableLambda;
        this.intArg = changed;
    }
}
