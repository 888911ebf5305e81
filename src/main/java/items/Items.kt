package items

import kotlinx.collections.immutable.ImmutableList

/** A list of a view model's items, immutable. */
typealias Items<T> = ImmutableList<T>
