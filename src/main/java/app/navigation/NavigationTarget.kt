package app.navigation

/** The screens that the menu's rows open are BackBtnWithTitleActivity's routes. */
typealias NavigationTarget = app.route.Route
