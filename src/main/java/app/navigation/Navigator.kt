package app.navigation

import android.content.Context

/** Opens the app's screens. */
interface Navigator

/** The navigator that starts the screens as activities from [context]. */
class ActivityNavigator(@JvmField val context: Context) : Navigator
