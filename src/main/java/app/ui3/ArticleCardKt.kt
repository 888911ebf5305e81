/*
 * Renders a saved article as a clickable row with title, section and a square image, and wraps
 * that row in a swipe box that fades it out and then calls onDelete. It also links components into
 * a graph through the interfaces they provide and the direct-injection dependencies they declare,
 * then peels off nodes that nothing depends on. It throws when one key gets two providers, or when
 * some nodes are never peeled off. A slot-writer helper walks the writer and the applier outward
 * together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colormap.ColorProvider
import app.feeds.SavedArticle
import app.image.ArticleImage as UrlImage
import components.Component
import components.GraphNode
import com.google.firebase.components.MissingDependencyException as MissingDependency
import components.NodeKey
import java.util.Arrays
import kotlin.math.roundToInt
import se.norsazo.svti.android.nyhetsapp.R
import app.ui3.ContentUtils.Companion.resizePlaceholders

@JvmField
var cardLocal: ImageVector? = null

@Composable
fun ArticleItem(
    article: SavedArticle,
    onClick: () -> Unit,
    colorService: ColorProvider
) {
    Row(modifier =
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(
                lookupLongColor("surfacePrimary", colorService),
                shape = RectangleShape)
    ) {
        // Weight 1 gives the text column all width the image does not take, so long titles
        // ellipsize instead of pushing the image off the row.
        Column(modifier = Modifier.weight(1f).padding(start = 16.dp, top = 16.dp, bottom = 16.dp)) {
            Text(
                text = article.title,
                fontSize = 18.sp,
                lineHeight = 21.6.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(2131296262)),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = lookupLongColor("textPrimary", colorService)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A null section becomes an empty string, so the line is still laid out and the
            // spacing above it stays the same.
            Text(
                text = article.section ?: "",
                fontSize = 16.sp,
                lineHeight = 19.2.sp,
                fontFamily = FontFamily(Font(2131296262)),
                fontWeight = FontWeight(400),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = lookupLongColor("textPrimary", colorService)
            )
        }
        // The image box is 30.dp larger than the feedTileSize dimension.
        val sizeMod = 30.dp + dimensionResource(R.dimen.feedTileSize)
        Spacer(modifier = Modifier.width(4.dp))
        val url = article.imageUrl?.let {
            // px receives the dp number itself, not a pixel count, so a box of 80.dp asks for 80.
            resizePlaceholders(
                url = it,
                px = sizeMod.value.toInt(),
                aspectRatio = "1:1"
            )
        }
        // The 12.dp padding sits inside the fixed size, so the visible image is 24.dp smaller than
        // sizeMod, and the clip after it rounds that inner area.
        UrlImage(
            url,
            "Artikelbild",
            Modifier
                .size(sizeMod)
                .padding(12.dp)
                .clip(RoundedCornerShape(4.dp)),
            null
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleItemWithDelete(
    article: SavedArticle,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    colorService: ColorProvider
) {
    // Every proposed value is accepted, so a swipe past the threshold always dismisses.
    val dismissState = rememberSwipeToDismissBoxState(confirmValueChange = { true })
    val offsetX = remember { Animatable(0f) }
    val alpha = remember { Animatable(1f) }
    // Keyed on currentValue, so the effect restarts whenever the box settles or dismisses.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            // animateTo suspends, so the fade finishes before onDelete runs.
            alpha.animateTo(0f)
            onDelete()
            offsetX.snapTo(0f)
        }
    }
    // Only end-to-start swipes are enabled, and nothing is drawn behind the moving row.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {},
        enableDismissFromStartToEnd = false
    ) {
        Column(modifier = Modifier
            .offset { IntOffset(offsetX.value.roundToInt(), 0) }
            .graphicsLayer { this.alpha = alpha.value }
        ) {
            Column(modifier = Modifier) {
                ArticleItem(article, onClick, colorService = colorService)
            }
        }
    }
}

/**
 * Builds a dependency graph and counts how many nodes can be removed in dependency order. Example:
 * A injects B and B has no dependencies, so B.dependents is {A}. A starts in the set, and removing
 * it empties B.dependents and queues B. The count reaches 2, which equals the component count, so
 * nothing is thrown.
 */
