/*
 * Supplies VideoPlayerService instances under the javax.inject Provider contract. Each service is
 * built from a MediaPlayer pulled from the wrapped provider at the moment get is called.
 */
package se.norsazo.player.ui;

import javax.inject.Provider;

import se.norsazo.player.common.MediaPlayer;

public final class VideoPlayerService_Factory implements Provider<VideoPlayerService> {
  private final Provider<MediaPlayer> playerManagerProvider;

  public VideoPlayerService_Factory(Provider<MediaPlayer> playerManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
  }

  @Override
  public VideoPlayerService get() {
    // A new service is built on every call. Whether the MediaPlayer is shared between services
    // depends on the wrapped provider.
    return newInstance(playerManagerProvider.get());
  }

  public static VideoPlayerService_Factory create(
      Provider<MediaPlayer> playerManagerProvider) {
    return new VideoPlayerService_Factory(playerManagerProvider);
  }

  /**
   * Static path for callers that already hold a MediaPlayer and need no provider.
   */
  public static VideoPlayerService newInstance(MediaPlayer playerManager) {
    return new VideoPlayerService(playerManager);
  }
}
