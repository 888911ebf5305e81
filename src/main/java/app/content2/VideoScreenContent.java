/*
 * Composable bodies for VideoActivity's player screen, chosen by caseIndex and nested. The default
 * case starts five cached coroutine blocks and renders PlusIcon with case 2 as its content. Case 2
 * starts an error collector and renders PlayerContent with case 1 as a slot. Case 1 lays out a box
 * holding PlayerController, and case 0 draws a progress view. The cases read the activity's player
 * manager, controller view model or colour service, and each returns unit, leaving early when the
 * skip check allows.
 */
package app.content2;

import G.O0_2;
import G.c1_2;

import app.callbacks.ActivityLambda;
import app.colormap.ColorProvider;
import app.colormap.ColorRepository;
import app.player.ui.ComposeContentLambda;
import app.ui3.PlusIcon;
import app.ui3.ResourceHelpers;

import java.util.WeakHashMap;

import se.norsazo.player.PlayerManager;
import se.norsazo.player.ui.screen.ControllerConfiguration;
import se.norsazo.player.ui.screen.PlayerControllerKt;
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel;
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity;

import unnamed.PlayerSurfacesKt;

public final class VideoScreenContent implements Ea.n_2 {
    /**
     * Selects the body in invoke: 0, 1 and 2 pick those cases, and any other value picks the
     * default.
     */
    public final int caseIndex;
    public final VideoActivity activity;

