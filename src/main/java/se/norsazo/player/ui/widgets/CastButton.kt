@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package se.norsazo.player.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

fun CastButton(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
    var currentModifier = modifier
    val composerImpl = composer
    composerImpl.startRestartGroup(-165097512)
    val modifierDefaulted = defaults and 1
    // Mask 6 tracks the modifier: forced to 6 when it is defaulted, otherwise 4 or 2 from
    // composerImpl.changed.
    val dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composerImpl.changed(currentModifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier
        }
        // 48-sized box that centers its content
        val sizedModifier: Modifier = currentModifier!!.size(48.dp)
        val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materializedModifier: Modifier = composerImpl.materialize(sizedModifier)
        val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
        // Remembered factory that creates the media route button view
        composerImpl.startReplaceGroup(1849434622)
        // When the slot holds Composer.Empty, the factory lambda is created and stored once; later
        // compositions reuse the stored one.
        var factory = composerImpl.rememberedValue()
        if (factory === Composer.Empty) {
            factory = { context: Context -> createMediaRouteButton(context) }
            composerImpl.updateRememberedValue(factory)
        }
        @Suppress("UNCHECKED_CAST")
        val factoryFunction = factory as (Context) -> MediaRouteButton
        composerImpl.endReplaceGroup()
        val fillModifier: Modifier = Modifier.fillMaxSize()
        (@Composable { AndroidView(factoryFunction, fillModifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { Box(fillModifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val finalModifier = currentModifier
        // The restart lambda passes the defaulted modifier and `defaults` again, with bit 1 set on
        // `changed`.
        scope.updateScope { nextComposer, _ ->
            CastButton(finalModifier, nextComposer, updateChangedFlags(changed or 1), defaults)
        }
    }
}

private fun createMediaRouteButton(context: Context): MediaRouteButton {
    val button = MediaRouteButton(context)
    // Cast's own set-up of the button (its route selector from the cast context, registered as a
    // weak reference; a cast context that fails to load is logged and the button stays as it is).
    CastButtonFactory.setUpMediaRouteButton(context, button)
    return button
}
