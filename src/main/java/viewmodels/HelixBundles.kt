package viewmodels

import kotlinx.collections.immutable.ImmutableList

/**
 * The statistics bundles of a [Paragraph]'s links, in the order the links appear.
 */
typealias HelixBundles = ImmutableList<HelixBundle>
