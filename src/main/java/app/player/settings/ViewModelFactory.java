package app.player.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.analytics.SessionStore;
import app.feeds.VideoRepository;
import app.news.ui.SwipeFeedViewModel;
import app.settings.PreferenceManager;
import app.tracking.EventSink;

/**
 * Factory picked by kind. 0 builds PlaybackPreferencesViewModel, and any other value builds
 * SwipeFeedViewModel. The requested class is ignored, so callers must ask for the matching type.
 */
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
                return new PlaybackPreferencesViewModel((PreferenceManager) viewModel.preferenceManager.getValue());
            default:
                {
                    PlayerFragment fragment;
                    // Every lazy value is resolved here, at creation time. The four strings are
                    // passed in content, player, playlist, page order.
                    return new SwipeFeedViewModel((fragment = viewModel).context(), (VideoRepository) fragment.videoPlaylistRepository.getValue(),
                            (PreferenceManager) fragment.preferenceManager.getValue(), (EventSink) fragment.analytics.getValue(),
                            (SessionStore) fragment.nielsenTracker.getValue(), (String) fragment.contentState.getValue(),
                            (String) fragment.playerState.getValue(), (String) fragment.playlistState.getValue(),
                            (String) fragment.pageState.getValue());
                }
        }
    }
}
