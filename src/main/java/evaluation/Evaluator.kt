package evaluation

/**
 * The supertype that `app.ui3.ColorUtils` names; no file reads a member of it, so it has none.
 */
interface Evaluator
