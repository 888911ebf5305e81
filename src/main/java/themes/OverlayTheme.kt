package themes

/** The theme that a player control's overlay is created for (PlayerControl.createOverlay). */
interface OverlayTheme
