/*
 * Track selector with adaptive selection that narrows the video track it picks to the tracks
 * FormatFilterService accepts. The parent chooses the group, tracks and renderer as usual. The
 * override keeps the group and renderer index and replaces only the list of track indices. The
 * filter service is applied after the parent's choice, so it can only remove tracks, never add
 * them.
 */
package se.norsazo.player.service

import android.content.Context
import android.util.Pair

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionParameters

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

class CustomTrackSelector(
  context: Context,
  trackSelectorParameters: TrackSelectionParameters,
  private val formatFilterService: FormatFilterService
) : DefaultTrackSelector(
  context, trackSelectorParameters, AdaptiveTrackSelection.Factory()
) {

  /**
   * Returns null when the parent finds no video track; otherwise the pair's second element is the
   * renderer index, passed through unchanged.
   */
  override fun selectVideoTrack(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    rendererFormatSupports: Array<Array<IntArray>>,
    mixedMimeTypeSupports: IntArray,
    params: DefaultTrackSelector.Parameters,
    selectedAudioLanguage: String?
  ): Pair<ExoTrackSelection.Definition, Int>? {

    val selectVideoTrack = super.selectVideoTrack(
      mappedTrackInfo, rendererFormatSupports, mixedMimeTypeSupports, params, selectedAudioLanguage
    )

    if (selectVideoTrack == null) {
      return selectVideoTrack
    }

    val videoFirst = selectVideoTrack.first

    // Only video groups (C.TRACK_TYPE_VIDEO) are narrowed by the filter service; all others keep super's
    // tracks.
    if (videoFirst.group.type == C.TRACK_TYPE_VIDEO) {

      // Gets the chosen group and its selected track indices and returns the indices to keep,
      // which are spread into the new Definition.
      val newVideoFormats =
        formatFilterService.getSupportedVideoFormats(videoFirst.group, videoFirst.tracks)

      return Pair.create(
        ExoTrackSelection.Definition(videoFirst.group, *newVideoFormats),
        selectVideoTrack.second
      )
    }

        return selectVideoTrack
    }
}
