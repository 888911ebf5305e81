package startup

/**
 * One step of the main screen's start (the consent screen, the notification permission). [action]
 * runs the step and is given the completion; a step that launches another screen finishes later,
 * when that screen's result calls [callback].
 */
class StartupStep(val action: ((Boolean) -> Unit) -> Unit) {
    /** The completion of the running step; set while it runs. */
    var callback: ((Boolean) -> Unit)? = null
}
