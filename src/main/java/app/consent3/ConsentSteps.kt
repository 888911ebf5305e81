package app.consent3

/**
 * The consent form's two steps as blocks (`app/compose3/ContentRenderer` draws one of them):
 * [step1] the intro with its buttons, [step2] the categories.
 */
data class ConsentSteps(val step1: List<ConsentUiElement>, val step2: List<ConsentUiElement>)
