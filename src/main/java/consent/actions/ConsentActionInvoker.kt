package consent.actions

/** A button's click that sends one fixed consent action, picked by its kind. */
typealias ConsentActionInvoker = app.compose3.SelectionLambdaG
