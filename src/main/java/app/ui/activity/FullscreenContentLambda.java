package app.ui.activity;

import androidx.compose.foundation.BackgroundKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;

import androidx.compose.ui.layout.MeasurePolicy;

import app.player.ui.ComposeContentLambda;

import app.theme2.ThemeUtils;

import app.ui3.ArrowRightIcon;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.ui.text.TextStyle;

import java.util.List;
import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import se.norsazo.svti.android.nyhetsapp.view.activity.FullscreenContentActivity;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Each variant reads first and second as different types. Variant 1 applies the app theme around
 * variant 0, which draws the content on a full-size colored background. Any other value pads
 * innerContent.
 */
public final class FullscreenContentLambda implements Function2 {

    // Selects which composable body this lambda runs.
    public final int variant;
    public final long color;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types the chosen variant casts them to, or invoke throws
     * ClassCastException.
     */
    public FullscreenContentLambda(long color, Object first, Object second, int variant) {
        this.variant = variant;
        this.color = color;
        this.first = first;
        this.second = second;
    }

    /**
     * Shorthand for variant 1, where first is the activity and second the item list.
     */
    public FullscreenContentLambda(FullscreenContentActivity activity, long color, List items) {
        this.variant = 1;
        this.first = activity;
        this.color = color;
        this.second = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.second;
        Object obj4 = this.first;
        boolean z = false;
        switch (this.variant) {
            case 0:
                // With low bits 2 and A() true, only R() runs and no node is emitted.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = (Composer) obj;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Modifier.Companion modifier = Modifier.Companion;
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1f);
                Shape shape = RectangleShapeKt.getRectangleShape();
                // Java can't name a library function that takes a Color: it is called by its compiled name.
                Modifier background; try { background = (Modifier) BackgroundKt.class.getMethod("background-bw27NRU", Modifier.class, long.class, Shape.class).invoke(null, fillMaxSize, this.color, shape); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                Composer composerImpl2 = (Composer) obj;
                int hashCode = composerImpl2.getCompoundKeyHash();
                CompositionLocalMap locals = composerImpl2.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier((Composer) obj, background);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                // The node begun here is closed by p(true) after the content, and no path returns
                // in between.
                composerImpl2.startReusableNode();
                if (composerImpl2.getInserting()) {
                    composerImpl2.createNode(nodeFactory);
                } else {
                    composerImpl2.useNode();
                }
                composerImpl2.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                composerImpl2.apply(locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                if (composerImpl2.getInserting() || !Integer.valueOf(hashCode).equals(composerImpl2.rememberedValue())) { composerImpl2.updateRememberedValue(hashCode); composerImpl2.apply(hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                composerImpl2.apply(materialized, ComposeUiNode.Companion.getSetModifier());
                // The content keeps clear of the display cutout (WindowInsetsHolder's second insets).
                Modifier padded = WindowInsetsPaddingKt.windowInsetsPadding(modifier, WindowInsets_androidKt.getDisplayCutout(WindowInsets.Companion, (Composer) obj, 6));
                FullscreenContentActivity activity = (FullscreenContentActivity) obj4;
                List list = (List) obj3;
                ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1579821848, true, new ComposableBuilder(0, activity, list), (Composer) obj, 54);
                long j10 = this.color;
                // The same color fills both color parameters of Container.
                ArrowRightIcon.showSplitColumn(padded, null, j10, j10, content, (Composer) obj, 24576, 2);
                composerImpl2.endNode();
                return unit;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl3 = (Composer) obj;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return unit;
                    }
                }
                FullscreenContentActivity fullscreenContentActivity = (FullscreenContentActivity) obj4;
                List list2 = (List) obj3;
                long j11 = this.color;
                ThemeUtils.ProvideAppContent(fullscreenContentActivity, fullscreenContentActivity, null, null, null, null, false, null, ComposableLambdaKt.rememberComposableLambda(757335976, true, new FullscreenContentLambda(j11, fullscreenContentActivity, list2, 0), (Composer) obj, 54), (Composer) obj, 100663296, 126);
                return unit;
            default:
                // z is true unless the low two bits are 2. For flags 7, 7 & 3 = 3, so z is true
                // and i10 is 1.
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                int i10 = intValue & 1;
                Composer composerImpl4 = (Composer) obj;
                // When O returns false, the body is skipped and only R() runs.
                if (composerImpl4.shouldExecute(z, i10)) {
                    TextStyle m = ((Typography) composerImpl4.consume(TypographyKt.getLocalTypography())).getLabelLarge();
                    ComposableLambda innerContent = (ComposableLambda) obj3;
                    PaddingValues padding = (PaddingValues) obj4;
                    // Variant 7 of ComposeContentLambda receives the padding and innerContent
                    // together.
                    ComposableLambda c3 = ComposableLambdaKt.rememberComposableLambda(417635459, true, new ComposeContentLambda(7, padding, innerContent), composerImpl4, 54);
                    long j12 = this.color;
                    try { ProvideContentColorTextStyleKt.class.getMethod("ProvideContentColorTextStyle-3J-VO9M", long.class, TextStyle.class, Function2.class, Composer.class, int.class).invoke(null, j12, m, c3, composerImpl4, 384); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
        }
    }
}
