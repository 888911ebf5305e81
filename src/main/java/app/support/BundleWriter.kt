package app.support

/**
 * Owner that StrongIcons names for the EraseStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.EraseStrongCache`.
 */
object BundleWriter
