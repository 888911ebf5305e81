/*
 * Opens the bottom sheet on the playback speed screen built from the given speed items, suspending
 * while the controller shows it.
 */
package se.norsazo.player.ui.screen

suspend fun showPlaybackSpeedSheet(
  bottomSheetController: BottomSheetController,
  playbackSpeedList: List<ModalScreen.PlaybackSpeed.PlaybackSpeedItem>,
) {
  bottomSheetController.show(
    BottomSheetScreen.PlaybackSpeed(
      playbackSpeedList,
    ),
  )
}
