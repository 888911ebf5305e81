package app.support

/**
 * Owner that StrongIcons names for the HeartStrong getter's property reference (its declaring
 * class); IconSet2 builds it into `app.support.HeartCache`.
 */
object Extra
