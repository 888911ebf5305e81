package app.feed.ui;

import androidx.compose.material3.SwitchColors;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class TypographyState {
    public final MutableState typographyValue;

    /**
     * This holds the switch colors that TextStyles.createSecondary builds and caches on the color
     * scheme.
     */
    public TypographyState(SwitchColors colors) {
        this.typographyValue = SnapshotStateKt.mutableStateOf(colors, SnapshotStateKt.structuralEqualityPolicy());
    }
}
