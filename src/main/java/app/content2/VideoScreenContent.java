package app.content2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.callbacks.ActivityLambda;
import app.colormap.ColorProvider;
import app.colormap.ColorRepository;
import app.player.ui.ComposeContentLambda;
import app.ui3.ResourceHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import se.norsazo.player.PlayerManager;
import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.ui.screen.ControllerConfiguration;
import se.norsazo.player.ui.screen.PlayerControllerKt;
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel;
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity;

import se.norsazo.player.ui.utils.ResizeMode;

import unnamed.PlayerSurfacesKt;
import unnamed.VisibilityMode;

/**
 * One Compose lambda class for several screen parts, picked by caseIndex. The default case hands
 * case 2 in as content, and case 2 hands in case 1, so the three nest in that order. Case 0 is
 * used on its own.
 */
public final class VideoScreenContent implements Function2 {
    public final int caseIndex;
    public final VideoActivity activity;

    public VideoScreenContent(VideoActivity videoActivity, int i) {
        this.caseIndex = i;
        this.activity = videoActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object emptyState = Composer.Companion.getEmpty();
        VideoActivity videoActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        // Any caseIndex other than 0, 1 or 2, negatives included, takes the default branch.
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                // Skip when the group may be skipped during recomposition
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer skipComposer = composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                // Java can't name a library function that takes a Dp or Color: it is called by its compiled name.
                Modifier modifier; try { modifier = (Modifier) SizeKt.class.getMethod("height-3ABfNKs", Modifier.class, float.class).invoke(null, Modifier.Companion, 24f); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                // The brand color is looked up by name on every call. colorService must hold a
                // ColorProvider, or the cast throws.
                try { PlayerControllerKt.class.getMethod("ProgressView-FU0evQE", MediaPlayer.class, Modifier.class, long.class, Function5.class, Function4.class, VideoControllerViewModel.class, Composer.class, int.class, int.class).invoke(null, videoActivity.getPlayerManager(), modifier,
                        ResourceHelpers.lookupLongColor("brandElement", videoActivity.getColorService()),
                        null, null, videoActivity.getVideoControllerViewModel(), composer,
                        VideoControllerViewModel.$stable << 15 | 0x30, 24); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer skipComposer = composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                Modifier colorLocal = SizeKt.fillMaxSize(Modifier.Companion, 1f);
                Modifier modifier2 = WindowInsetsPaddingKt.windowInsetsPadding(colorLocal, WindowInsets_androidKt.getDisplayCutout(WindowInsets.Companion, composer, 6));
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                Composer composerImpl = composer;
                // The key, locals and materialized modifier are read before the node is emitted
                // below, and are applied to it afterwards.
                int hashCode = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier2);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                // Emit the layout node and apply its measure policy, locals, key and modifier
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                composerImpl.apply(measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                composerImpl.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                if (composerImpl.getInserting() || !Integer.valueOf(hashCode).equals(composerImpl.rememberedValue())) { composerImpl.updateRememberedValue(hashCode); composerImpl.apply(hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash()); }
                composerImpl.apply(materialized, ComposeUiNode.Companion.getSetModifier());
                // Built anew on each call and shared with the content lambda, so both see the same
                // configuration instance.
                ControllerConfiguration controllerConfiguration = new ControllerConfiguration(false, true, true, true, false);
                PlayerControllerKt.PlayerController(videoActivity.getPlayerManager(), controllerConfiguration,
                        videoActivity.getVideoControllerViewModel(),
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1405041734, true, new ComposeContentLambda(16, videoActivity, controllerConfiguration), composer, 54), null,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-1800429567, true, new PlayerControlsContent(videoActivity), composer, 54), composer,
                        ControllerConfiguration.$stable << 3 | 0x30c00 | VideoControllerViewModel.$stable << 6, 16);
                composerImpl.endNode();
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer skipComposer = composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                Composer composerImpl = composer;
                composerImpl.startReplaceGroup(0x4c5de2);
                boolean changed = composerImpl.changedInstance(videoActivity);
                Object rememberedValue = composerImpl.rememberedValue();
                // A new instance is built only when changed is true or the stored value is the
                // same object as emptyState. Otherwise the stored one is reused while the activity
                // stays the same.
                if (changed || rememberedValue == emptyState) {
                    rememberedValue = new PlayerStateErrorCollector(videoActivity);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function2 function2 = (Function2) rememberedValue;
                composerImpl.endReplaceGroup();
                EffectsKt.LaunchedEffect(unit, function2, composerImpl, 6);
                PlayerManager playerManager = videoActivity.getPlayerManager();
                composerImpl.startReplaceGroup(0x4c5de2);
                boolean changed2 = composerImpl.changedInstance(videoActivity);
                Object rememberedValue2 = composerImpl.rememberedValue();
                if (changed2 || rememberedValue2 == emptyState) {
                    rememberedValue2 = new ActivityLambda(27, videoActivity);
                    composerImpl.updateRememberedValue(rememberedValue2);
                }
                Function1 function1 = (Function1) rememberedValue2;
                composerImpl.endReplaceGroup();
                // Case 1 is handed to PlayerContent as composable content, built around this same
                // activity.
                try { PlayerSurfacesKt.class.getMethod("PlayerContent-rQ_Q3OA", Modifier.class, MediaPlayer.class, long.class, ResizeMode.class, long.class, VisibilityMode.class, Function1.class, Function3.class, Function4.class, Function2.class, Function3.class, Composer.class, int.class, int.class, int.class).invoke(null, null, playerManager, 0L, null, 0L, null, function1, null, null,
                        ComposableLambdaKt.rememberComposableLambda(155336141, true, new VideoScreenContent(videoActivity, 1), composerImpl, 54), null, composerImpl, 0, 6, 3005); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer skipComposer = composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                // Five collectors are cached and started in a fixed order: video load, player
                // state, settings, subtitle preference, then playback settings. Each cache depends
                // only on the activity.
                Composer composerImpl = composer;
                composerImpl.startReplaceGroup(0x4c5de2);
                boolean changed = composerImpl.changedInstance(videoActivity);
                Object rememberedValue3 = composerImpl.rememberedValue();
                if (changed || rememberedValue3 == emptyState) {
                    rememberedValue3 = new LoadVideoCoroutine(videoActivity);
                    composerImpl.updateRememberedValue(rememberedValue3);
                }
                Function2 function23 = (Function2) rememberedValue3;
                composerImpl.endReplaceGroup();
                EffectsKt.LaunchedEffect(unit, function23, composerImpl, 6);
                composerImpl.startReplaceGroup(0x4c5de2);
                boolean changed2 = composerImpl.changedInstance(videoActivity);
                Object rememberedValue4 = composerImpl.rememberedValue();
                if (changed2 || rememberedValue4 == emptyState) {
                    rememberedValue4 = new VideoPlayerStateCollector(videoActivity);
                    composerImpl.updateRememberedValue(rememberedValue4);
                }
                Function2 function25 = (Function2) rememberedValue4;
                composerImpl.endReplaceGroup();
                EffectsKt.LaunchedEffect(unit, function25, composerImpl, 6);
                composerImpl.startReplaceGroup(0x4c5de2);
                boolean changed3 = composerImpl.changedInstance(videoActivity);
                Object rememberedValue5 = composerImpl.rememberedValue();
                if (changed3 || rememberedValue5 == emptyState) {
                    rememberedValue5 = new SettingsStateCollector(videoActivity);
                    composerImpl.updateRememberedValue(rememberedValue5);
                }
                Function2 function27 = (Function2) rememberedValue5;
                composerImpl.endReplaceGroup();
                EffectsKt.LaunchedEffect(unit, function27, composerImpl, 6);
                composerImpl.startReplaceGroup(0x4c5de2);
                boolean changed4 = composerImpl.changedInstance(videoActivity);
                Object rememberedValue6 = composerImpl.rememberedValue();
                if (changed4 || rememberedValue6 == emptyState) {
                    rememberedValue6 = new SubtitlePreferenceCollector(videoActivity);
                    composerImpl.updateRememberedValue(rememberedValue6);
                }
                Function2 function29 = (Function2) rememberedValue6;
                composerImpl.endReplaceGroup();
                EffectsKt.LaunchedEffect(unit, function29, composerImpl, 6);
                composerImpl.startReplaceGroup(0x4c5de2);
                boolean changed5 = composerImpl.changedInstance(videoActivity);
                Object rememberedValue7 = composerImpl.rememberedValue();
                if (changed5 || rememberedValue7 == emptyState) {
                    rememberedValue7 = new PlaybackSettingsCollector(videoActivity);
                    composerImpl.updateRememberedValue(rememberedValue7);
                }
                Function2 function211 = (Function2) rememberedValue7;
                composerImpl.endReplaceGroup();
                EffectsKt.LaunchedEffect(unit, function211, composerImpl, 6);
                ColorProvider colorService = videoActivity.getColorService();
                // The same colorService value must be both a ColorProvider and a ColorRepository,
                // or a cast throws. surfaceOverlay is read for its dark variant, and case 2 is
                // passed in as content.
                Colors colors; try { colors = (Colors) ColorsKt.class.getMethod("darkColors-2qZNXz8$default", long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, long.class, int.class, Object.class).invoke(null, ResourceHelpers.lookupLongColor("brandElement", colorService), 0L, 0L, 0L, 0L,
                        ((ColorRepository) colorService).getColorLong("surfaceOverlay", "dark"), 0L, 0L, 0L, 0L, 0L, 0L, 4062, null); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                MaterialThemeKt.MaterialTheme(colors, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(78991378, true, new VideoScreenContent(videoActivity, 2), composerImpl, 54), composerImpl, 3072, 6);
                return unit;
            }
        }
    }
}
