package app.support

/**
 * Owner that StrongIcons names for the ArrowUpStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.ArrowUpStrongCache`.
 */
object ArrowUpIcon
