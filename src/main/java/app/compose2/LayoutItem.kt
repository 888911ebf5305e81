package app.compose2

/** The slots of the scaffold's subcomposed layout, the ids that [ScaffoldMeasure] composes them under. */
enum class LayoutItem {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar,
}
