/*
 * Stateless singleton composable that draws the CrossIcon image over a translucent black rectangle
 * filling the available space. It calls the material3 Icon, background and padding functions
 * reflectively.
 */
package app.ui.activity;

import androidx.compose.foundation.BackgroundKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import app.icons.IconStyleLight;

import app.ui3.CrossIcon;

import androidx.compose.material3.IconKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class IntegrityPlaceholderContent implements Function2 {
    public static final IntegrityPlaceholderContent INSTANCE = new IntegrityPlaceholderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // Drawing is skipped only when the low two flag bits equal 2 and the composer is skipping;
        // otherwise the icon is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ImageVector icon = CrossIcon.iconFromReceiver(IconStyleLight.INSTANCE);
            // The modifier is built inside out: first a background of black at alpha 0.34 in sRGB
            // with a rectangle shape, then 8 dp of padding, then fillMaxSize(1f) chained with
            // then. As a result, the translucent fill covers the padded area around the icon. Any
            // reflective failure is rethrown as IllegalStateException.
            long tint = ColorKt.Color(0xFFFFFFFFL);
            // Java can't name a library function that takes a Color or a Dp: each is called by its compiled name.
            try { IconKt.class.getMethod("Icon-ww6aTOc", ImageVector.class, String.class, Modifier.class, long.class, Composer.class, int.class, int.class).invoke(null, icon, "St\u00e4ng", ((Modifier) PaddingKt.class.getMethod("padding-3ABfNKs", Modifier.class, float.class).invoke(null, BackgroundKt.class.getMethod("background-bw27NRU", Modifier.class, long.class, Shape.class).invoke(null, Modifier.Companion, ColorKt.Color(0f, 0f, 0f, 0.34F, ColorSpaces.INSTANCE.getSrgb()), RectangleShapeKt.getRectangleShape()), 8f)).then(SizeKt.fillMaxSize(Modifier.Companion, 1f)), tint, composer, 3504, 0); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
        return Unit.INSTANCE;
    }
}
