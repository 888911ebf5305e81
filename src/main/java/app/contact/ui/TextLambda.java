/*
 * Draws a string through TextDialog.Text, styled by $id. Id 0 uses the textSecondary color at size
 * 14 and id 1 uses textPrimary at size 17, both with the same style list; any other id draws
 * textPrimary at half alpha with TextAlignment(5). Every branch first returns without drawing when
 * the low two bits of changed are 2 and the composer is skipping. Colors are looked up by name in
 * the captured ColorProvider each time a branch runs.
 */
package app.contact.ui;

import app.function.Function2;

import app.ui3.ShareIosIcon;
import app.ui3.ResourceHelpers;
import app.ui3.CollectionUtils;
import app.ui3.Coercions;

import ui.layout.TextDialog;

import app.runtime.Composer;
import app.runtime.ComposerImpl;

import coroutines.Unit;

import app.text.style.TextAlignment;

import app.typography.TextStyleList;

import app.draw.DrawModifiers;

import app.modifier.Modifier;

import app.colormap.ColorProvider;

public final class TextLambda implements Function2 {
    public final int $id;
    public final ColorProvider theme;
    public final String text;

    /**
     * Parameters come as id, text, provider, unlike the two-argument form below.
     */
    public TextLambda(int i, String str, ColorProvider colorProvider) {
        this.$id = i;
        this.theme = colorProvider;
        this.text = str;
    }

    /**
     * Fixes $id to 2, which lands in the default, half-transparent branch, as every id above 1
     * does.
     */
    public TextLambda(String text, ColorProvider theme) {
        this.$id = 2;
        this.text = text;
        this.theme = theme;
    }

    @Override // app.function.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object changed) {
        switch (this.$id) {
            case 0:
                return invokeSecondaryText((Composer) obj, ((Number) changed).intValue());
            case 1:
                return invokePrimaryText((Composer) obj, ((Number) changed).intValue());
            default:
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Only this branch swaps a null text for the empty string; ids 0 and 1 pass the
                // text as given.
                String text = this.text;
                TextDialog.Text(text == null ? "" : text, DrawModifiers.alpha(Modifier.EMPTY, 0.5F), ResourceHelpers.lookupLongColor("textPrimary", this.theme), 0L, null, null, 0L, null, new TextAlignment(5), 0L, 0, false, 0, 0, null, composer, 48, 0, 261112);
                return Unit.INSTANCE;
        }
    }

    private Unit invokeSecondaryText(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        long textSize = ShareIosIcon.textUnit(14);
        // The style list is rebuilt on each run from the same Coercions.create arguments that
        // invokePrimaryText uses.
        TextStyleList textStyles = CollectionUtils.createTextStyles(Coercions.create(2131296262, null, 14));
        TextDialog.Text(this.text, null, ResourceHelpers.lookupLongColor("textSecondary", this.theme), textSize, null, textStyles, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 12607488, 0, 261994);
        return Unit.INSTANCE;
    }

    /**
     * Same as invokeSecondaryText except for size 17 and the textPrimary color key.
     */
    private Unit invokePrimaryText(Composer composer, int i) {
        if ((i & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        long textSize = ShareIosIcon.textUnit(17);
        TextStyleList textStyles = CollectionUtils.createTextStyles(Coercions.create(2131296262, null, 14));
        TextDialog.Text(this.text, null, ResourceHelpers.lookupLongColor("textPrimary", this.theme), textSize, null, textStyles, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 12607488, 0, 261994);
        return Unit.INSTANCE;
    }
}
