package se.norsazo.player.service

import G2.r0_2

import X7.e_2

import android.content.Context
import android.util.Pair

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

class CustomTrackSelector(
  context: Context,
  trackSelectorParameters: r0_2,
  private val formatFilterService: FormatFilterService
) : DefaultTrackSelector(
  context, trackSelectorParameters, e_2()
) {

  override fun selectVideoTrack(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    rendererFormatSupports: Array<Array<IntArray>>,
    mixedMimeTypeSupports: IntArray,
    params: DefaultTrackSelector.Parameters,
    selectedAudioLanguage: String?
  ): Pair<ExoTrackSelection.Definition?, Int?>? {

    val selectVideoTrack = super.selectVideoTrack(
      mappedTrackInfo, rendererFormatSupports, mixedMimeTypeSupports, params, selectedAudioLanguage
    )

    // A missing selection or a null definition is passed through unchanged.
    if (selectVideoTrack == null || selectVideoTrack.first == null) {
      return selectVideoTrack
    }

    val videoFirst = selectVideoTrack.first!!

    // Only groups whose c equals 2 are narrowed by the filter service; all others keep super's
    // tracks.
    if (videoFirst.group.c == 2) {

      val newVideoFormats =
        formatFilterService.getSupportedVideoFormats(videoFirst.group, videoFirst.tracks)

      // Keeps super's group and renderer index; only the selected track indices are replaced.
      return Pair.create(
        ExoTrackSelection.Definition(videoFirst.group, *newVideoFormats),
        selectVideoTrack.second
      )
    }

        return selectVideoTrack
    }
}
