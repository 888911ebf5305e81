package app.context

import android.content.Context
import android.content.ContextWrapper

/** The context of a Compose screen, as ProvideAppContent hands it to the repository factory. */
class AppContextWrapper(context: Context) : ContextWrapper(context)
