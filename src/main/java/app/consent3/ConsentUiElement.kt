package app.consent3

import app.data.serial.ConsentData

/** One block of the consent screen. */
abstract class ConsentUiElement

data class HeadingElement(val text: String) : ConsentUiElement()

data class ParagraphElement(val text: String) : ConsentUiElement()

data class LinkElement(val text: String, val url: String) : ConsentUiElement()

/** A bulleted list of the form ([app.data.serial.BulletList]), one line an item. */
data class BulletListElement(val items: List<String>) : ConsentUiElement()

/** One category row of the consent screen; [checked] is the choice shown. */
data class ConsentCategory(
    val required: Boolean,
    val checked: Boolean,
    val paragraph: String,
    val heading: String,
    val key: String,
    val label: String?,
    val expanded: Boolean,
    val motivation: List<app.data.serial.ConsentCategory>,
) {
    // The names that the consent widgets (app/scaffold/WidgetsKt, as app.model.Purpose) read.
    val title: String get() = heading
    val description: String get() = paragraph
    val isToggleable: Boolean get() = !required
    val isEnabled: Boolean get() = checked
    /** Shown in place of the switch of a required category. */
    val status: String? get() = label
}

/**
 * The consent screen: the form it shows ([consentData]), its step ([sections]: 1 the intro and the
 * three buttons, 2 the categories) and the blocks of that step ([elements]).
 */
data class ConsentUiState(
    val consentData: ConsentData?,
    val sections: Int,
    val elements: List<ConsentUiElement>,
)
