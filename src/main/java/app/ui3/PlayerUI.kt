package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import viewmodels.Icon2
import viewmodels.IconType
import viewmodels.VideoItem

/**
 * What a video item (VideoViews' `VideoItemView`) draws over its image: the play sign in the
 * middle, in white, as a 48 dp [IconView] labelled with the video's title. Not in the first commit,
 * written from that call; the item's click is the image's.
 */
@Composable
fun PlayerUI(videoItem: VideoItem) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        IconView(Icon2(IconType.PLAY, videoItem.title?.text, "white", 48, 48), Modifier)
    }
}
