package state

/**
 * Whether the link of the intent that the main screen handles last has been opened; every new
 * intent clears it.
 */
var linkOpened = false
