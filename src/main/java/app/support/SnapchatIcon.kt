package app.support

/**
 * Owner that StrongIcons names for the SnapchatStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.SnapchatStrongCache`.
 */
object SnapchatIcon
