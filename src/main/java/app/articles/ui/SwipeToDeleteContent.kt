/*
 * Emits a full-size box whose background comes from a colour resource and places a tinted delete
 * icon at its centre-end, as the content behind a swipe-to-dismiss row. The box node is built
 * directly against the composer: measure policy, locals, key hash and modifier are set on the
 * node, then the icon is composed inside it before endNode closes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.articles.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

/** Background with the delete icon, shown behind a row while it is swiped away. */
object SwipeToDeleteContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips when bit 0x10 is set, the lowest bit is clear and the composer is skipping;
        // otherwise the box is emitted again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // The background colour is read through the Context in LocalContext, so it follows
            // that context's resources.
            val boxModifier = Modifier.fillMaxSize()
                .background(Color(composer.consume(LocalContext).getColor(2131099729)), RectangleShape)
            // CenterEnd places the icon at the trailing edge; false keeps the box's minimum
            // constraints from being passed on to the child.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
            val composer1 = composer
            val compositeKey = composer1.compoundKeyHash
            val compositionLocals = composer1.currentCompositionLocalMap
            val composedModifier = composer1.materialize(boxModifier)
            // The node opened here gets its properties set in order before its child is composed,
            // and endNode below closes it.
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(ComposeUiNode.Constructor)
            } else {
                composer1.useNode()
            }
            Updater<ComposeUiNode>(composer1).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer1).set(compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer1).set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer1).set(composedModifier, ComposeUiNode.SetModifier)
            val content = @Composable {
            val end = dimensionResource(2131165317)
            // The size includes the end padding, so after padding(end) the drawn icon keeps the
            // first dimension; for example 24 dp plus 16 dp gives 40 dp, which leaves 24 dp for
            // the icon.
            val iconSize = dimensionResource(2131165318) + end
            val painter = painterResource(2131231284)
            val tint = Color.White
            Icon(
                painter,
                "Radera",
                modifier.size(iconSize).padding(end = end),
                tint
            )
            }
            // Compose 1.8.2 calls the icon's composables from a composable lambda run in this node.
            (content as (Composer, Int) -> Unit)(composer1, 0)
            // Closes the box node, so the icon stays its only child.
            composer1.endNode()
        }
    }
}
