package model

import viewmodels.UiElement

/** A paragraph's line break span: the text holds the break itself, so it adds no style. */
object LineBreak : UiElement()
