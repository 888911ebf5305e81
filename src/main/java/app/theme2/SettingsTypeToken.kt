/*
 * Keeps ArticleSaveViewModel as TypeReference's type argument, read through superType when
 * ProvideAppContent resolves it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.theme2

import org.kodein.type.TypeReference

import app.state.ArticleSaveViewModel

class SettingsTypeToken() : TypeReference<ArticleSaveViewModel>() {
    // The argument is ignored.
    constructor(marker: Int) : this()
}
