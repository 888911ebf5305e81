/*
 * Applies compatibility behaviour to a seek bar or an edit text. For seek bars, loadFromAttributes
 * reads the indeterminate and progress drawables and passes them through tileifyDrawable, which
 * turns bitmaps into rounded, tiled shapes that can be clipped. For edit texts, key listeners and
 * input connections are wrapped in emoji2's classes, and a styled boolean attribute feeds
 * setEnabled, which switches the text watcher inside the helper. The private reflection helpers at
 * the bottom reach members that emoji2 and EmojiCompat keep hidden, and each rethrows a reflective
 * failure as IllegalStateException.
 */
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
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import java.util.Collection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Shared helper whose mode, set by the constructor, decides which fields matter: 0 for seek bar
 * drawables, 1 for an edit text with an EmojiEditTextHelper delegate, 2 for no view. tileifyDrawable also
 * stores a Bitmap in delegate, so the two uses must not mix.
 */
public class CompatWidgetHelper {
    /**
     * loadFromAttributes reads these in order: index 0 is the indeterminate drawable and index 1
     * the progress drawable.
     */
    public static final int[] indeterminateAndProgressAttrs = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    public final int mode;
    public View view;
    public Object delegate;

    /**
     * Mode 2 leaves view and delegate null; tileifyDrawable needs neither, while the edit-text
     * methods need both.
     */
    public CompatWidgetHelper() {
        mode = 2;
    }

    public CompatWidgetHelper(AbsSeekBar seekBar) {
        this.mode = 0;
        this.view = seekBar;
    }

    public CompatWidgetHelper(EditText editText) {
        this.mode = 1;
        this.view = editText;
        // The helper is created once here; the other edit-text methods read its mHelper field.
        this.delegate = new EmojiEditTextHelper(editText);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners such as DigitsKeyListener are returned unwrapped.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        // getClass on the helper's mHelper throws NullPointerException when that field is null,
        // before any wrapping.
        declared(EmojiEditTextHelper.class, delegate, "mHelper").getClass();
        // A listener that is already an EmojiKeyListener is returned as is, so nothing is wrapped
        // twice: a TextKeyListener is wrapped once, and its wrapper passes straight through on a
        // second call.
        if (emoji("EmojiKeyListener").isInstance(keyListener)) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        // The wrapper is built through its package-private one-argument constructor, which takes
        // the original listener.
        return (KeyListener) create("EmojiKeyListener", new Class<?>[]{KeyListener.class}, keyListener);
    }

