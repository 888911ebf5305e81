/*
 * Keeps Repository as TypeReference's type argument, read through superType for
 * ProvideAppContent's factory lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.theme2

import org.kodein.type.TypeReference

import app.data.Repository

class RepositoryTypeToken() : TypeReference<Repository>() {
    // The argument is ignored.
    constructor(marker: Int) : this()
}
