/*
 * Builds the view models a PlayerFragment needs. Kind 0 yields a PlaybackPreferencesViewModel over
 * the fragment's settings. Any other kind yields a SwipeFeedViewModel built from the fragment's
 * context, video repository, settings, analytics sink, AppSdk tracker and four string state
 * values. Every create call returns a new instance.
 */
package app.player.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.nielsen.app.sdk.AppSdk;
import app.feeds.VideoRepository;
import app.news.ui.SwipeFeedViewModel;
import app.settings.AppSettings;
import app.tracking.EventSink;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;
    public final PlayerFragment viewModel;

    public ViewModelFactory(PlayerFragment playerfragment, int i) {
        kind = i;
        viewModel = playerfragment;
    }

    @Override
    public final ViewModel create(Class class1) {
        switch (kind) {
            case 0:
                // The settings object must be an AppSettings, or the cast throws
                // ClassCastException.
                return new PlaybackPreferencesViewModel((AppSettings) viewModel.getPreferenceManager());
            default:
                {
                    PlayerFragment fragment;
                    // The four state values are read once, when create runs; each must be a String
                    // or null, or its cast throws ClassCastException.
                    return new SwipeFeedViewModel((fragment = viewModel).requireContext(), (VideoRepository) fragment.getVideoPlaylistRepository(),
                            (AppSettings) fragment.getPreferenceManager(), (EventSink) fragment.getAnalytics(),
                            (AppSdk) fragment.getNielsenTracker(), (String) fragment.getContentState().getValue(),
                            (String) fragment.getPlayerState().getValue(), (String) fragment.getPlaylistState().getValue(),
                            (String) fragment.getPageState().getValue());
                }
        }
    }
}
