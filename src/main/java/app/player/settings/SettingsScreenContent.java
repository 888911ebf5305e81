/*
 * Content function with two modes chosen by kind. Kind 0 draws the swipe player screen from the
 * fragment's feed view model, preference manager, playback preferences view model and three
 * boolean state values, plus two callbacks cached per fragment. Any other kind places a kind 0
 * instance inside FragmentScaffold.Scaffold. Both modes return coroutines.C_2.a, and both skip
 * their work when the second argument's low two bits equal 2 and composerImpl.A() is true.
 */
package app.player.settings;

import serialization.DescriptorLambda;
import app.news.ui.SwipeFeedViewModel;
import app.news.ui.SwipePlayerComposables;
import app.settings.PreferenceManager;
import app.ui.FragmentScaffold;

public final class SettingsScreenContent implements Ea.n_2 {
    /**
     * Kind 0 selects the player screen; every other value selects the scaffold wrapper.
     */
    public final int kind;
    public final PlayerFragment viewModel;

    public SettingsScreenContent(PlayerFragment playerfragment, int i) {
        kind = i;
        viewModel = playerfragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
            case 0:
                {
                    k0.m_2 composer = (k0.m_2) obj;
                    k0.r_2 composerImpl;
                    // Nothing changed and skipping is allowed: reuse the previous content
                    if ((((Number) obj1).intValue() & 3) == 2 && (composerImpl = (k0.r_2) composer).A()) {
                        composerImpl.R();
                    } else {
                        PlayerFragment fragment = this.viewModel;
                        SwipeFeedViewModel feedViewModel = fragment.feedViewModel();
                        k0.r_2 impl = (k0.r_2) composer;
                        impl.X(5004770);
                        boolean changed = impl.h(fragment);
                        Object eventValue = impl.L();
                        k0.e_2 empty = k0.l.a;
                        // The stored callback is rebuilt when h reports that the fragment changed,
                        // or when L returns the empty marker k0.l.a, as on the first pass;
                        // otherwise the stored one is reused, so the same fragment keeps one
                        // DescriptorLambda across passes.
                        if (changed || eventValue == empty) {
                            eventValue = new DescriptorLambda(15, fragment);
                            impl.i0(eventValue);
                        }
                        Ea.k onEvent = (Ea.k) eventValue;
                        impl.p(false);
                        // These values are read again on every pass that is not skipped, unlike
                        // the two callbacks, which are cached.
                        PreferenceManager preferenceManager = (PreferenceManager) fragment.preferenceManager.getValue();
                        PlaybackPreferencesViewModel playbackpreferencesviewmodel = (PlaybackPreferencesViewModel) fragment.eventViewModelProvider.getValue();
                        // Unboxing throws NullPointerException if viewModelState holds null.
                        boolean flag = (Boolean) fragment.viewModelState.getValue();
                        impl.X(5004770);
                        boolean changedAction = impl.h(fragment);
                        Object actionValue = impl.L();
                        // Same caching rule as the event callback, applied to a
                        // PlaylistFragmentAccessor built with argument 11.
                        if (changedAction || actionValue == empty) {
                            actionValue = new PlaylistFragmentAccessor(fragment, 11);
                            impl.i0(actionValue);
                        }
                        Ea.a_2 onAction = (Ea.a_2) actionValue;
                        impl.p(false);
                        SwipePlayerComposables.SwipePlayerScreen(feedViewModel, onEvent, preferenceManager, playbackpreferencesviewmodel, flag, onAction,
                                (Boolean) fragment.playlistLoaded.getValue(), (Boolean) fragment.stateFlag.getValue(), impl, 0);
                    }
                    return coroutines.C_2.a;
                }
            default:
                {
                    k0.m_2 composer = (k0.m_2) obj;
                    k0.r_2 composerImpl;
                    if ((((Number) obj1).intValue() & 3) == 2 && (composerImpl = (k0.r_2) composer).A()) {
                        composerImpl.R();
                    } else {
                        PlayerFragment fragment = this.viewModel;
                        // Wraps the kind 0 content in the fragment's screen scaffold
                        FragmentScaffold.Scaffold(fragment, fragment.context(), null, null, null, null, true, null,
                                s0.h_2.c(197466199, new SettingsScreenContent(fragment, 0), composer), composer, 102236160, 94);
                    }
                    return coroutines.C_2.a;
                }
        }
    }
}
