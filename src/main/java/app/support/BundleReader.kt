package app.support

/**
 * Owner that StrongIcons names for the CompassStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.CompassStrongCache`.
 */
class BundleReader
