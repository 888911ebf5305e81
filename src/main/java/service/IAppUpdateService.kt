package service

/**
 * The in-app update offer of the main screen (Play Core's update flow).
 */
interface IAppUpdateService {
    /** Gives the fragment that shows the "update downloaded" offer; null when there is none. */
    var updateListener: (() -> Any?)?
}