    public VideoScreenContent(VideoActivity videoActivity, int i) {
        this.caseIndex = i;
        this.activity = videoActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compared with each value L returns; a match, like a true result from h, makes the code
        // build a new value and store it with i0.
        k0.e_2 emptyState = k0.l.a;
        VideoActivity videoActivity = this.activity;
        coroutines.C_2 unit = coroutines.C_2.a;
        switch (caseIndex) {
            case 0: {
                k0.m_2 composer = (k0.m_2) obj;
                // Skip when the group may be skipped during recomposition
                if ((((Number) obj2).intValue() & 3) == 2) {
                    k0.r_2 skipComposer = (k0.r_2) composer;
                    if (skipComposer.A()) {
                        skipComposer.R();
                        return unit;
                    }
                }
                y0.p_2 modifier = O0_2.b(y0.m_2.b, 24);
                // The progress colour is the brandElement colour looked up in the activity's
                // colour service, read again each time this body runs.
                PlayerControllerKt.ProgressView_FU0evQE(videoActivity.getPlayerManager(), modifier,
                        ResourceHelpers.lookupLongColor("brandElement", (ColorProvider) videoActivity.colorService.getValue()),
                        null, null, videoActivity.getVideoControllerViewModel(), composer,
                        VideoControllerViewModel.$stable << 15 | 0x30, 24);
                return unit;
            }
            case 1: {
                k0.m_2 composer = (k0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    k0.r_2 skipComposer = (k0.r_2) composer;
                    if (skipComposer.A()) {
                        skipComposer.R();
                        return unit;
                    }
                }
                G.M_2 colorLocal = O0_2.c;
                WeakHashMap compositionLocal = c1_2.x;
                y0.p_2 modifier2 = G.d_2.J(colorLocal, G.c_2.e(composer).b);
                W0.U_2 measurePolicy = G.s_2.d(y0.c_2.r, false);
                k0.r_2 composerImpl = (k0.r_2) composer;
                // The composer's T value, hashed, is the key applied to the node through Y0.g_2.g
                // below.
                int hashCode = Long.hashCode(composerImpl.T);
                k0.o0_2 localMap = composerImpl.l();
                y0.p_2 materialized = y0.a_2.c(composer, modifier2);
                Y0.h_2.f.getClass();
                Y0.f_2 factory = Y0.g_2.b;
                // Emit the layout node and apply its measure policy, locals, key and modifier
                composerImpl.b0();
                if (composerImpl.S) {
                    composerImpl.k(factory);
                } else {
                    composerImpl.l0();
                }
                k0.s_2.F(Y0.g_2.f, measurePolicy, composer);
                k0.s_2.F(Y0.g_2.e, localMap, composer);
                k0.s_2.v(composer, hashCode, Y0.g_2.g);
                k0.s_2.B(composer, Y0.g_2.h);
                k0.s_2.F(Y0.g_2.d, materialized, composer);
                // One configuration object is shared by PlayerController and the
                // ComposeContentLambda, so both see the same settings.
                ControllerConfiguration controllerConfiguration = new ControllerConfiguration(false, false, false, true, false, 22, null);
                // Two wrapped lambdas go in as slots, a ComposeContentLambda and a
                // PlayerControlsContent, both bound to this activity.
                PlayerControllerKt.PlayerController(videoActivity.getPlayerManager(), controllerConfiguration,
                        videoActivity.getVideoControllerViewModel(),
                        s0.h_2.c(-1405041734, new ComposeContentLambda(16, videoActivity, controllerConfiguration), composer), null,
                        s0.h_2.c(-1800429567, new PlayerControlsContent(videoActivity), composer), composer,
                        ControllerConfiguration.$stable << 3 | 0x30c00 | VideoControllerViewModel.$stable << 6, 16);
                // p(true) pairs with the b0 call above; keep PlayerController between them.
                composerImpl.p(true);
                return unit;
            }
            case 2: {
                k0.m_2 composer = (k0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    k0.r_2 skipComposer = (k0.r_2) composer;
                    if (skipComposer.A()) {
                        skipComposer.R();
                        return unit;
                    }
                }
                k0.r_2 composerImpl = (k0.r_2) composer;
                // Each X(0x4c5de2) call is closed by p(false) before the next one; keep them
                // paired when adding cached values.
                composerImpl.X(0x4c5de2);
                // The stored PlayerStateErrorCollector is reused across runs and rebuilt only when
                // h reports the activity changed or L returns the k0.l.a marker.
                boolean changed = composerImpl.h(videoActivity);
                Object rememberedValue = composerImpl.L();
                if (changed || rememberedValue == emptyState) {
                    rememberedValue = new PlayerStateErrorCollector(videoActivity, null);
                    composerImpl.i0(rememberedValue);
                }
                Ea.n_2 function2 = (Ea.n_2) rememberedValue;
                composerImpl.p(false);
                // The collector is handed to k0.s_2.f with unit as its second argument before the
                // player content is drawn.
                k0.s_2.f(function2, unit, composerImpl);
                PlayerManager playerManager = videoActivity.getPlayerManager();
                composerImpl.X(0x4c5de2);
                boolean changed2 = composerImpl.h(videoActivity);
                Object rememberedValue2 = composerImpl.L();
                if (changed2 || rememberedValue2 == emptyState) {
                    // The ActivityLambda callback is cached the same way, so PlayerContent gets
                    // the same instance while the activity stays the same.
                    rememberedValue2 = new ActivityLambda(27, videoActivity);
                    composerImpl.i0(rememberedValue2);
                }
                Ea.k function1 = (Ea.k) rememberedValue2;
                composerImpl.p(false);
                // Case 1 of this class is wrapped and passed to PlayerContent as a slot, so the
                // controller box is composed by PlayerContent.
                PlayerSurfacesKt.PlayerContent(null, playerManager, 0L, null, 0L, null, function1, null, null,
                        s0.h_2.c(155336141, new VideoScreenContent(videoActivity, 1), composerImpl), null, composerImpl, 0, 6, 3005);
                return unit;
            }
            default: {
                k0.m_2 composer = (k0.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    k0.r_2 skipComposer = (k0.r_2) composer;
                    if (skipComposer.A()) {
                        skipComposer.R();
                        return unit;
                    }
                }
                // Five blocks follow the same cache pattern and reach k0.s_2.f in this order:
                // LoadVideoCoroutine first, then the player-state, settings, subtitle-preference
                // and playback-settings collectors.
                k0.r_2 composerImpl = (k0.r_2) composer;
                composerImpl.X(0x4c5de2);
                boolean changed = composerImpl.h(videoActivity);
                Object rememberedValue3 = composerImpl.L();
                // Each block is rebuilt only when h(videoActivity) reports a change or the stored
                // value is the marker, so its instance survives runs for the same activity.
                if (changed || rememberedValue3 == emptyState) {
                    rememberedValue3 = new LoadVideoCoroutine(videoActivity, null);
                    composerImpl.i0(rememberedValue3);
                }
                Ea.n_2 function23 = (Ea.n_2) rememberedValue3;
                composerImpl.p(false);
                k0.s_2.f(function23, unit, composerImpl);
                composerImpl.X(0x4c5de2);
                boolean changed2 = composerImpl.h(videoActivity);
                Object rememberedValue4 = composerImpl.L();
                if (changed2 || rememberedValue4 == emptyState) {
                    rememberedValue4 = new VideoPlayerStateCollector(videoActivity, null);
                    composerImpl.i0(rememberedValue4);
                }
                Ea.n_2 function25 = (Ea.n_2) rememberedValue4;
                composerImpl.p(false);
                k0.s_2.f(function25, unit, composerImpl);
                composerImpl.X(0x4c5de2);
                boolean changed3 = composerImpl.h(videoActivity);
                Object rememberedValue5 = composerImpl.L();
                if (changed3 || rememberedValue5 == emptyState) {
                    rememberedValue5 = new SettingsStateCollector(videoActivity, null);
                    composerImpl.i0(rememberedValue5);
                }
                Ea.n_2 function27 = (Ea.n_2) rememberedValue5;
                composerImpl.p(false);
                k0.s_2.f(function27, unit, composerImpl);
                composerImpl.X(0x4c5de2);
                boolean changed4 = composerImpl.h(videoActivity);
                Object rememberedValue6 = composerImpl.L();
                if (changed4 || rememberedValue6 == emptyState) {
                    rememberedValue6 = new SubtitlePreferenceCollector(videoActivity, null);
                    composerImpl.i0(rememberedValue6);
                }
                Ea.n_2 function29 = (Ea.n_2) rememberedValue6;
                composerImpl.p(false);
                k0.s_2.f(function29, unit, composerImpl);
                composerImpl.X(0x4c5de2);
                boolean changed5 = composerImpl.h(videoActivity);
                Object rememberedValue7 = composerImpl.L();
                if (changed5 || rememberedValue7 == emptyState) {
                    rememberedValue7 = new PlaybackSettingsCollector(videoActivity, null);
                    composerImpl.i0(rememberedValue7);
                }
                Ea.n_2 function211 = (Ea.n_2) rememberedValue7;
                composerImpl.p(false);
                k0.s_2.f(function211, unit, composerImpl);
                // The colour service is read twice, for the brandElement colour and for the dark
                // surfaceOverlay colour; the second read casts its value to ColorRepository, which
                // it must be.
                oa.q_2 colorService = videoActivity.colorService;
                // a0.C_2.c takes the two colours with zeros for the other colour arguments; the
                // result styles PlusIcon, whose content slot is case 2.
                PlusIcon.render(a0.C_2.c(ResourceHelpers.lookupLongColor("brandElement", (ColorProvider) colorService.getValue()), 0L, 0L, 0L,
                        ((ColorRepository) (ColorProvider) colorService.getValue()).getColorLong("surfaceOverlay", "dark"), 0L, 0L, 0L, 0L, 0L, 4062),
                        null, null, s0.h_2.c(78991378, new VideoScreenContent(videoActivity, 2), composerImpl), composerImpl, 3072, 6);
                return unit;
            }
        }
    }
}
