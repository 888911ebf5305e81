package app.support

/**
 * Owner that StrongIcons names for the MagnifierStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.MagnifierStrongCache`.
 */
object State
