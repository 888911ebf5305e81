package app.support

/**
 * Owner that StrongIcons names for the ObjectsStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.ObjectsStrongCache`.
 */
object Event2
