package injection

import android.content.Context

/** What AppComponent's router factory takes: the [context] that the router starts screens from. */
class RouterParams(val context: Context?)
