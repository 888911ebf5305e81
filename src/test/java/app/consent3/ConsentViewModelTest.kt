/*
 * Checks that the consent view model stores the categories the user chose. The screen helper
 * starts the app, builds a ConsentViewModel over the consent repository and waits until the form
 * has loaded. Each test then sends actions, either straight to onAction or through a Compose
 * button, and waits for the consent value, which is set once the choice has been made. Accept all
 * gives every category, close gives only the necessary one, and the category view stores the
 * toggled ones as well.
 */
package app.consent3

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.consent.ui.ConsentColors
import app.tracking.CachedConsentSource
import consent.ConsentButtonRows
import consent.ConsentCategory.IMPROVED_EXPERIENCE
import consent.ConsentCategory.NECESSARY
import consent.ConsentCategory.PARTNERS
import consent.theme.LocalConsentColors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ConsentViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @get:Rule
    val compose = createComposeRule()

    /**
     * Returns the source as well, so a test can read what the repository stored.
     */
    private fun screen(showCategories: Boolean = false): Pair<ConsentViewModel, CachedConsentSource> {
        val source = AppStart.start().direct.instance<CachedConsentSource>()
        val viewModel = ConsentViewModel(source.consentRepository, showCategories)
        // Actions sent before consentData has loaded would have no form to act on.
        AppStart.await { viewModel.state.value.consentData != null }
        return viewModel to source
    }

    @Test
    fun `accept all stores every category consented`() {
        val (viewModel, source) = screen()
        // The first element of the screen is its heading.
        assertEquals(HeadingElement("Vi värnar om din integritet"), viewModel.state.value.elements.first())
        // The consent value is set once the choice has been handled, so the test waits for it
        // rather than reading it right away.
        viewModel.onAction(OnAccept)
        AppStart.await { viewModel.consent.value != null }
        assertEquals(setOf(NECESSARY, IMPROVED_EXPERIENCE, PARTNERS), viewModel.consent.value!!.settings.accepted)
        val stored = runBlocking { source.consentRepository.getConsentState() }
        assertFalse(stored.shouldShowConsentDialog)
        // The repository's stored state clears the dialog flag and marks every entry consented.
        assertEquals(listOf(true, true, true), stored.data.consentEntries.map { it.consented })
    }

    @Test
    fun `necessary only and the chosen categories store the others refused`() {
        val (viewModel, _) = screen()
        // Closing the dialog stores only the necessary category.
        viewModel.onAction(OnClose)
        AppStart.await { viewModel.consent.value != null }
        assertEquals(setOf(NECESSARY), viewModel.consent.value!!.settings.accepted)

        // With showCategories true, the elements include the category rows that can be toggled.
        val (details, _) = screen(showCategories = true)
        // The entries of the single categories element keep the order of the form.
        val rows = details.state.value.elements.filterIsInstance<UiConsentCategories>().single().entries
        assertEquals(listOf("necessary", "improved_experience", "partners"), rows.map { (it as ConsentCategory).key })
        // Toggling the third row turns on partners, and the save action stores the choice.
        details.onAction(ToggleAction(rows[2] as ConsentCategory))
        details.onAction(OnSaveOptions.INSTANCE)
        AppStart.await { details.consent.value != null }
        // The category that was not toggled, improved experience, stays refused.
        assertEquals(setOf(NECESSARY, PARTNERS), details.consent.value!!.settings.accepted)
    }

    @Test
    fun `the dialog's accept all button stores every category consented`() {
        val (viewModel, _) = screen()
        // The dialog lays the row out in its own column; its buttons read the consent theme's colours.
        val colors = ConsentColors(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        compose.setContent {
            // ConsentButtonRows returns a composable, which is called here inside a column, and
            // its callback forwards each button's action to the view model.
            CompositionLocalProvider(LocalConsentColors provides colors) { Column { ConsentButtonRows(1) { viewModel.onAction(it) }() } }
        }
        // The click goes through the same onAction path as the first test, so it must give the
        // same result.
        compose.onNodeWithText("Acceptera alla").performClick()
        AppStart.await { viewModel.consent.value != null }
        assertEquals(setOf(NECESSARY, IMPROVED_EXPERIENCE, PARTNERS), viewModel.consent.value!!.settings.accepted)
    }
}
