/*
 * Decides whether the consent dialog must show and which consent form applies. It compares a
 * persisted consent against user settings that are loaded once from the settings store. Store and
 * refresh write the persisted state and rebuild the result under repositoryMutex, then publish it
 * on consentEvents and cache it. getConsentState returns that cache or builds a result from the
 * persisted state. User settings are cached separately behind their own mutex.
 */
package app.consent2

import app.bundle.ViewStateHolder
import app.data.serial.ConsentData
import app.data.serial.PersistedConsentState
import app.session4.SessionManager
import app.ui3.Checks
import kotlin.time.Clock
import consentstate.ConsentCache
import consentstate.ConsentResult
import flowwrapper.ConsentFlowWrapper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.withLock
import logging.Logger

class ConsentRepository(
    private val settingsStore: SessionManager,
    private val remoteApi: ViewStateHolder,
    private val secureStore: SessionManager,
    cache: ConsentCache,
    private val logger: Logger
) {
    /**
     * Guards only the first load of cachedUserSettings; buildConsentState takes it inside
     * repositoryMutex, never the other way round.
     */
    private val userSettingsMutex = kotlinx.coroutines.sync.Mutex()

    init {
        // the scope is created but never kept
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }


    /**
     * Volatile so getConsentState can read it without the lock; it is written only under
     * repositoryMutex.
     */
    @Volatile
    private var cachedConsentState: ConsentResult? = null

    /**
     * Epoch seconds read once at construction, so expiry is judged against that moment for the
     * repository's whole life.
     */
    val consentCutoffMillis: Long =
        Clock.System.now().epochSeconds

    val repositoryMutex = kotlinx.coroutines.sync.Mutex()

    /**
     * With no replay and one buffer slot that drops the oldest, tryEmit never fails, but
     * collectors that subscribe later miss earlier states.
     */
    private val _consentStateFlow = MutableSharedFlow<ConsentResult>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** The states published after each store or refresh. */
    val consentEvents: SharedFlow<ConsentResult> get() = _consentStateFlow

    /**
     * distinctUntilChanged drops any result equal to the one just before it.
     */
    val consentFlow: Flow<ConsentResult> = ConsentFlowWrapper(CacheCollector(this)).distinctUntilChanged()

    suspend fun buildConsentState(persisted: PersistedConsentState?): ConsentResult {
        val userSettings = loadUserSettings()

        val userSettingNotSet = persisted == null
        // Example: persisted form version 2 against loaded settings version 3 gives true, so the
        // dialog shows and the loaded settings are returned.
        val userSettingsNotLatestVersion =
            if (persisted == null || userSettings.version > persisted.consentForm.version) true else false
        // a stored consent older than 364 days counts as expired
        val userSettingsOutOfDate =
            persisted == null || persisted.timestamp + 31449600 < consentCutoffMillis
        // Equals userSettingsNotLatestVersion, which already covers a null persisted state.
        val useApiData = persisted == null || userSettingsNotLatestVersion


        val shouldShowConsentDialog =
            (userSettingNotSet || userSettingsNotLatestVersion || userSettingsOutOfDate)
        Checks.logInfo(
            logger,
            "buildConsentState - userSettingNotSet=$userSettingNotSet " +
                    "userSettingsOldVersion=$userSettingsNotLatestVersion " +
                    "userSettingsExpired=$userSettingsOutOfDate " +
                    "useApiData=$useApiData " +
                    "shouldShowConsentDialog=$shouldShowConsentDialog " +
                    "isLoggedIn=" + false
        )
        // persisted!! holds because useApiData is false only when persisted is non-null.
        return ConsentResult(
            shouldShowConsentDialog,
            if (useApiData)
                userSettings
            else
                persisted!!.consentForm
        )
    }


    suspend fun initConsentState(): ConsentResult {
        Checks.logInfo(logger, "buildInitialConsentState")
        val dataLookup: PersistedConsentState? = remoteApi.fetchPersistedState()
        return buildConsentState(dataLookup)
    }


    suspend fun refreshConsentState() {
        repositoryMutex.withLock {
            remoteApi.clearPersistedData()
            // Passing null makes every flag true, so the refreshed result always asks for the
            // dialog and carries the loaded user settings.
            val consentState = buildConsentState(persisted = null)
            if (consentState != null) {
                _consentStateFlow.tryEmit(consentState)
            }
            cachedConsentState = consentState
        }
    }


    suspend fun getConsentState(): ConsentResult {
        cachedConsentState?.let {
            return it
        }
        // The built state is not written to cachedConsentState here, so until a store or refresh
        // sets it, each call fetches the persisted state again.
        return repositoryMutex.withLock {
            cachedConsentState ?: initConsentState()
        }
    }


    suspend fun fetchUserSettings(): ConsentData {
        val userSettingsResult: String? = settingsStore.fetchSportConsent()

        // A null string from the store throws at !!, and that or any deserialize error returns
        // secureStore.secondValue instead.
        try {
            val element =
                secureStore.firstValue.deserialize<ConsentData>(
                    jsonString = userSettingsResult!!,
                    deserializer = secureStore.thirdValue
                )
            return element
        } catch (_: Throwable) {
            return secureStore.secondValue
        }
    }


    suspend fun loadUserSettings(): ConsentData {
        // Once loaded, settings stay cached for the repository's life, so later changes in
        // settingsStore are not read.
        cachedUserSettings?.let { return it }
        return userSettingsMutex.withLock {
            cachedUserSettings ?: fetchUserSettings().also {
                cachedUserSettings = it
            }
        }
    }

    @Volatile
    private var cachedUserSettings: ConsentData? = null

    suspend fun storeUserSettings(userSettings: ConsentData) {
        // Holding repositoryMutex keeps persist, rebuild, emit and cache update together against
        // refresh and the first load.
        repositoryMutex.withLock {
            val actualData = PersistedConsentState(userSettings)
            remoteApi.persistData(actualData)
            val consentState = buildConsentState(actualData)
            if (consentState != null) {
                _consentStateFlow.tryEmit(consentState)
            }
            cachedConsentState = consentState
        }
    }

    suspend fun isConsentGiven(): ConsentData? {
        // Returns the form buildConsentState chose: either the persisted one or the loaded user
        // settings.
        return getConsentState().data
    }
}
