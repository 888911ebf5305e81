/*
 * Provides Compose helpers: a spinner that appears only after a delay and then slowly gains
 * opacity, and a remembered state whose first value comes from running a suspend block to
 * completion. It also has API-level shims for EdgeEffect overscroll calls and a consent screen
 * shown inside AppDialog. The JvmName annotation makes Java callers see these top-level members on
 * a class named EffectUtils.
 */
@file:JvmName("EffectUtils")

package app.ui3

import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.window.DialogProperties
import app.consent2.ConsentRepository
import app.dialogs.AppDialog
import app.state.LocalScopeProvider
import app.state.StateKey
import app.state.StateScope
import app.state.StateSource
import theme.ThemedConsentContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The regular Channels icon, built once by IconProvider (its index 24; the icon registry names this
 * file as the getter's owner). Not in the first commit, written from IconProvider's reads.
 */
@JvmField
var channelsIconCache: ImageVector? = null

@Composable
fun ProgressIndicator(delayMillis: Long) {
    // The flag starts false, and remember keeps it across recompositions. LaunchedEffect(Unit)
    // runs its delay once each time this composable enters the composition.
    val isVisible = remember { mutableStateOf(false) }

    // Once the spinner is visible, this value climbs linearly from 0 to 1 over 20 seconds. For
    // example, 5 seconds after the delay it is about 0.25.
    val backgroundColor by animateFloatAsState(
        targetValue = if (isVisible.value) 1f else 0f,
        animationSpec = tween(durationMillis = 20000, easing = LinearEasing),
        label = "ProgressAnimation",
    )
    LaunchedEffect(Unit) {
        delay(delayMillis)
        isVisible.value = true
    }
    AnimatedVisibility(
        visible = isVisible.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The alpha follows backgroundColor through a 300 ms tween, so the spinner's own alpha
        // trails the slow ramp on top of the fade-in from AnimatedVisibility.
        val alpha by animateFloatAsState(
            targetValue = backgroundColor,
            animationSpec = tween(durationMillis = 300)
        )
        CircularProgressIndicator(modifier = Modifier.alpha(alpha))
    }
}

@Composable
fun <T> rememberStateWithKeys(
    key1: StateKey,
    key2: StateSource,
    key3: Any,
    getDefault: () -> T,
    block: suspend StateScope.() -> T,
): MutableState<T> {
    val scope = LocalScopeProvider.current.scope()
    // Whenever any key or the scope changes, the state is rebuilt by running block again. Values
    // written to the returned state last only until then.
    return remember(key1, key2, key3, scope) {
        // The value is computed synchronously on the composing thread
        mutableStateOf(runBlocking(EmptyCoroutineContext) { scope.block() })
    }
}

//region Compat for Overscroll
fun overScroll(effect: EdgeEffect): Float {
    // EdgeEffect.getDistance exists only from API 31 (S). Older releases report no stretch, so
    // this returns 0.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) effect.distance else 0f
}

fun onPull(effect: EdgeEffect, distance: Float, offsetFraction: Float): Float {
    // From API 31, onPullDistance returns the distance it actually consumed. Before that, onPull
    // returns nothing, so the whole requested distance is reported as consumed.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        effect.onPullDistance(distance, offsetFraction)
    } else {
        effect.onPull(distance, offsetFraction)
        distance
    }
}
//endregion

@Composable
fun ConsentContent(consentSdk: ConsentRepository, disposeOnLifecycle: Boolean, enableAppTracking: Boolean, onClose: () -> Unit, sheetState: DialogProperties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false), onAction: (Any) -> Unit) {
    // Unless the caller passes other properties, the dialog is not held to the platform's default
    // width and has decorFitsSystemWindows set to false.
    AppDialog(onClose, sheetState) {
        ThemedConsentContent(onAction, disposeOnLifecycle, enableAppTracking, consent.options.ConsentOptions(consentSdk))
    }
}
