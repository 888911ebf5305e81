/*
 * Supplies two composable bodies for a ContactFragment, chosen by $id. The default body wraps
 * ThemeUtils.ProvideAppContent around a remembered SettingsLambda with id 0, whose body draws
 * MagnifierIcon.Icon with the fragment's color service. Both return without drawing when the low
 * two bits of changed are 2 and the composer is skipping.
 */
package app.contact.ui;

import kotlin.jvm.functions.Function2;

import app.theme2.ThemeUtils;
import app.ui3.MagnifierIcon;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.colormap.ColorProvider;

public final class SettingsLambda implements Function2 {
    public final int $id;
    public final ContactFragment host;

    /**
     * Argument order is host then id; any id other than 0 gives the outer, wrapping body.
     */
    public SettingsLambda(ContactFragment host, int i) {
        this.$id = i;
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object changed) {
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The getColorService result is cast to ColorProvider, so a different type throws
                // here; 0 is passed as the change flags.
                MagnifierIcon.Icon((ColorProvider) this.host.getColorService(), composer, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) changed).intValue() & 3) == 2) {
                    Composer composerImpl3 = composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                ContactFragment contactFragment = this.host;
                // requireContext throws if the fragment has no context at this point;
                // rememberComposableLambda keeps the inner lambda for its key across
                // recompositions.
                ThemeUtils.ProvideAppContent(contactFragment, contactFragment.requireContext(), null, null, null, null, false, null, ComposableLambdaKt.rememberComposableLambda(-9250937, true, new SettingsLambda(contactFragment, 0), composer2, 54), composer2, 100663296, 126);
                return Unit.INSTANCE;
        }
    }
}
