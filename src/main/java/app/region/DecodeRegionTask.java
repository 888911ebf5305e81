/*
 * Coroutine body that decodes one rectangle of an image through the decoder held by a
 * BitmapRegionSource, inside a named trace section. create rebinds the same source, region and
 * options to a new continuation. invoke runs the new instance's body at once and returns its
 * result. That result is a BitmapImage wrapping the decoded bitmap, or null when the decoder
 * produces none.
 */
package app.region;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Trace;

import app.function.Function2;
import app.support.Results;
import app.ui3.TraceUtils;

import concurrency.CoroutineScope;

import continuations.SuspendCallback;

import coroutines.Unit;

import graphics.BitmapImage;
import graphics.ColorKt;

import intrinsics.CoroutineState;

import tasks.SettingsFragment;

import v1.RegionRect;

public final class DecodeRegionTask extends SuspendCallback implements Function2 {
    public final RegionRect region;
    public final BitmapRegionSource this$0;
    public final BitmapFactory.Options options;

    public DecodeRegionTask(BitmapRegionSource source, RegionRect region, BitmapFactory.Options options, SettingsFragment settingsFragment) {
        super(2, settingsFragment);
        this.this$0 = source;
        this.region = region;
        this.options = options;
    }

    @Override
    public final SettingsFragment create(Object obj, SettingsFragment settingsFragment) {
        BitmapRegionSource source = this.this$0;
        return new DecodeRegionTask(source, this.region, this.options, settingsFragment);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ((DecodeRegionTask) this.create((CoroutineScope) obj, (SettingsFragment) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any decoding starts.
        Results.throwOnFailure(obj);
        BitmapRegionSource source = this.this$0;
        RegionRect rect = this.region;
        BitmapFactory.Options options = this.options;
        try {
            TraceUtils.beginTrace("decodeRegion");
            // The region is converted to an Android Rect. The options, for example inSampleSize,
            // go to the decoder unchanged.
            Bitmap bitmap = source.decoder.decodeRegion(ColorKt.toAndroidRect(rect), options);
            if (bitmap != null) {
                return new BitmapImage(bitmap);
            }
        }
        finally {
            // Closes the trace section on every exit path: a returned image, a null bitmap, or an
            // exception from decodeRegion.
            Trace.endSection();
        }
        // Reached only when decodeRegion returned null.
        return null;
    }
}
