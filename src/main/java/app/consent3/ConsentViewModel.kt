package app.consent3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentRepository
import app.data.serial.BulletList
import app.data.serial.ConsentCategories
import app.data.serial.ConsentData
import app.data.serial.Heading
import app.data.serial.Link
import app.data.serial.Paragraph
import app.data.serial.Step
import app.state.ContentState
import consent.ConsentSettings
import consent.ConsentState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The consent screen's state and actions. The form comes from [repository]; accepting all,
 * accepting the necessary only or saving the chosen categories stores the consent there and
 * publishes it as [consent].
 */
class ConsentViewModel(
    private val repository: ConsentRepository,
    showCategories: Boolean,
) : ViewModel() {

    /** Whether the screen was opened to manage a consent (on its categories) rather than to ask for one. */
    val consentManagement: Boolean = showCategories

    private val _state = MutableStateFlow(ConsentUiState(null, if (showCategories) 2 else 1, emptyList()))
    val state: StateFlow<ConsentUiState> = _state

    /**
     * The state as `app/ui3/ConsentScreens` reads it: empty until the form is there, then both steps'
     * blocks, the shown step's with the choices made so far.
     */
    val uiState: StateFlow<ContentState> =
        _state.map { contentStateOf(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, contentStateOf(_state.value))

    private fun contentStateOf(state: ConsentUiState): ContentState = state.consentData?.let { form ->
        ContentState.Loaded(ConsentSteps(
            if (state.sections == 1) state.elements else elementsOf(form, 1),
            if (state.sections == 2) state.elements else elementsOf(form, 2),
        ))
    } ?: ContentState.Empty

    private val _consent = MutableStateFlow<ConsentState?>(null)

    /** The consent last stored from this screen; null before any. */
    val consent: StateFlow<ConsentState?> = _consent

    init {
        viewModelScope.launch {
            val form = repository.getConsentState().data
            _state.update { it.copy(consentData = form, elements = elementsOf(form, it.sections)) }
        }
    }

    fun onAction(action: ConsentAction) {
        val form = _state.value.consentData ?: return
        when (action) {
            OnAccept -> store(form.withAllConsented(true))
            // Only what can't be turned off stays consented.
            OnClose -> store(form.withUpdatedEntries(ArrayList(form.consentEntries.map {
                app.data.serial.ConsentCategory(it.key, !it.isToggleable)
            })))
            OnSaveOptions.INSTANCE -> store(form.withUpdatedEntries(ArrayList(categories().map {
                app.data.serial.ConsentCategory(it.key, it.checked)
            })))
            OnReject -> show(form, 2)
            OnUncheckedAction, OnCheckedAction -> show(form, 1)
            is ToggleAction -> _state.update { state ->
                state.copy(elements = state.elements.map { element ->
                    if (element !is UiConsentCategories) element
                    else UiConsentCategories(ArrayList(element.entries.map {
                        if (it == action.entry && !(it as ConsentCategory).required) it.copy(checked = !it.checked) else it
                    }))
                })
            }
        }
    }

    private fun show(form: ConsentData, step: Int) =
        _state.update { it.copy(sections = step, elements = elementsOf(form, step)) }

    private fun categories(): List<ConsentCategory> =
        _state.value.elements.filterIsInstance<UiConsentCategories>().flatMap { it.entries.filterIsInstance<ConsentCategory>() }

    private fun store(form: ConsentData) {
        viewModelScope.launch {
            repository.storeUserSettings(form)
            _consent.value = consentStateOf(form)
        }
    }

    companion object {
        /** The blocks of the form's [step]; the categories show their current consent. */
        fun elementsOf(form: ConsentData, step: Int): List<ConsentUiElement> =
            (if (step == 1) form.step1 else form.step2).blocks()

        private fun Step.blocks(): List<ConsentUiElement> = items.mapNotNull { block ->
            when (block) {
                is Heading -> HeadingElement(block.text)
                is Paragraph -> ParagraphElement(block.text)
                is Link -> LinkElement(block.text, block.url)
                is BulletList -> BulletListElement(block.items)
                is ConsentCategories -> UiConsentCategories(ArrayList(block.items.map {
                    ConsentCategory(!it.isToggleable, it.consented, it.paragraph, it.heading, it.key, it.headingSuffix, false, it.motivation)
                }))
                else -> null
            }
        }

        /** The consent of [form]'s categories, by their keys ("necessary", "improved_experience", "partners"). */
        fun consentStateOf(form: ConsentData): ConsentState = ConsentState(
            ConsentSettings(
                form.version,
                form.consentEntries.filter { it.consented }.mapNotNull { entry ->
                    consent.ConsentCategory.entries.firstOrNull { it.name.equals(entry.key, ignoreCase = true) }
                }.toSet(),
            ),
        )
    }
}