    public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        switch (this.mode) {
            case 0:
                AbsSeekBar absSeekBar = (AbsSeekBar) this.view;
                // The styled array is recycled at the end of this branch, once both drawables are
                // read.
                TintTypedArray forAttrs = TintTypedArray.obtainStyledAttributes(absSeekBar.getContext(), attributeSet, indeterminateAndProgressAttrs, defStyleAttr, 0);
                Drawable indeterminateDrawable = forAttrs.getDrawableIfKnown(0);
                if (indeterminateDrawable != null) {
                    // An animated indeterminate drawable is rebuilt frame by frame, keeping each
                    // frame's duration and the one-shot setting; every frame is tileified with
                    // clipping on.
                    if (indeterminateDrawable instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) indeterminateDrawable;
                        int numberOfFrames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable animationDrawable2 = new AnimationDrawable();
                        animationDrawable2.setOneShot(animationDrawable.isOneShot());
                        for (int i2 = 0; i2 < numberOfFrames; i2++) {
                            Drawable tileifyDrawable = tileifyDrawable(animationDrawable.getFrame(i2), true);
                            // Level 10000 is the highest drawable level, so a clipped frame draws
                            // in full.
                            tileifyDrawable.setLevel(10000);
                            animationDrawable2.addFrame(tileifyDrawable, animationDrawable.getDuration(i2));
                        }
                        animationDrawable2.setLevel(10000);
                        indeterminateDrawable = animationDrawable2;
                    }
                    absSeekBar.setIndeterminateDrawable(indeterminateDrawable);
                }
                Drawable drawable = forAttrs.getDrawableIfKnown(1);
                if (drawable != null) {
                    // The progress drawable is tileified without clipping at the top level; inside
                    // a LayerDrawable, only the progress layers are clipped.
                    absSeekBar.setProgressDrawable(tileifyDrawable(drawable, false));
                }
                forAttrs.recycle();
                return;
            default:
                // Any mode other than 0 reaches here and needs view to be an EditText and delegate
                // an EmojiEditTextHelper.
                EditText editText = (EditText) view;
                TypedArray obtainStyledAttributes = editText.getContext().obtainStyledAttributes(attributeSet, androidx.appcompat.R.styleable.AppCompatTextView, defStyleAttr, 0);
                boolean z;
                try {
                    // Emoji support stays enabled when the attribute at index 14 is absent; the
                    // array is recycled in finally even if reading fails.
                    z = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
                } finally {
                    obtainStyledAttributes.recycle();
                }
                setEnabled(z);
                return;
        }
    }

    public InputConnection createInputConnection(InputConnection connection, EditorInfo editorInfo) {
        // A null connection returns null, but helper.getClass() still throws NullPointerException
        // if delegate is null.
        EmojiEditTextHelper helper = (EmojiEditTextHelper) delegate;
        if (connection == null) {
            helper.getClass();
            connection = null;
        } else {
            Object config = declared(EmojiEditTextHelper.class, helper, "mHelper");
            config.getClass();
            // An existing EmojiInputConnection is returned unchanged; any other connection is
            // wrapped, with the helper's own mEditText as the TextView.
            if (!emoji("EmojiInputConnection").isInstance(connection)) {
                connection = (InputConnection) create("EmojiInputConnection", new Class<?>[]{android.widget.TextView.class, InputConnection.class, EditorInfo.class}, (EditText) declared(config.getClass(), config, "mEditText"), connection, editorInfo);
            }
        }
        return connection;
    }

    public void setEnabled(boolean z) {
        // The text watcher is reached through mHelper, whose mTextWatcher field is declared on
        // EmojiEditTextHelper$HelperInternal19; nothing changes when mEnabled already equals z.
        Object inputState = declared(emoji("EmojiEditTextHelper$HelperInternal19"), declared(EmojiEditTextHelper.class, delegate, "mHelper"), "mTextWatcher");
        if ((Boolean) declared(inputState.getClass(), inputState, "mEnabled") != z) {
            // A registered init callback is removed from EmojiCompat's callback collection while
            // its init lock's write lock is held; the lock is released in finally even if the
            // removal throws.
            if (declared(inputState.getClass(), inputState, "mInitCallback") != null) {
                EmojiCompat instance = EmojiCompat.get();
                EmojiCompat.InitCallback initCallback = (EmojiCompat.InitCallback) declared(inputState.getClass(), inputState, "mInitCallback");
                instance.getClass();
                Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) declared(EmojiCompat.class, instance, "mInitLock");
                ((ReadWriteLock) reentrantReadWriteLock).writeLock().lock();
                try {
                    ((Collection<?>) declared(EmojiCompat.class, instance, "mInitCallbacks")).remove(initCallback);
                } finally {
                    ((ReadWriteLock) reentrantReadWriteLock).writeLock().unlock();
                }
            }
            // mEnabled is written before it is read back, so the text is reprocessed only when
            // switching on, using EmojiCompat's current load state.
            setDeclared(inputState, "mEnabled", z);
            if ((Boolean) declared(inputState.getClass(), inputState, "mEnabled")) {
                int metadataVersion = EmojiCompat.get().getLoadState();
                processTextOnEnablingEvent((EditText) declared(inputState.getClass(), inputState, "mEditText"), metadataVersion);
            }
        }
    }

    public Drawable tileifyDrawable(Drawable drawable, boolean z) {
        // WrappedDrawable drawables, and any type not handled below, come back unchanged.
        if (drawable instanceof WrappedDrawable) {
            ((WrappedDrawable) drawable).getClass();
        } else {
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                // Each layer is tileified recursively; only layers with the progress or
                // secondaryProgress id are clipped, so a background bitmap stays a plain tiled
                // shape.
                int numberOfLayers = layerDrawable.getNumberOfLayers();
                Drawable[] drawableArr = new Drawable[numberOfLayers];
                for (int i = 0; i < numberOfLayers; i++) {
                    int id = layerDrawable.getId(i);
                    drawableArr[i] = tileifyDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
                }
                // A new LayerDrawable is built, and each layer's id, gravity, size and insets are
                // copied from the original, so the ids are kept.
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
                // Only the first bitmap seen is kept. In mode 1 delegate holds a helper and this
                // cast throws, so bitmaps are handled only in modes 0 and 2.
                if (((Bitmap) delegate) == null) {
                    delegate = bitmap;
                }
                // Eight radii of 5 give all four corners the same rounding in x and y.
                float[] fArr = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
                RoundRectShape roundRectShape = new RoundRectShape(fArr, null, null);
                ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                // The bitmap repeats horizontally and its edge pixels stretch vertically.
                shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
                // The original drawable's colour filter is carried over, so its tint is kept.
                shapeDrawable.getPaint().setColorFilter(((BitmapDrawable) drawable).getPaint().getColorFilter());
                if (z) {
                    // With z set, the shape is wrapped in a ClipDrawable, so how much of it is
                    // drawn follows the drawable level.
                    return new ClipDrawable(shapeDrawable, 3, 1);
                }
                return shapeDrawable;
            }
        }
        return drawable;
    }

    // emoji2's views integration keeps its helper, watcher, key listener and input connection
    // package-private, and EmojiCompat its init lock and callbacks private: reached by reflection.

    /** The class {@code name} of emoji2's views integration. */
    private static Class<?> emoji(String name) {
        try {
            // Names are resolved under emoji2's views integration package; a missing class becomes
            // IllegalStateException.
            return Class.forName("androidx.emoji2.viewsintegration." + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of {@code owner}'s field {@code name}, declared by {@code type}. */
    static Object declared(Class<?> type, Object owner, String name) {
        try {
            // getDeclaredField does not search superclasses, so type must be the class that
            // declares the field; DropdownUpdateTask also reads ListPopupWindow fields through
            // this method.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets {@code owner}'s own field {@code name}. */
    private static void setDeclared(Object owner, String name, Object value) {
        try {
            // Uses owner's runtime class, so the field must be declared on that exact class; z
            // arrives boxed as a Boolean for the write.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new instance of emoji2's package-private class {@code name}. */
    private static Object create(String name, Class<?>[] types, Object... args) {
        try {
            // The parameter types must match the constructor exactly; an exception thrown inside
            // the constructor arrives wrapped and is rethrown as IllegalStateException.
            Constructor<?> constructor = emoji(name).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** EmojiTextWatcher's package-private processTextOnEnablingEvent. */
    private static void processTextOnEnablingEvent(EditText editText, int loadState) {
        try {
            Method method = emoji("EmojiTextWatcher").getDeclaredMethod("processTextOnEnablingEvent", EditText.class, int.class);
            method.setAccessible(true);
            // A null receiver works only for a static method; the load state is passed as the int
            // argument.
            method.invoke(null, editText, loadState);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
