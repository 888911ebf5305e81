package viewmodels

import kotlinx.collections.immutable.ImmutableList

/**
 * The children of a stack, scroll, overlay or preview: an immutable list of [Item]s.
 */
typealias Items = ImmutableList<Item>
