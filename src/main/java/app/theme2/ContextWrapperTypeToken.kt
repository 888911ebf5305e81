/*
 * Keeps AppContextWrapper as TypeReference's type argument, so ProvideAppContent can read it
 * through superType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.theme2

import org.kodein.type.TypeReference

import app.context.AppContextWrapper

class ContextWrapperTypeToken() : TypeReference<AppContextWrapper>() {
    // The argument is ignored.
    constructor(marker: Int) : this()
}