fun sortByDependencies(components: ArrayList<Component>) {
    val graph: HashMap<NodeKey, HashSet<GraphNode>> =
        HashMap<NodeKey, HashSet<GraphNode>>(components.size)

    // Build the graph
    for (component in components) {
        val node = GraphNode(component)
        for (key in component.providedInterfaces) {
            // A component whose isValue is true may be the only provider of each of its keys.
            val isOptional = component.isValue
            val nodeKey = NodeKey(key, !isOptional)
            if (!graph.containsKey(nodeKey)) {
                graph[nodeKey] = HashSet<GraphNode>()
            }
            val nodes: HashSet<GraphNode>? = graph[nodeKey]
            // This fails when the key already has a provider and the incoming component has
            // isValue true. Components with isValue false may share a key.
            require(!(nodes!!.isNotEmpty() && isOptional)) { "Multiple components provide $key." }
            nodes.add(node)
        }
    }

    // Add dependency edges
    val componentNodes: MutableCollection<HashSet<GraphNode>> =
        graph.values
    for (nodes in componentNodes) {
        for (node in nodes) {
            // Only direct injections create edges. A dependency whose key has no provider in the
            // graph is passed over without error.
            for (edge in node.component.dependencies) {
                if (edge.isDirectInjection) {
                    val nodeKey = NodeKey(
                        edge.`interface`,
                        edge.isSet
                    )
                    if (graph.containsKey(nodeKey)) {
                        val dependencies: HashSet<GraphNode>? = graph[nodeKey]
                        // Each edge is recorded on both ends, so the removal loop can walk from a
                        // node to its dependencies and shrink their dependents.
                        for (dependency in dependencies!!) {
                            node.dependencies.add(dependency)
                            dependency.dependents.add(node)
                        }
                    }
                }
            }
        }
    }

    // Collect all the nodes
    val allNodes = HashSet<GraphNode>()
    for (nodes in graph.values) {
        allNodes.addAll(nodes)
    }

    // Run topological sort
    var sortedComponents = 0
    // The loop starts from nodes that no other node depends on.
    val independentComponents = HashSet<GraphNode>()
    for (node in allNodes) {
        if (node.dependents.isEmpty()) {
            independentComponents.add(node)
        }
    }
    while (!independentComponents.isEmpty()) {
        val node: GraphNode = independentComponents.iterator().next()
        independentComponents.remove(node)
        sortedComponents++
        for (curDependency in node.dependencies) {
            curDependency.dependents.remove(node)
            // A dependency becomes removable only after every node that depends on it has been
            // removed.
            if (curDependency.dependents.isEmpty()) {
                independentComponents.add(curDependency)
            }
        }
    }

    // In a cycle, such as A injecting B and B injecting A, neither node is ever free of
    // dependents, so the count stays short.
    if (sortedComponents != components.size) {
        val componentsWithCycles = ArrayList<Component>()
        for (n in allNodes) {
            // The error lists nodes that still have both dependents and dependencies once the loop
            // stops.
            if (!n.dependents.isEmpty() && !n.dependencies.isEmpty()
            ) {
                componentsWithCycles.add(n.component)
            }
        }
        throw MissingDependency(
            "Dependency cycle detected: " + Arrays.toString(componentsWithCycles.toArray())
        )
    }
}

// Closes groups until the index lies inside the current parent group
internal fun ensureIndexVisible(
    list: SlotWriter,
    layoutInfo: Applier<*>,
    index: Int
) {
    // The index must lie strictly after the parent group's start and before the current group's
    // end. At the root, where parent is 0, index 0 also counts as inside.
    while (!((index > list.parent && index < list.currentGroupEnd) || (list.parent == 0 && index == 0))) {
        list.skipToGroupEnd()
        // This is checked before endGroup while parent still refers to the group being closed, so
        // the applier climbs one level for each node group that is left.
        if (list.isNode(list.parent)) {
            layoutInfo.up()
        }
        list.endGroup()
    }
}
