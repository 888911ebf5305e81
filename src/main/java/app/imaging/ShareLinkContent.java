package app.imaging;

import foundation.ColumnAlignment;
import foundation.ColumnMeasurePolicy;
import foundation.ContentDefaults;
import foundation.Arrangement;
import graphics.ColorKt;
import vector.ImageVector;
import shape.Shape;
import node.NodeCompanion;
import node.NodeFactory;
import node.NodeKeys;
import app.colormap.ColorProvider;
import app.content.LayoutModifiers;
import app.function.Function0;
import app.function.Function2;
import app.icons.IconStyleLight;
import app.state.ArticleSaveViewModel;
import app.ui3.AngleDownIcon;
import app.ui3.ArticleComposables;
import app.ui3.IoMimeUtils;
import app.ui3.ResourceHelpers;
import coroutines.Unit;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposeUpdater;
import runtime.Composition;
import runtime.CompositionContext;
import runtime.CompositionLocal2;
import runtime.EmptyState;
import composables.ComposableLambdas;
import ui.layout.ShapeLocals;
import ui.layout.ShapeScheme;
import ui.layout.SurfaceKt;
import viewmodels.Clickable;
import modifier.Alignment;
import modifier.Modifier;
import modifier.Modifier2;
import modifier.ModifierLayout;

/**
 * Composable body chosen by variant. Variant 0 draws a column of four icon buttons. Any other
 * value wraps a variant-0 instance, built from the same fields, in an elevated surface.
 */
public final class ShareLinkContent implements Function2 {
    public final int variant;

    public final ColorProvider state;

    public final android.content.Context context;

