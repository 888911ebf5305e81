package app.support

/**
 * Owner that StrongIcons names for the InfoStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.InfoStrongCache`.
 */
object LazyFactory
