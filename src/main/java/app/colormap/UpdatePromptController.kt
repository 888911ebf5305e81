package app.colormap

import android.app.Activity
import app.settings.PreferenceManager
import service.IAppUpdateService

/**
 * The in-app update offer of the main screen [activity]. It runs on Play Core's update flow,
 * which the registry does not serve: until that is in the build, no update is looked for and
 * nothing is offered.
 */
class UpdatePromptController(
    val activity: Activity,
    val preferenceManager: PreferenceManager,
) : IAppUpdateService {
    override var updateListener: (() -> Any?)? = null
}
