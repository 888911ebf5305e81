/*
 * Checks when the consent repository asks for consent. The first test shows that without stored
 * consent the backend's form is returned with the dialog flag set, and that after
 * storeUserSettings the flag clears and the state can be read back from the disk cache. The second
 * test builds states by hand and checks the age limit and how the form version of a stored state
 * is compared with the backend's.
 */
package app.consent2

import app.bundle.ViewStateHolder
import app.data.serial.PersistedConsentState
import app.tracking.CachedConsentSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import kotlin.time.Clock

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ConsentRepositoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `the backend's form is asked for until the consent is stored in the disk cache`() = runBlocking {
        val app = AppStart.start()
        val repository = app.direct.instance<CachedConsentSource>().consentRepository
        // With nothing stored, the backend's form is returned and the dialog must be shown.
        val first = repository.getConsentState()
        assertTrue(first.shouldShowConsentDialog)
        assertEquals(3, first.data.version)
        assertEquals(listOf("necessary", "improved_experience", "partners"), first.data.consentEntries.map { it.key })

        // Storing the form with every entry consented is what clears the dialog flag.
        repository.storeUserSettings(first.data.withAllConsented(true))
        assertFalse(repository.getConsentState().shouldShowConsentDialog)
        // A later start reads it back from the "consent_settings" DataStore.
        val stored = ViewStateHolder(app.direct.instance<DiskCache>(), app.direct.instance()).fetchPersistedState()!!
        // The state read back holds the consent as it was stored.
        assertTrue(stored.consentForm.consentEntries.all { it.consented })
        // Building a state from the stored data doesn't ask again.
        assertFalse(repository.buildConsentState(stored).shouldShowConsentDialog)
    }

    @Test
    fun `a newer form version or a consent older than 364 days asks again`() = runBlocking {
        val repository = AppStart.start().direct.instance<CachedConsentSource>().consentRepository
        val form = repository.loadUserSettings()
        // Times are in epoch seconds, so one day is 86,400 seconds.
        val now = Clock.System.now().epochSeconds
        val day = 24 * 60 * 60L

        // 363 days is within the limit and 365 days beyond it, so the limit lies between them.
        assertFalse(repository.buildConsentState(PersistedConsentState(form, now - 363 * day)).shouldShowConsentDialog)
        assertTrue(repository.buildConsentState(PersistedConsentState(form, now - 365 * day)).shouldShowConsentDialog)
        // A stored form one version older than the backend's asks again.
        val older = PersistedConsentState(form.copy(version = form.version - 1), now)
        val asked = repository.buildConsentState(older)
        assertTrue(asked.shouldShowConsentDialog)
        // The newer form replaces the stored one.
        assertEquals(form.version, asked.data.version)
        // A stored form of the same or a newer version is kept.
        val newer = PersistedConsentState(form.copy(version = form.version + 1), now)
        // A stored version higher than the form's keeps its own version.
        assertEquals(form.version + 1, repository.buildConsentState(newer).data.version)
    }
}
