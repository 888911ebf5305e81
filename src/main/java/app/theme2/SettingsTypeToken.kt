package app.theme2

import org.kodein.type.r_2

import app.state.ArticleSaveViewModel

/**
 * The type argument is ArticleSaveViewModel, and ProvideAppContent resolves its view model with
 * it.
 */
class SettingsTypeToken() : r_2<ArticleSaveViewModel>() {
    // The argument is ignored.
    constructor(marker: Int) : this()
}
