/*
 * Holds Compose snapshot state for one decoded image: the full bitmap, the visible tiles, an error
 * and the laid-out size. Writes to these states notify whatever reads them, and draw paints the
 * full bitmap once it is set.
 */
package app.image;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.IntSize;

import kotlin.collections.CollectionsKt;

public final class ImageState {
    public final ImageDecoder2 decoder;
    public final MutableState image;
    public final State state;
    public final MutableState tiles;
    public final MutableState error;
    // The size that the drawing Spacer was laid out at (MediaOutputUtils.drawOutputSwitcher).
    public final MutableState<IntSize> size = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    /**
     * The decoder is kept for later loading. Image, tiles and error start empty, and state is
     * derived by SettingsFragment from this object, so it recomputes when the states it reads
     * change.
     */
    public ImageState(ImageDecoder2 imageDecoderSession) {
        this.decoder = imageDecoderSession;
        this.image = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.state = SnapshotStateKt.derivedStateOf(new SettingsFragment(this, 0));
        SnapshotStateKt.derivedStateOf(new SettingsFragment(this, 1));
        this.tiles = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
        this.error = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Draws the decoded image at the canvas' origin with the given paint; nothing until it has loaded. */
    public void draw(DrawScope scope, Paint paint) {
        Object bitmap = this.image.getValue();
        // The bitmap is drawn at its own pixel size through the native canvas, so it is not scaled
        // to the laid-out size.
        if (bitmap instanceof ImageBitmap) {
            AndroidCanvas_androidKt.getNativeCanvas(scope.getDrawContext().getCanvas())
                    .drawBitmap(AndroidImageBitmap_androidKt.asAndroidBitmap((ImageBitmap) bitmap), 0f, 0f, paint.asFrameworkPaint());
        }
    }
}
