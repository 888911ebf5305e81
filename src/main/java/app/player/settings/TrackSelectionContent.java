/*
 * Captured track picker content. invoke passes the close and select callbacks, the colors, the
 * track list and the selected id to the audio picker when kind is 0, and to the subtitle picker
 * for any other kind.
 */
package app.player.settings;

import app.colormap.ColorProvider;
import java.util.List;

public final class TrackSelectionContent implements Ea.n_2 {
    public final String selectedId;
    public final ColorProvider settings;
    public final List tracks;
    public final Ea.a_2 onClose;
    public final Ea.k onSelect;
    public final int kind;

    public TrackSelectionContent(Ea.a_2 onClose, Ea.k onSelect, ColorProvider settings, List tracks, String selectedId, int i, int kind) {
        this.kind = kind;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.settings = settings;
        this.tracks = tracks;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // For example, kind 1 and kind 5 both open the subtitle picker with the same five captured
        // values.
        switch (this.kind) {
            case 0:
                k0.m_2 composer = (k0.m_2) p1;
                ((Number) p2).intValue();
                PlayerSettingsKt.showAudioTrackPicker(this.onClose, this.onSelect, this.settings, this.tracks, this.selectedId, composer, k0.s_2.I(1));
                // Both branches return the shared coroutines.C_2.a.
                return coroutines.C_2.a;
            default:
                k0.m_2 composer2 = (k0.m_2) p1;
                ((Number) p2).intValue();
                PlayerSettingsKt.showSubtitleTrackPicker(this.onClose, this.onSelect, this.settings, this.tracks, this.selectedId, composer2, k0.s_2.I(1));
                return coroutines.C_2.a;
        }
    }
}
