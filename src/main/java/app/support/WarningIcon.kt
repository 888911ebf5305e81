package app.support

/**
 * Owner that StrongIcons names for the WarningStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.WarningStrongCache`.
 */
object WarningIcon
