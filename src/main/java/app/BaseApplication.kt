package app

import android.app.Application

/**
 * Base class of the app's [Application]; the app class adds everything it needs itself.
 */
abstract class BaseApplication : Application()
