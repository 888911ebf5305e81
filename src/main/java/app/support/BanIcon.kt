package app.support

/**
 * Owner that StrongIcons names for the BanStrong getter's property reference (its declaring
 * class); IconSet2 builds it into `app.support.BanCache`.
 */
object BanIcon
