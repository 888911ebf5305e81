package app.content

import app.consent3.ConsentAction

/**
 * The consent dialog closed without a choice (back, or a tap outside where that is allowed).
 * [hasSelf] is the view model's `consentManagement`: the screen was opened to manage a consent
 * already given, so that closing it leaves that consent as it is.
 */
data class Dismiss(val hasSelf: Boolean) : ConsentAction()
