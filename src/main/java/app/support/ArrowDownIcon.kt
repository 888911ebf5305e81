package app.support

/**
 * Owner that StrongIcons names for the ArrowDownStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.ArrowDownStrongCache`.
 */
object ArrowDownIcon
