package se.norsazo.svti.android.nyhetsapp.statistics

import org.kodein.di.DI
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication

/** The app's DI container, for the components that Android creates outside it (ShareIntentReceiver). */
val diHolderRoot: DI get() = SvtApplication.appContext.di
