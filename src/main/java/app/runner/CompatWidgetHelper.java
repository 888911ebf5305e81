package app.runner;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Shared helper whose mode, set by the constructor, decides which fields matter: 0 for seek bar
 * drawables, 1 for an edit text with an i5.a_2 delegate, 2 for no view. tileifyDrawable also
 * stores a Bitmap in delegate, so the two uses must not mix.
 */
public class CompatWidgetHelper {
    public static final int[] indeterminateAndProgressAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    public final int mode;
    public View view;
    public Object delegate;

    public CompatWidgetHelper() {
        // view and delegate stay null here, so loadFromAttributes and the edit text methods fail
        // on first use.
        mode = 2;
    }

    public CompatWidgetHelper(AbsSeekBar seekBar) {
        this.mode = 0;
        this.view = seekBar;
    }

    public CompatWidgetHelper(EditText editText) {
        this.mode = 1;
        this.view = editText;
        this.delegate = new i5.a_2(editText);
    }

    /**
     * NumberKeyListener and already wrapped listeners come back unchanged, and null comes back as
     * null; anything else is wrapped once. The delegate cast runs first, so this needs mode 1 even
     * for a null listener.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        ((U4.r_2) ((i5.a_2) delegate).s).getClass();
        if (keyListener instanceof r2.e_2) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return new r2.e_2(keyListener);
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Mode 0 styles the seek bar. Every other mode, 2 included, treats view as an EditText.
        switch (this.mode) {
            case 0:
                AbsSeekBar absSeekBar = (AbsSeekBar) this.view;
                T9.c_2 forAttrs = T9.c_2.L(absSeekBar.getContext(), attributeSet, indeterminateAndProgressAttrs, defStyleAttr);
                Drawable indeterminateDrawable = forAttrs.G(0);
                if (indeterminateDrawable != null) {
                    // Animated drawables are rebuilt frame by frame, each frame tiled and clipped,
                    // keeping the one-shot flag and each frame's duration.
                    if (indeterminateDrawable instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) indeterminateDrawable;
                        int numberOfFrames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable animationDrawable2 = new AnimationDrawable();
                        animationDrawable2.setOneShot(animationDrawable.isOneShot());
                        for (int i2 = 0; i2 < numberOfFrames; i2++) {
                            Drawable tileifyDrawable = tileifyDrawable(animationDrawable.getFrame(i2), true);
                            // 10000 is the top of the drawable level range, so a clipped frame
                            // shows in full.
                            tileifyDrawable.setLevel(10000);
                            animationDrawable2.addFrame(tileifyDrawable, animationDrawable.getDuration(i2));
                        }
                        animationDrawable2.setLevel(10000);
                        indeterminateDrawable = animationDrawable2;
                    }
                    absSeekBar.setIndeterminateDrawable(indeterminateDrawable);
                }
                Drawable drawable = forAttrs.G(1);
                if (drawable != null) {
                    // The top level is not clipped. Inside a LayerDrawable, only the progress and
                    // secondary progress layers are.
                    absSeekBar.setProgressDrawable(tileifyDrawable(drawable, false));
                }
                forAttrs.N();
                return;
            default:
                EditText editText = (EditText) view;
                TypedArray obtainStyledAttributes = editText.getContext().obtainStyledAttributes(attributeSet, i.a_2.i, defStyleAttr, 0);
                boolean z;
                try {
                    // Attribute 14 defaults to true when absent, so a missing attribute enables
                    // the helper. The array is recycled even if reading throws.
                    z = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
                } finally {
                    obtainStyledAttributes.recycle();
                }
                setEnabled(z);
                return;
        }
    }

    /**
     * A null connection stays null, and an already wrapped one is returned as is. Otherwise it is
     * wrapped once around the same EditText. Needs mode 1.
     */
    public r2.b_2 createInputConnection(InputConnection connection, EditorInfo editorInfo) {
        i5.a_2 helper = (i5.a_2) delegate;
        if (connection == null) {
            helper.getClass();
            connection = null;
        } else {
            U4.r_2 config = (U4.r_2) helper.s;
            config.getClass();
            if (!(connection instanceof r2.b_2)) {
                connection = new r2.b_2((EditText) config.s_3, connection, editorInfo);
            }
        }
        return (r2.b_2) connection;
    }

    public void setEnabled(boolean z) {
        r2.i_2 inputState = (r2.i_2) ((U4.r_2) ((i5.a_2) delegate).s).t;
        // No-op when the value is unchanged. On a change, any pending init callback is first
        // removed under the write lock; when enabling, the current metadata version is then passed
        // on.
        if (inputState.t != z) {
            if (inputState.s != null) {
                p2.h_2 instance = p2.h_2.a();
                r2.h_2 initCallback = inputState.s;
                instance.getClass();
                be.a_2.g(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = instance.a;
                ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
                try {
                    instance.b.remove(initCallback);
                } finally {
                    ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
                }
            }
            inputState.t = z;
            if (inputState.t) {
                int metadataVersion = p2.h_2.a().c();
                r2.i_2.a(inputState.r, metadataVersion);
            }
        }
    }

    public Drawable tileifyDrawable(Drawable drawable, boolean z) {
        // V1.b_2 drawables, and any type not handled below, come back unchanged.
        if (drawable instanceof V1.b_2) {
            ((V1.c_2) (V1.b_2) drawable).getClass();
        } else {
            // Layers are rebuilt recursively, and a layer is clipped only when its id is progress
            // or secondaryProgress, whatever z says. A LayerDrawable built from an array starts
            // with default layer settings, so ids, gravity, size and insets are copied per index.
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int numberOfLayers = layerDrawable.getNumberOfLayers();
                Drawable[] drawableArr = new Drawable[numberOfLayers];
                for (int i = 0; i < numberOfLayers; i++) {
                    int id = layerDrawable.getId(i);
                    drawableArr[i] = tileifyDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
                }
                LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
                for (int i2 = 0; i2 < numberOfLayers; i2++) {
                    layerDrawable2.setId(i2, layerDrawable.getId(i2));
                    layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                    layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                    layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                    layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                    layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                    layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                    layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                    layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                    layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
                }
                return layerDrawable2;
            }
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // Only the first bitmap seen is kept. In mode 1 delegate holds an i5.a_2 and this
                // cast throws, so bitmaps are handled only in modes 0 and 2.
                if (((Bitmap) delegate) == null) {
                    delegate = bitmap;
                }
                // RoundRectShape takes an x and a y radius for each of the four corners, so eight
                // values give every corner a 5 by 5 radius.
                float[] fArr = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
                RoundRectShape roundRectShape = new RoundRectShape(fArr, null, null);
                ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                // Repeats the bitmap across the width and extends its edge pixels past its height.
                // The source's color filter is kept.
                shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
                shapeDrawable.getPaint().setColorFilter(((BitmapDrawable) drawable).getPaint().getColorFilter());
                if (z) {
                    // Clipped so the drawable level sets how much of the tile shows.
                    return new ClipDrawable(shapeDrawable, 3, 1);
                }
                return shapeDrawable;
            }
        }
        return drawable;
    }
}