    public final Clickable source;
    public final ArticleSaveViewModel navigator;
    public final String label;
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
                // The body is skipped only when the low two flag bits equal 2 and the composer
                // reports it is skipping. Otherwise the whole column is rebuilt.
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Modifier2 withBackground = LayoutModifiers.withBackground(ContentDefaults.padding(Modifier.Companion, 3), ResourceHelpers.lookupLongColor("surfaceOverlay", this.state), ColorKt.RectangleShape);
                ColumnMeasurePolicy rememberMeasurePolicy = ColumnAlignment.rememberMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The key hash, composition context and materialized modifier are captured before
                // startNode and written into the node below.
                int keyHash = Long.hashCode(composerImpl.compositeKey);
                CompositionContext currentCompositeKeyHashCode = composerImpl.getCompositionContext();
                Modifier2 materialize = ModifierLayout.materialize(composer, withBackground);
                NodeCompanion.Companion.getClass();
                NodeFactory factory = NodeKeys.constructor;
                composerImpl.startNode();
                // A new layout node is created only on first insertion. On recomposition the
                // existing node is kept and only its properties are set again.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.skipNode();
                }
                ComposeUpdater.set(NodeKeys.setMeasurePolicy, rememberMeasurePolicy, composer);
                ComposeUpdater.set(NodeKeys.setCompositionContext, currentCompositeKeyHashCode, composer);
                ComposeUpdater.setInt(composer, keyHash, NodeKeys.setCompositeKeyHash);
                ComposeUpdater.init(composer, NodeKeys.initBlock);
                ComposeUpdater.set(NodeKeys.setModifier, materialize, composer);
                ImageVector vectorResource = AngleDownIcon.vectorResource(2131230919, composer, 54);
                composerImpl.startReplaceGroup(-1746271574);
                android.content.Context context = this.context;
                // The changed() calls read stored slots in sequence, so their order inside each
                // group must stay the same on every composition.
                boolean changed = composerImpl.changed(context);
                Clickable clickable = this.source;
                changed |= composerImpl.changed(clickable);
                ArticleSaveViewModel articleSaveViewModel = this.navigator;
                boolean anyChanged = changed | composerImpl.changed(articleSaveViewModel);
                Object rememberedValue = composerImpl.rememberedValue();
                EmptyState section = Composition.Empty;
                Object handler;
                // The handler is rebuilt when the context, clickable or view model changed, or
                // when the slot is still empty on first composition. Otherwise the stored instance
                // is reused, so the button keeps the same callback object.
                if (anyChanged || rememberedValue == section) {
                    handler = new ArticleActionHandler(context, clickable, articleSaveViewModel);
                    composerImpl.updateRememberedValue(handler);
                } else {
                    handler = rememberedValue;
                }
                Function0 onOpen = (Function0) handler;
                composerImpl.endGroup(false);
                ArticleComposables.iconTextButton("Öppna", vectorResource, onOpen, composer, 6);
                vectorResource = AngleDownIcon.vectorResource(this.iconRes, composer, 6);
                // This repeats the remember pattern for the next button. The trailing 1, 2 and 3
                // are the only difference between the three handlers built this way.
                composerImpl.startReplaceGroup(-1746271574);
                anyChanged = composerImpl.changed(articleSaveViewModel) | composerImpl.changed(clickable) | composerImpl.changed(context);
                rememberedValue = composerImpl.rememberedValue();
                if (anyChanged || rememberedValue == section) {
                    Object created = new ArticleActionHandler(articleSaveViewModel, clickable, context, 1);
                    composerImpl.updateRememberedValue(created);
                    rememberedValue = created;
                }
                Function0 onAction = (Function0) rememberedValue;
                composerImpl.endGroup(false);
                ArticleComposables.iconTextButton(this.label, vectorResource, onAction, composer, 0);
                vectorResource = AngleDownIcon.vectorResource(2131231288, composer, 54);
                composerImpl.startReplaceGroup(-1746271574);
                anyChanged = composerImpl.changed(articleSaveViewModel) | composerImpl.changed(clickable) | composerImpl.changed(context);
                rememberedValue = composerImpl.rememberedValue();
                if (anyChanged || rememberedValue == section) {
                    handler = new ArticleActionHandler(articleSaveViewModel, clickable, context, 2);
                    composerImpl.updateRememberedValue(handler);
                    rememberedValue = handler;
                }
                onAction = (Function0) rememberedValue;
                composerImpl.endGroup(false);
                ArticleComposables.iconTextButton("Kopiera länk", vectorResource, onAction, composer, 6);
                vectorResource = IoMimeUtils.shareWebIcon(IconStyleLight.INSTANCE);
                composerImpl.startReplaceGroup(-1746271574);
                anyChanged = composerImpl.changed(articleSaveViewModel) | composerImpl.changed(clickable) | composerImpl.changed(context);
                rememberedValue = composerImpl.rememberedValue();
                if (anyChanged || rememberedValue == section) {
                    handler = new ArticleActionHandler(articleSaveViewModel, clickable, context, 3);
                    composerImpl.updateRememberedValue(handler);
                    rememberedValue = handler;
                }
                Function0 onShare = (Function0) rememberedValue;
                composerImpl.endGroup(false);
                ArticleComposables.iconTextButton("Dela", vectorResource, onShare, composer, 6);
                // Pairs with startNode above. The endGroup(false) calls only close the replace
                // groups.
                composerImpl.endGroup(true);
                return Unit.INSTANCE;
            default:
                Composer surfaceComposer = (Composer) composerObject;
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    ComposerImpl surfaceComposerImpl = (ComposerImpl) surfaceComposer;
                    if (surfaceComposerImpl.isSkipping()) {
                        surfaceComposerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The column gets elevation 8 and the small shape from the current shape scheme.
                float elevation = 8;
                CompositionLocal2 compositionLocal = ShapeLocals.LocalShape;
                Shape shape = ((ShapeScheme) ((ComposerImpl) surfaceComposer).consume(compositionLocal)).small;
                SurfaceKt.Surface(null, shape, 0L, 0L, 0.0F, elevation, ComposableLambdas.composableLambda(23535993, new ShareLinkContent(this.state, this.context, this.source, this.navigator, this.label, this.iconRes, 0), surfaceComposer), surfaceComposer, 12779520, 93);
                return Unit.INSTANCE;
        }
    }
}
