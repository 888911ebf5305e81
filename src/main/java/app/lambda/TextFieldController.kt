package app.lambda

import app.state.MutableValue

/** A text field's focus and hover states, as ActionHandler's kind 28 reads them. */
interface TextFieldController {
    val focusedState: MutableValue
    val hoveredState: MutableValue
}
