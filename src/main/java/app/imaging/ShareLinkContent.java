/*
 * Composable body with two roles, chosen by variant. Any non-zero variant draws a Material3
 * Surface in the theme's small shape with elevation 8, and its content is a fresh variant-0 copy
 * of this object. Variant 0 builds a column, arranged from the top and aligned to the start, with
 * padding 3 and a "surfaceOverlay" background looked up through the ColorProvider. The column
 * holds four icon-and-text buttons: "Öppna", the given label, "Kopiera länk" and "Dela". Each
 * button's click action is an ArticleActionHandler kept in the composition and rebuilt only when
 * the context, the Clickable or the view model changes.
 */
package app.imaging;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.runtime.Updater;
import app.colormap.ColorProvider;
import androidx.compose.foundation.BackgroundKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.icons.IconStyleLight;
import app.state.ArticleSaveViewModel;
import app.ui3.AngleDownIcon;
import app.ui3.ArticleComposables;
import app.ui3.IoMimeUtils;
import app.ui3.ResourceHelpers;
import coroutines.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.SurfaceKt;
import viewmodels.Clickable;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

public final class ShareLinkContent implements Function2 {
    /**
     * 0 emits the button column directly, and any other value wraps it in a Surface.
     */
    public final int variant;

    /**
     * Passed to ResourceHelpers.lookupLongColor to resolve the column's background colour.
     */
    public final ColorProvider state;

    public final android.content.Context context;

    public final Clickable source;
    public final ArticleSaveViewModel navigator;
    /**
     * Text of the second button. This text and iconRes are the only button content the caller
     * supplies, since the other three labels and icons are fixed.
     */
    public final String label;
    /**
     * Drawable resource id, loaded as the second button's vector icon.
     */
    public final int iconRes;

