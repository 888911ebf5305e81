/*
 * Shared Compose building blocks for media and consent screens, plus a lookup of the
 * dependency-injection container. Fonts are resolved from Compose resources into Android asset
 * fonts whose variation axes match the requested weight and style. The media composables draw a
 * centred play badge and a card that sends taps to the listener read from LocalEventListener. The
 * consent composables take colours and text styles from ConsentColors and ConsentTypography.
 * findClosestDi is not composable, so it can run outside composition; it walks a Context chain
 * until it reaches a DIAware context.
 */
package app.ui3

import app.prefs.ParagraphText
import app.data.serial.MotivationEntry
import app.consent.ui.ConsentColors
import app.consent.ui.ConsentTypography
import app.news.ui.PlayerUiLambda
import viewmodels.MediaModule
import viewmodels.Video2
import bridge.LocalEventListener
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.LocalComposeEnvironment
import org.jetbrains.compose.resources.getResourceItemByEnvironment
import org.jetbrains.compose.resources.rememberEnvironment
import org.kodein.di.DI
import org.kodein.di.DIAware
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.graphics.Color

object ComposeComponents {
    /**
     * Builds a font from a Compose resource by resolving its path for the current environment and
     * loading it through the Android asset manager, so the resolved path must name a file inside
     * the packaged assets.
     */
    @Composable
    fun fontFromResource(resource: FontResource, weight: FontWeight, style: FontStyle = FontStyle.Normal): Font {
        // Variable-font axes mirror the static arguments: FontWeight.Bold sets the weight axis to
        // 700, and only FontStyle.Italic sets the italic axis to 1, with anything else giving 0.
        val variationSettings = FontVariation.Settings(
            FontVariation.weight(weight.weight),
            FontVariation.italic(if (style == FontStyle.Italic) 1f else 0f)
        )
        val environment = LocalComposeEnvironment.current.rememberEnvironment()
        // The path lookup is cached and reruns only when the environment or the resource passed in
        // changes.
        val path = remember(environment, resource) {
            resource.getResourceItemByEnvironment(environment).path
        }
        val assets = LocalContext.current.assets
        return Font(path, assets, weight, style, variationSettings)
    }

    /**
     * Draws a semi-transparent white pill centred in the enclosing Box, holding a black play icon
     * and, when the video has a paragraph, its text after the icon; horizontal padding grows from
     * 12dp to 16dp when that text is present.
     */
    @Composable
    fun BoxScope.VideoPlayButton(video: Video2) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .clip(RoundedCornerShape(32.dp))
                .background(Color.White.copy(alpha = 0.8f))
                .padding(
                    horizontal = if (video.paragraph != null) 16.dp else 12.dp,
                    vertical = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.play_icon),
                contentDescription = "Spela video",
                modifier = Modifier.size(30.dp),
                tint = Color.Black
            )

            video.paragraph?.let {
                ParagraphText(it, Modifier.padding(start = 4.dp, end = 11.dp))
            }
        }
    }

    /**
     * The image area shows the player UI and reports taps only when the card is clickable; an
     * optional caption sits full width below it.
     */
    @Composable
    fun ResourceCard(card: MediaModule, modifier: Modifier) {
        val listener = LocalEventListener.current
        Column(
            modifier = Modifier.mediaModuleModifier(card, modifier),
        ) {
            var clickModifier: Modifier = Modifier
            // Only clickable cards report taps to the listener
            if (card.isClickable) {
                // Keying the remembered lambda on listener and card keeps the same instance across
                // recompositions and makes a new one when either changes, so a tap never reports a
                // stale card.
                val onClick: () -> Unit = remember(listener, card) { { listener.onMediaModuleClick(card) } }
                clickModifier = clickModifier.clickable(onClick = onClick)
            }
            Box(modifier = clickModifier) {
                PlayerEvent(image = card.image, playerUi = { PlayerUiLambda(card) })
            }
            card.caption?.let {
                ParagraphText(it, Modifier.fillMaxWidth())
            }
        }
    }

    /**
     * While the entry holds focus it gets the divider colour as a background with 4dp rounded
     * corners, and mergeDescendants makes accessibility services treat heading and paragraph as
     * one node.
     */
    @Composable
    fun MotivationEntryItem(modifier: Modifier, motivationEntry: MotivationEntry) {
        val expanded = remember { mutableStateOf(false) }
        // The state follows every focus change, so losing focus clears the highlight.
        val onFocusChange: (FocusState) -> Unit = remember { { expanded.value = it.isFocused } }
        Column(
            modifier = modifier
                .onFocusChanged(onFocusChange)
                .focusable()
                .fillMaxWidth()
                .background(
                    if (expanded.value) ConsentColors.current.divider else Color.Unspecified,
                    RoundedCornerShape(size = 4.dp)
                )
                .semantics(mergeDescendants = true) { }
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(text = motivationEntry.heading, style = ConsentTypography.current.styles.mobile)
            Text(text = motivationEntry.paragraph, style = ConsentTypography.current.styles.tv)
        }
    }

    /**
     * A 1dp rule in the consent divider colour, the same colour used behind a focused motivation
     * entry.
     */
    @Composable
    fun divider() = HorizontalDivider(thickness = 1.dp, color = ConsentColors.current.divider)

    /**
     * Returns the DI of the nearest DIAware context, starting at context and unwrapping
     * ContextWrapper base contexts; thisRef is skipped so a DIAware caller does not resolve to
     * itself.
     */
    internal fun findClosestDi(context: Context, thisRef: Any?): DI {
        var currentContext: Context? = context
        while (currentContext != null) {
            if (!currentContext.equals(thisRef) && currentContext is DIAware) {
                return currentContext.di
            }
            // A context that is not a ContextWrapper has no base to step to, so it ends the walk.
            currentContext = if (currentContext is ContextWrapper) {
                currentContext.baseContext
            } else {
                null
            }
        }
        // When the chain holds no other DIAware context, the application context is used without
        // the thisRef check, and an IllegalStateException is thrown if it is not DIAware.
        return (context.applicationContext as? DIAware ?: throw IllegalStateException(
            "Trying to find closest DI, but no DI container was found at all. Your Application should be DIAware."
        )).di
    }
}
