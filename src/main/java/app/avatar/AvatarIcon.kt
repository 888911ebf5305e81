package app.avatar

/**
 * Owner that StrongIcons names for the AvatarStrong getter's property reference (its declaring
 * class); IconSet2 builds it into `app.cache.AvatarCache`.
 */
object AvatarIcon
