package app.support

/**
 * Owner that StrongIcons names for the ArrowLeftStrong getter's property reference (its declaring
 * class); IconSet2 builds it into `app.support.ArrowCache`.
 */
object ArrowLeftIcon
