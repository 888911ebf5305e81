/*
 * Shows a full-screen player error page by mapping a PlayerError to a Status, whose title,
 * message, optional icon, subtitle and button text drive the layout. PlayerErrorScreen(status)
 * stacks these over black and renders the message and subtitle through HtmlText, an embedded
 * TextView, so HTML links stay tappable. A button appears only when both an onClick and a Status
 * button exist. Once that button is laid out, its positioning callback flips a flag that triggers
 * a focus request, so focus lands on it for key navigation. The previews render three statuses
 * without a callback.
 */
package se.norsazo.player.ui.widgets

import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import se.norsazo.player.common.model.state.PlayerError
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.player.ui.theme.SvtTheme
import se.norsazo.player.ui.utils.tryRequestFocus

@Composable
fun PlayerError.ToComposable(onClick: (() -> Unit)? = null) {
  PlayerErrorScreen(this, onClick)
}

@Composable
fun PlayerErrorScreen(error: PlayerError? = null, onClick: (() -> Unit)? = null) {
  // GeoBlockError drops onClick, so that screen never shows a button. A null error and any error
  // not matched here fall through to SERVICE_UNAVAILABLE.
  when (error) {
    is PlayerError.GeoBlockError -> PlayerErrorScreen(status = Status.GEO_BLOCK)
    is PlayerError.NetworkError -> PlayerErrorScreen(status = Status.NETWORK_ERROR, onClick = onClick)
    else -> PlayerErrorScreen(status = Status.SERVICE_UNAVAILABLE, onClick = onClick)
  }
}

@Composable
fun PlayerErrorScreen(status: Status, onClick: (() -> Unit)? = null) {
  val focusRequester = remember { FocusRequester() }
  // Stays false until the button reports a position. With no button it never turns true, so focus
  // is never requested.
  var isContainerVisible by remember { mutableStateOf(false) }

  // Request focus on the button once it has been laid out
  LaunchedEffect(isContainerVisible) {
    if (isContainerVisible) focusRequester.tryRequestFocus()
  }

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(Color.Black)
      .padding(8.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The icon and its spacer are added together, only when the Status has an icon.
    status.icon?.let {
      Icon(
        imageVector = it,
        contentDescription = "Error",
        modifier = Modifier.size(40.dp),
        tint = MaterialTheme.colorScheme.primary
      )
      Spacer(modifier = Modifier.height(12.dp))
    }
    Text(
      modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .testTag("ErrorTitle"),
      text = stringResource(status.title),
      color = Color.White,
      fontSize = 26.sp,
      fontFamily = FontFamily(Font(R.font.publik_bold)),
      textAlign = TextAlign.Center
    )
    HtmlText(
      modifier = Modifier.padding(start = 64.dp, top = 8.dp, end = 64.dp, bottom = 24.dp),
      html = stringResource(status.message),
      color = colorResource(id = R.color.ui_grey_1),
      textSize = 16.sp,
      fontRes = R.font.publik_regular,
      linkColor = Color.White,
      textAlign = TextAlign.Center
    )
    status.subtitle?.let {
      HtmlText(
        modifier = Modifier.padding(start = 64.dp, end = 64.dp, bottom = 72.dp),
        html = stringResource(it),
        color = colorResource(id = R.color.ui_subtitle_text_inverse_variant),
        textSize = 14.sp,
        fontRes = R.font.publik_regular,
        linkColor = Color.White,
        textAlign = TextAlign.Center
      )
    }
    // Both conditions are needed, so a Status that defines a button still shows none when no
    // callback is given.
    if (onClick != null) {
      status.button?.let { it ->
        FocusableButton(
          modifier = Modifier
            .focusRequester(focusRequester)
            .onGloballyPositioned { isContainerVisible = true }
            .padding(horizontal = 42.dp)
            .height(42.dp),
          onClick = onClick,
          text = it
        )
      }
    }
  }
}

@Composable
fun FocusableButton(
  text: Int,
  modifier: Modifier = Modifier,
  onClick: () -> Unit
) {
  val interactionSource = remember { MutableInteractionSource() }
  // The same source is passed to focusable and clickable below, so its focus state drives both
  // colors.
  val isFocused by interactionSource.collectIsFocusedAsState()
  val buttonBackground = if (isFocused) Color.White else colorResource(id = R.color.ui_background_extra_light)
  // Only the background animates between the two colors; the text color switches at once.
  val focusColor by animateColorAsState(buttonBackground, label = "focusColor")
  val buttonTextColor = if (isFocused) Color.Black else Color.White

  Box(
    modifier = modifier
      .background(focusColor, RoundedCornerShape(21.dp))
      .focusable(interactionSource = interactionSource)
      .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
      .padding(horizontal = 24.dp, vertical = 12.dp),
    contentAlignment = Alignment.Center
  ) {
    Text(
      text = stringResource(text).uppercase(),
      color = buttonTextColor,
      fontSize = 13.sp,
      fontFamily = FontFamily(Font(R.font.publik_bold)),
      letterSpacing = 0.08.em,
      lineHeight = 18.sp
    )
  }
}

@Composable
fun HtmlText(
  html: String,
  color: Color,
  textSize: TextUnit,
  @FontRes fontRes: Int,
  linkColor: Color,
  modifier: Modifier = Modifier,
  textAlign: TextAlign? = null
) {
  // Parsed again on every recomposition and pushed into the view by the update block.
  val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
  AndroidView(
    factory = { context ->
      TextView(context).apply {
        setTextColor(color.toArgb())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.value)
        this.typeface = ResourcesCompat.getFont(context, fontRes)
        setLinkTextColor(linkColor.toArgb())
        // Without this movement method, links in the spanned text would be drawn but would not
        // respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        textAlign?.let {
          // Only the five listed alignments map to gravity, and any other value, such as
          // TextAlign.Justify, throws when the view is created. A null textAlign leaves the
          // TextView's default gravity.
          this.gravity = when (it) {
            TextAlign.Left -> Gravity.LEFT
            TextAlign.Right -> Gravity.RIGHT
            TextAlign.Center -> Gravity.CENTER
            TextAlign.Start -> Gravity.START
            TextAlign.End -> Gravity.END
            else -> throw RuntimeException("Unsupported $it")
          }
        }
      }
    },
    modifier = modifier,
    update = { textView ->
      textView.text = spanned
    }
  )
}

@Preview
@Composable
fun GeoBlockPreview() {
  SvtTheme {
    // No onClick is passed, so this preview shows no button even if the Status defines one; the
    // same holds for the other two previews.
    PlayerErrorScreen(status = Status.GEO_BLOCK)
  }
}

@Preview
@Composable
fun NetworkErrorPreview() {
  SvtTheme {
    PlayerErrorScreen(status = Status.NETWORK_ERROR)
  }
}

@Preview
@Composable
fun ServiceUnavailablePreview() {
  SvtTheme {
    PlayerErrorScreen(status = Status.SERVICE_UNAVAILABLE)
  }
}
