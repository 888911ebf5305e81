package app.support

/**
 * Owner that StrongIcons names for the SpeakerHigherStrong getter's property reference (its declaring
 * class); IconSet2 builds it into `app.support.SpeakerCache`.
 */
object SpeakerHigherIcon
