package app.support

/**
 * Owner that StrongIcons names for the CheckStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.CheckStrongCache`.
 */
object Logger2
