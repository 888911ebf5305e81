/*
 * Keeps an ordered list of composable content slots and draws them inside one restartable group.
 * addContent$default wraps a caller's render function, optional wrapper and provider in a
 * ScaffoldContentLambda, boxes that as a ComposableLambda and appends it to contents.
 * renderContents later walks contents in insertion order and calls each entry with the same
 * ContextMenuColors.
 */
package app.ui;

import app.function.Function0;
import app.function.Function2;
import app.function.Function3;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope2;

import runtime.snapshot.SnapshotStateList;

import composition.ComposableLambda;

public final class ComposableSlotList {
    /**
     * Entries are ComposableLambda objects, but renderContents casts each to Function3, so
     * anything added here must accept (colors, composer, changed).
     */
    public final SnapshotStateList contents = new SnapshotStateList();

    /**
     * Bit 8 of defaults marks wrapContent as omitted, in which case null is stored as the wrapper;
     * every slot added here uses the same lambda key -1789283891.
     */
    public static void addContent$default(ComposableSlotList composableSlotList, Function2 renderContent, ComposableLambda wrapContent, Function0 provideContent, int defaults) {
        ComposableLambda wrapper = (defaults & 8) != 0 ? null : wrapContent;
        // Throws NullPointerException on a null list before anything is built.
        composableSlotList.getClass();
        ScaffoldContentLambda scaffoldContentLambda = new ScaffoldContentLambda(renderContent, composableSlotList, wrapper, provideContent);
        ComposableLambda content = new ComposableLambda(scaffoldContentLambda, -1789283891, true);
        composableSlotList.contents.add(content);
    }

    public final void renderContents(ContextMenuColors contextMenuColors, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-798501095);
        // Change mask: 4 or 2 records whether the colors differ from the last composition, 32 or
        // 16 does the same for this list, and the caller's bits are ORed in; for example, changed
        // colors, an unchanged list and changed 0 give 4|16 = 20.
        int flags = (composerImpl.changed(contextMenuColors) ? 4 : 2) | changed | (composerImpl.changed(this) ? 32 : 16);
        // (flags & 19) == 18 only when both "unchanged" markers 2 and 16 are set and bit 0 is
        // clear, so flags 18 yields false and flags 20 yields true.
        if (composerImpl.shouldExecute(flags & 1, (flags & 19) != 18)) {
            SnapshotStateList list = this.contents;
            int size = list.size();
            // flags & 14 forwards only the colors' change bits to each entry, since entries
            // receive colors as their single parameter.
            for (int index = 0; index < size; index++) {
                ((Function3) list.get(index)).invoke(contextMenuColors, composerImpl, Integer.valueOf(flags & 14));
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope gets a ComposeLambda holding this list, the colors and the caller's
        // original changed value rather than the computed flags.
        RecomposeScope2 recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ComposeLambda(this, contextMenuColors, changed, 0);
        }
    }
}
