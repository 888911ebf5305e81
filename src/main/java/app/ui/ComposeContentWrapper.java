/*
 * Adapts context-menu item arguments to ContextMenuItem while working out change bits for each
 * parameter. invoke fills every 3-bit parameter group the caller left as zero by asking the
 * composer whether that value changed. It skips the body when the mask shows nothing changed, and
 * otherwise reorders the groups to fit ContextMenuItem's parameter list, where the fixed
 * Modifier.INSTANCE moves from the first position to the fourth.
 */
package app.ui;

import app.function.Function0;
import app.function.Function3;
import app.function.Function7;

import runtime.ComposerImpl;

import coroutines.Unit;

import ui.Modifier;

public final class ComposeContentWrapper implements Function7 {
    @Override // app.function.Function7
    public final Object invoke(String label, Boolean enabled, ContextMenuColors colors, Object icon, Object onClick, ComposerImpl composer, Integer changed) {
        Modifier modifier = Modifier.INSTANCE;
        boolean enabledValue = enabled;
        Function3 leadingIcon = (Function3) icon;
        Function0 clickAction = (Function0) onClick;
        int changedValue = changed;
        int flags;
        // A zero group means the caller did not know, so the composer is asked: 4 or 2 (changed or
        // unchanged) fill the modifier's group, and each later parameter uses the same pattern
        // three bits higher (32/16, 256/128 and so on).
        if ((changedValue & 6) == 0) {
            flags = (composer.changed(modifier) ? 4 : 2) | changedValue;
        } else {
            flags = changedValue;
        }
        if ((changedValue & 0x30) == 0) {
            flags |= composer.changed(label) ? 32 : 16;
        }
        if ((changedValue & 0x180) == 0) {
            flags |= composer.changedFlag(enabledValue) ? 256 : 128;
        }
        if ((changedValue & 0xc00) == 0) {
            flags |= composer.changed(colors) ? 2048 : 1024;
        }
        if ((changedValue & 0x6000) == 0) {
            flags |= composer.changedInstance(leadingIcon) ? 16384 : 8192;
        }
        if ((changedValue & 0x30000) == 0) {
            flags |= composer.changedInstance(clickAction) ? 131072 : 65536;
        }
        if (composer.shouldExecute(flags & 1, (0x92493 & flags) != 599186)) {
            // Remaps the groups: >> 3 & 1022 moves label, enabled and colors down one slot, (flags
            // << 9) & 7168 moves the modifier into the fourth slot, and the icon and click groups
            // stay where they are; for example, a changed label (32) arrives as 4.
            ContextMenuUi.ContextMenuItem(label, enabledValue, colors, modifier, leadingIcon, clickAction, composer, (flags >> 3 & 1022) | ((flags << 9) & 7168) | (flags & 57344) | (flags & 458752));
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
