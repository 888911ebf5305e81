package app.support

/**
 * Owner that StrongIcons names for the SpeakerOffStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.SpeakerOffStrongCache`.
 */
object TypeNameFormatter
