package viewmodels

/**
 * The name IconSerializer and the item lists give to [Icon].
 */
typealias Icon2 = Icon
