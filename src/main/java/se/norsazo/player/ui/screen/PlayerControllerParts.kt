package se.norsazo.player.ui.screen

import android.content.Context
import androidx.compose.material.icons.filled.Accessibility
import androidx.compose.material.icons.filled.Forward
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PictureInPicture
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Speed
import androidx.compose.runtime.Composable
import unnamed.findActivity
import androidx.compose.material.icons.Icons as MaterialIcons

/*
 * What PlayerControllerKt names in its package and the first commit doesn't hold: its icons, the
 * back button's icon and findActivity.
 */

/**
 * The controller's icons (`Icons.X` in PlayerControllerKt), which the first commit doesn't hold:
 * Material's filled icons of the same names.
 */
object Icons {
    val PictureInPicture = MaterialIcons.Filled.PictureInPicture
    val SkipPrevious = MaterialIcons.Filled.SkipPrevious
    val SkipNext = MaterialIcons.Filled.SkipNext
    val Replay = MaterialIcons.Filled.Replay
    val Forward = MaterialIcons.Filled.Forward
    val Play = MaterialIcons.Filled.PlayArrow
    val Pause = MaterialIcons.Filled.Pause
    val Speed = MaterialIcons.Filled.Speed
    val Accessibility = MaterialIcons.Filled.Accessibility
    val Settings = MaterialIcons.Filled.Settings
}

/**
 * The back button's arrow (PlayerControllerKt's BackButton): the first commit's icon lambda
 * ([PlayerControllerLambda4], ArticleComposables' arrow-left icon in the theme's primary colour).
 */
@Composable
fun BackButtonIcon() = PlayerControllerLambda4()

/** The activity that [context] belongs to (picture-in-picture is the activity's). */
fun findActivity(context: Context) = context.findActivity()
