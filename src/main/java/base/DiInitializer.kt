package base

import android.app.Application
import org.kodein.di.DI
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent

/**
 * Fills the app's DI container: the modules of [AppComponent] for [application].
 */
class DiInitializer(private val id: Int, private val application: Application) : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        val component = AppComponent(application, application)
        builder.import(component.module)
        builder.import(component.viewModelModule)
    }
}
