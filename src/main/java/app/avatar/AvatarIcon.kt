package app.avatar

/** The owner that StrongIcons names for the AvatarStrong icon's getter. */
object AvatarIcon
