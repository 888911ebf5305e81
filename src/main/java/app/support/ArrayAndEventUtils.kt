package app.support

/**
 * Owner that StrongIcons names for the YoutubeStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.YoutubeStrongCache`.
 */
object ArrayAndEventUtils
