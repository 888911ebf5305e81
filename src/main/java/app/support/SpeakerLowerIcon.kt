package app.support

/**
 * Owner that StrongIcons names for the SpeakerLowerStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.SpeakerLowerStrongCache`.
 */
object SpeakerLowerIcon
