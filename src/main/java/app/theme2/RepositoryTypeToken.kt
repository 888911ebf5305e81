package app.theme2

import org.kodein.type.r_2

import app.data.Repository

/**
 * ProvideAppContent's Repository factory lookup takes its result type from this token.
 */
class RepositoryTypeToken() : r_2<Repository>() {
    // The argument is ignored.
    constructor(marker: Int) : this()
}
