package callbacks

/** Told whether a web page's fullscreen view (a playing video) is shown (true) or has gone (false). */
typealias VisibilityCallback = (Boolean) -> Unit
