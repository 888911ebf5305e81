package app.support

/**
 * Owner that StrongIcons names for the SpeakerStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.SpeakerStrongCache`.
 */
object ConfigMessage