    public ShareLinkContent(ColorProvider colorProvider, android.content.Context context, Clickable clickable, ArticleSaveViewModel articleSaveViewModel, String label, int iconRes, int variant) {
        this.variant = variant;
        this.state = colorProvider;
        this.context = context;
        this.source = clickable;
        this.navigator = articleSaveViewModel;
        this.label = label;
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObject;
                // Low two bits equal to 2 mean that none of the inputs changed. If the composer
                // can also skip, the whole group is skipped and the earlier output stays.
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Java can't name a library function that takes a Color, a Dp or an Updater: each is called by its compiled name.
                Modifier withBackground; try { withBackground = (Modifier) BackgroundKt.class.getMethod("background-bw27NRU", Modifier.class, long.class, Shape.class).invoke(null, PaddingKt.class.getMethod("padding-3ABfNKs", Modifier.class, float.class).invoke(null, Modifier.Companion, 3f), ResourceHelpers.lookupLongColor("surfaceOverlay", this.state), RectangleShapeKt.getRectangleShape()); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                // In the background modifier built above, padding comes first in the chain, so the
                // coloured area sits 3 inside the column's bounds. This measure policy stacks the
                // children from the top, aligned to the start edge.
                MeasurePolicy rememberMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                Composer composerImpl = composer;
                // Long.hashCode folds the 64-bit composite key hash into an int, so it fits the
                // int-taking set-impl call below.
                int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                CompositionLocalMap currentCompositeKeyHashCode = composerImpl.getCurrentCompositionLocalMap();
                // Resolves any composed modifiers in the chain against this composer before the
                // node receives them.
                Modifier materialize = ComposedModifierKt.materializeModifier(composer, withBackground);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                // A layout node is created from the ComposeUiNode constructor only while
                // inserting. On recomposition the existing node is reused.
                composerImpl.startNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                // These four calls store the measure policy, the composition locals, the key hash
                // and the modifier on the node. They run after the node is created or reused and
                // before any child is emitted.
                try { Updater.class.getMethod("set-impl", Composer.class, Object.class, Function2.class).invoke(null, composer, rememberMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                try { Updater.class.getMethod("set-impl", Composer.class, Object.class, Function2.class).invoke(null, composer, currentCompositeKeyHashCode, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                try { Updater.class.getMethod("set-impl", Composer.class, int.class, Function2.class).invoke(null, composer, keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash()); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                try { Updater.class.getMethod("set-impl", Composer.class, Object.class, Function2.class).invoke(null, composer, materialize, ComposeUiNode.Companion.getSetModifier()); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                ImageVector vectorResource = VectorResources_androidKt.vectorResource(ImageVector.Companion, 2131230919, composer, 54);
                // Each button's handler lookup sits in its own replace group, and all four groups
                // use the same key.
                composerImpl.startReplaceGroup(-1746271574);
                android.content.Context context = this.context;
                boolean changed = composerImpl.changed(context);
                Clickable clickable = this.source;
                changed |= composerImpl.changed(clickable);
                ArticleSaveViewModel articleSaveViewModel = this.navigator;
                // The non-short-circuit | makes every changed() call run, so the remembered inputs
                // are read in the same order on each pass.
                boolean anyChanged = changed | composerImpl.changed(articleSaveViewModel);
                Object rememberedValue = composerImpl.rememberedValue();
                // Composer.Companion.getEmpty() marks a slot that was never written, which forces
                // the handler to be built on the first composition.
                Object section = Composer.Companion.getEmpty();
                Object handler;
                if (anyChanged || rememberedValue == section) {
                    // The first button uses the three-argument constructor with context first. The
                    // other three pass the view model first, then a number: 1, 2 or 3.
                    handler = new ArticleActionHandler(context, clickable, articleSaveViewModel);
                    composerImpl.updateRememberedValue(handler);
                } else {
                    handler = rememberedValue;
                }
                Function0 onOpen = (Function0) handler;
                composerImpl.endReplaceGroup();
                // The button is emitted after its replace group closes, so only the handler lookup
                // sits inside the group.
                ArticleComposables.iconTextButton("Öppna", vectorResource, onOpen, composer, 6);
                vectorResource = VectorResources_androidKt.vectorResource(ImageVector.Companion, this.iconRes, composer, 6);
                composerImpl.startReplaceGroup(-1746271574);
                // Same three inputs in another order. changed() compares each against the next
                // slot, so the order inside one group must stay the same from pass to pass.
                anyChanged = composerImpl.changed(articleSaveViewModel) | composerImpl.changed(clickable) | composerImpl.changed(context);
                rememberedValue = composerImpl.rememberedValue();
                if (anyChanged || rememberedValue == section) {
                    Object created = new ArticleActionHandler(articleSaveViewModel, clickable, context, 1);
                    composerImpl.updateRememberedValue(created);
                    rememberedValue = created;
                }
                Function0 onAction = (Function0) rememberedValue;
                composerImpl.endReplaceGroup();
                ArticleComposables.iconTextButton(this.label, vectorResource, onAction, composer, 0);
                vectorResource = VectorResources_androidKt.vectorResource(ImageVector.Companion, 2131231288, composer, 54);
                composerImpl.startReplaceGroup(-1746271574);
                anyChanged = composerImpl.changed(articleSaveViewModel) | composerImpl.changed(clickable) | composerImpl.changed(context);
                rememberedValue = composerImpl.rememberedValue();
                if (anyChanged || rememberedValue == section) {
                    handler = new ArticleActionHandler(articleSaveViewModel, clickable, context, 2);
                    composerImpl.updateRememberedValue(handler);
                    rememberedValue = handler;
                }
                onAction = (Function0) rememberedValue;
                composerImpl.endReplaceGroup();
                ArticleComposables.iconTextButton("Kopiera länk", vectorResource, onAction, composer, 6);
                // This icon comes from IoMimeUtils rather than from a resource id, so loading it
                // makes no composer call.
                vectorResource = IoMimeUtils.INSTANCE.getShareWebIcon(IconStyleLight.INSTANCE);
                composerImpl.startReplaceGroup(-1746271574);
                anyChanged = composerImpl.changed(articleSaveViewModel) | composerImpl.changed(clickable) | composerImpl.changed(context);
                rememberedValue = composerImpl.rememberedValue();
                if (anyChanged || rememberedValue == section) {
                    handler = new ArticleActionHandler(articleSaveViewModel, clickable, context, 3);
                    composerImpl.updateRememberedValue(handler);
                    rememberedValue = handler;
                }
                Function0 onShare = (Function0) rememberedValue;
                composerImpl.endReplaceGroup();
                ArticleComposables.iconTextButton("Dela", vectorResource, onShare, composer, 6);
                // Pairs with startNode above. The endReplaceGroup() calls only close the replace
                // groups.
                composerImpl.endNode();
                return Unit.INSTANCE;
            default:
                // Wrapper path: builds the Surface and nests a variant-0 instance inside it.
                Composer surfaceComposer = (Composer) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    Composer surfaceComposerImpl = surfaceComposer;
                    if (surfaceComposerImpl.getSkipping()) {
                        surfaceComposerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                float elevation = 8;
                CompositionLocal compositionLocal = ShapesKt.getLocalShapes();
                // Reads the theme's Shapes from its composition local and uses the small shape for
                // the Surface.
                Shape shape = ((Shapes) surfaceComposer.consume(compositionLocal)).getSmall();
                // The content is a remembered composable lambda under a fixed key. It wraps a
                // variant-0 copy that carries every field, so the button column draws inside the
                // Surface.
                try { SurfaceKt.class.getMethod("Surface-T9BRK9s", Modifier.class, Shape.class, long.class, long.class, float.class, float.class, BorderStroke.class, Function2.class, Composer.class, int.class, int.class).invoke(null, null, shape, 0L, 0L, 0.0F, elevation, null, ComposableLambdaKt.rememberComposableLambda(23535993, true, new ShareLinkContent(this.state, this.context, this.source, this.navigator, this.label, this.iconRes, 0), surfaceComposer, 54), surfaceComposer, 12779520, 93); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                return Unit.INSTANCE;
        }
    }
}
