package app.navigation

/** The screen types of BackBtnWithTitleActivity are its routes. */
typealias FragmentType = app.route.Route
