package icons

/** The design system's icon style that the player's track dialog draws its role icons in (not in the first commit). */
object IconStyle
