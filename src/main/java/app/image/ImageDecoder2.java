/*
 * Decoder contract that gives a BitmapRegionDecoder for a context and a whole ImageBitmap; close
 * defaults to doing nothing.
 */
package app.image;

import androidx.compose.ui.graphics.ImageBitmap;

import android.content.Context;
import android.graphics.BitmapRegionDecoder;

import java.io.Closeable;

public interface ImageDecoder2 extends Closeable {
    BitmapRegionDecoder decodeRegion(Context context);

    @Override
    default void close() {
    }

    ImageBitmap getImage();
}
