package consent

/** The consent screen's actions are the consent view model's. */
typealias ConsentAction = app.consent3.ConsentAction
