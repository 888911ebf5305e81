package se.norsazo.svti.android.nyhetsapp.dependecy

import org.kodein.type.r_2

/**
 * Kodein type token for [AppComponent.AppDatabase].
 */
class AppDatabaseTypeRef3() : r_2<AppComponent.AppDatabase>() {
    /**
     * Ignores its Int argument and builds the same token as the no-argument constructor.
     */
    constructor(i: Int) : this()
}
