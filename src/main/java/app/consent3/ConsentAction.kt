package app.consent3

/** What the user did on the consent screen. */
abstract class ConsentAction

/** "Acceptera alla" / "Tillåt alla": every category consented. */
object OnAccept : ConsentAction()

/** "Anpassa": shows the categories to choose from. */
object OnReject : ConsentAction()

/** "Avvisa alla" / "Tillåt nödvändiga": only the categories that can't be turned off. */
object OnClose : ConsentAction()

/** Back from the categories to the first step. */
object OnUncheckedAction : ConsentAction()

/** The categories' back button. */
object OnCheckedAction : ConsentAction()

/** Turns one category on or off. */
data class ToggleAction(val entry: ConsentCategory) : ConsentAction()
