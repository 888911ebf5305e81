package overlay

/** What a player control creates over its video for a theme (PlayerControl.createOverlay); no control makes one yet. */
interface Overlay
