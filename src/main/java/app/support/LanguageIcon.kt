package app.support

/**
 * Owner that StrongIcons names for the LanguageStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.LanguageStrongCache`.
 */
object LanguageIcon
