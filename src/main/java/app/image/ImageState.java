package app.image;

import runtime.ComposeUpdater;
import runtime.DerivedValue;
import runtime.MutableBoolean;

import app.util.EmptyList;

public final class ImageState {
    public final ImageDecoder2 decoder;
    public final MutableBoolean image;
    public final DerivedValue state;
    public final MutableBoolean tiles;
    public final MutableBoolean error;

    /**
     * Starts with no image, no error and an empty tile list. The decoder is held but not opened
     * here.
     */
    public ImageState(ImageDecoder2 imageDecoderSession) {
        this.decoder = imageDecoderSession;
        this.image = ComposeUpdater.mutableStateOf(null);
        this.state = ComposeUpdater.derivedStateOf(new SettingsFragment(this, 0));
        ComposeUpdater.derivedStateOf(new SettingsFragment(this, 1));
        this.tiles = ComposeUpdater.mutableStateOf(EmptyList.EMPTY);
        this.error = ComposeUpdater.mutableStateOf(null);
    }
}
