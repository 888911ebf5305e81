package app.image;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;

public final class ImageState {
    public final ImageDecoder2 decoder;
    public final MutableState image;
    public final State state;
    public final MutableState tiles;
    public final MutableState error;

    /**
     * Starts with no image, no error and an empty tile list. The decoder is held but not opened
     * here.
     */
    public ImageState(ImageDecoder2 imageDecoderSession) {
        this.decoder = imageDecoderSession;
        this.image = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.state = SnapshotStateKt.derivedStateOf(new SettingsFragment(this, 0));
        SnapshotStateKt.derivedStateOf(new SettingsFragment(this, 1));
        this.tiles = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
        this.error = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
