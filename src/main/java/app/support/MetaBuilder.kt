package app.support

/**
 * Owner that StrongIcons names for the ArrowRightStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.ArrowRightStrongCache`.
 */
object MetaBuilder
