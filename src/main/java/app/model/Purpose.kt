package app.model

import app.consent3.ConsentCategory

/**
 * A consent purpose of the consent screen's list (`app/scaffold/WidgetsKt`): the view model's
 * category row, whose members give it under the names that the widgets read.
 */
typealias Purpose = ConsentCategory
