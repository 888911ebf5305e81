/*
 * Packages a composable call and its arguments so it can run later when handed a Composer,
 * selecting one of three targets by $id. The constructor captures six untyped arguments plus two
 * flag ints; invoke casts them back to the target's parameter types, so a wrong argument type
 * fails only when invoke runs. Cases 0 and 1 return Unit after the call; any other id forwards to
 * PlayerControllerKt.m and returns whatever it returns.
 */
package app.contact.ui;

import app.function.Function0;
import app.function.Function1;
import app.function.Function2;
import app.function.Function3;

import app.ui3.ComposeHelpers;
import app.ui3.MagnifierIcon;

import app.runtime.Composer;
import app.runtime.ComposeUpdater;

import app.lang.Function;
import coroutines.Unit;

import app.colormap.ColorProvider;
import app.composable.ComposableLambda;
import app.image.Painter;
import app.layout.ContentScale;
import app.vector.ImageVector;

import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.ui.screen.ControllerConfiguration;
import se.norsazo.player.ui.screen.PlayerControllerKt;
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel;

import app.modifier.Alignment2;
import app.modifier.Modifier2;

public final class ComposeThunk implements Function2 {
    public final int $id;
    public final int changed1;
    public final int changed2;
    public final Object p0;
    public final Object p1;
    public final Object p2;
    public final Object p3;
    public final Object p4;
    public final Function p5;

    /**
     * Argument order differs from field order: i becomes changed1, i2 becomes changed2, and the
     * last int, i3, is the $id selector.
     */
    public ComposeThunk(Object p0, Object p1, Object p2, Object p3, Object p4, Function p5, int i, int i2, int i3) {
        this.$id = i3;
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.changed1 = i;
        this.changed2 = i2;
    }

    @Override // app.function.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object changed) {
        // Ids 0 and 1 are fixed targets; every other value, not only 2, reaches the default
        // branch.
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) changed).intValue();
                // The changed argument is only cast above; these flags come solely from the
                // captured changed1.
                int updatedFlags = ComposeUpdater.updateChangedFlags(this.changed1 | 1);
                int i = this.changed2;
                MagnifierIcon.Item((String) this.p0, (String) this.p1, (Integer) this.p2, (ImageVector) this.p3, (ColorProvider) this.p4, (Function0) this.p5, composer, updatedFlags, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) changed).intValue();
                int firstFlags = ComposeUpdater.updateChangedFlags(this.changed1 | 1);
                // Only the first flag word is recomputed, with bit 1 set; the default mask is passed
                // as it is.
                int secondFlags = this.changed2;
                ComposeHelpers.AsyncPainterImage((Painter) this.p0, (Modifier2) this.p1, (Function1) this.p2, (Alignment2) this.p3, (ContentScale) this.p4, (ComposableLambda) this.p5, composer2, firstFlags, secondFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                // Here the incoming value is cast to Integer rather than Number and passed on, and
                // changed1 and changed2 go before the composer in the argument list.
                return PlayerControllerKt.m((MediaPlayer) this.p0, (ControllerConfiguration) this.p1, (VideoControllerViewModel) this.p2, (Function2) this.p3, (Function2) this.p4, (Function3) this.p5, this.changed1, this.changed2, composer3, ((Integer) changed).intValue());
        }
    }
}
