package app.support

/**
 * Owner that StrongIcons names for the PhoneStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.PhoneStrongCache`.
 */
object PhoneIcon
