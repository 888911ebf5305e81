package app.support

/**
 * Owner that StrongIcons names for the CrossStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.CrossStrongCache`.
 */
object CrossIcon
