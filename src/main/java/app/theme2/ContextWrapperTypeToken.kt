package app.theme2

import org.kodein.type.r_2

import app.context.AppContextWrapper

/**
 * Gives the type of the AppContextWrapper argument passed when ProvideAppContent resolves
 * Repository.
 */
class ContextWrapperTypeToken() : r_2<AppContextWrapper>() {
    // The argument is ignored.
    constructor(marker: Int) : this()
}
