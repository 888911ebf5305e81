/*
 * Keeps the app's settings in one private SharedPreferences file and exposes them as properties.
 * Some keys are read and written directly through getPreferences and openEditor, with lists, sets
 * and configs stored as JSON text. Others go through property delegates, each given a
 * SettingsReader and SettingsWriter built around this object. Directly read keys are fetched again
 * on each access, except the recent-regions list, which is decoded once and then kept in memory.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import kotlinx.serialization.builtins.nullable
import api.model.VelrobexOverride
import app.prefs.FlaggedPreference
import app.prefs.KeyedPreference
import app.prefs.PlainPreference
import app.prefs.TypedPreference
import app.prefs.base.DefaultedPreference
import app.prefs.simple.SimplePreference
import app.prefs.stored.StoredPreference
import app.tracking.CachedConsentState
import config.Config
import config.ResolversConfig
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.KProperty
import time.Stamp

class AppSettings(
    private val context: Context,
    val json: Json
) : SettingsProvider {

    /**
     * The read articles' ids, filled once from storage on first access: HistoryRepository adds to
     * this list and stores it under read_articles.
     */
    private val recentRegionsLazy = lazy { ArrayList(json.decodeFromString(ListSerializer(String.serializer()), getPreferences().getString("read_articles", "[]") ?: "[]")) }

    /**
     * Each delegate gets a SettingsReader and SettingsWriter tied to this object. The writer
     * chooses the editor method from the value's runtime type, so a null value, or a value of a
     * type it does not handle, throws IllegalStateException.
     */
    var autoplayNextVideo: Boolean by DefaultedPreference(SettingsReader(this, 3), SettingsWriter(this, 4), false)

    var isAnalyticsToastEnabled: Boolean by SimplePreference(SettingsReader(this, 5), SettingsWriter(this, 5))

    var analyticsLocalServer: String? by StoredPreference(6, SettingsReader(this, 6), SettingsWriter(this, 6))

    /** When the menu's test push was last sent. */
    var lastTestPushTime: String? by StoredPreference(6, SettingsReader(this, 6), SettingsWriter(this, 6))

    var debugNotisUrl: String? by FlaggedPreference(27, SettingsReader(this, 0), SettingsWriter(this, 0), false)

    /** Kept as a field so a tapped category tab can write the category through its writer. */
    val selectedCategoryDelegate = KeyedPreference<String?>(27, SettingsReader(this, 1), SettingsWriter(this, 1))

    var selectedCategory: String? by selectedCategoryDelegate

    var isVideoPlayerMuted: Boolean by PlainPreference(SettingsReader(this, 2), SettingsWriter(this, 2))

    var shouldBackfillConsentState: Boolean by TypedPreference(27, SettingsReader(this, 4), SettingsWriter(this, 3))

    /**
     * Decoded with the default Json instance rather than the injected json, which is the same
     * instance setVelrobexOverrides encodes with. A missing key gives null.
     */
    @Suppress("UNCHECKED_CAST")
    val velrobexOverrides: Set<VelrobexOverride>?
        get() = getPreferences().getString("velrobexOverrides", null)
            ?.let { Json.decodeFromString(SetSerializer(VelrobexOverride.serializer()), it) }

    /**
     * Returns the same mutable list on every call. Callers' additions stay in memory for this
     * object's lifetime and reach storage only when stored again under read_articles.
     */
    val recentRegions: ArrayList<String>
        get() = recentRegionsLazy.value

    internal val bffConfig: Config
        get() {
            // runCatching turns a missing key (the empty string does not parse), malformed JSON
            // and a stored JSON null into a single null result, which selects the built-in default
            // below.
            val result = runCatching {
                json.decodeFromString(Config.serializer().nullable, getPreferences().getString("bffConfig", "") ?: "")
            }.getOrNull()
            if (result == null) {
                context.resources.getString(2131951659)
                // The first resolver captures either the segment after the video id or a spellista
                // query value: for /video/abc/def group 1 is def, and for /video/abc?spellista=xyz
                // group 2 is xyz. The second resolver matches any path under /video/.
                return Config(
                    ResolversConfig(
                        "^.*\\/video\\/[^\\/]+(?:\\/(\\w+)|\\/?\\?spellista=(\\w+))",
                        "^.*\\/video\\/.+"
                    )
                )
            }
            return result
        }

    val envTag: Int
        get() = getPreferences().getInt("ENV_TAG", 0)

    val localRegionAsString: String?
        get() = getPreferences().getString("localRegionAsString", null)

    /**
     * Mode 0 is MODE_PRIVATE. This is the single store that every getter, setter and delegate in
     * this class goes through.
     */
    override fun getPreferences(): SharedPreferences =
        context.getSharedPreferences("svtNyheter", 0)

    /**
     * Each call creates a new editor, so changes take effect only when the caller applies or
     * commits that same editor.
     */
    override fun openEditor(): SharedPreferences.Editor = getPreferences().edit()

    fun getPreviousVersionName(): String =
        getPreferences().getString("PREVIOUS_VERSION_NAME", "") ?: ""

    /**
     * Keeps at most the three newest entries, so a stored [a, b, c, d] reads as [b, c, d]. A
     * missing key decodes from [].
     */
    @Suppress("UNCHECKED_CAST")
    fun getRecentLocalRegions(): List<String> =
        json.decodeFromString(ListSerializer(String.serializer()), getPreferences().getString("recentLocalRegionsg", "[]") ?: "")
            .let { it.takeLast(3) }

    fun getTheme(): String {
        val majorVersion = Build.VERSION.SDK_INT
        // Below API 29 the system night mode is not consulted. A missing key reads as the empty
        // string, which differs from default, so the second read runs, returns null and gives
        // light. A stored default also gives light.
        if (majorVersion < 29) {
            if (getPreferences().getString("theme", "") != "default") {
                return getPreferences().getString("theme", null) ?: "light"
            }
            return "light"
        }

        // From API 29 a missing key reads as default, so the theme follows the system night mode.
        // Any other stored value, such as dark, is returned as it is.
        if (getPreferences().getString("theme", "default") != "default") {
            return getPreferences().getString("theme", "light") ?: "light"
        }
        val configuration = context.resources.configuration
        // Masking keeps only the night-mode bits of uiMode, so only UI_MODE_NIGHT_YES gives dark;
        // the other night-mode values give light.
        val currentNightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            return "dark"
        }
        return "light"
    }

    val isPlayerEnvTagDefault: Boolean
        get() = getPreferences().getInt("PLAYER_ENV_TAG", 0) == 0

    val isEnvTagDefault: Boolean
        get() = envTag == 0

    /**
     * Null removes the key, so velrobexOverrides reads back as null.
     */
    fun setVelrobexOverrides(value: Set<VelrobexOverride>?) {
        if (value == null) {
            openEditor().remove("velrobexOverrides").apply()
        } else {
            // Encoded with the default Json so that velrobexOverrides can decode it back.
            val makeString = Json.encodeToString(SetSerializer(VelrobexOverride.serializer()), value)
            openEditor().putString("velrobexOverrides", makeString).apply()
        }
    }

    /**
     * Stored as JSON with the injected json. Null removes the key instead of writing a value.
     */
    fun setCachedConsentState(value: CachedConsentState?) {
        if (value == null) {
            openEditor().remove("CACHED_CONSENT_STATE").apply()
        } else {
            val makeString = json.encodeToString(CachedConsentState.serializer(), value)
            openEditor().putString("CACHED_CONSENT_STATE", makeString).apply()
        }
    }

    /**
     * A null region leaves the recent list unchanged and only clears localRegionAsString.
     */
    fun setLocalRegion(regionName: String?) {
        if (regionName != null) {
            val regions = getRecentLocalRegions()
            val mutable = regions.toMutableList()
            // Removing before adding moves an existing name to the end instead of duplicating it.
            // With [a, b, c], b gives [a, c, b], and d gives [b, c, d] after the cap of three.
            mutable.remove(regionName)
            mutable.add(regionName)
            val takeLast = mutable.takeLast(3).toMutableList()
            val makeString = json.encodeToString(ListSerializer(String.serializer()), takeLast)
            openEditor().putString("recentLocalRegionsg", makeString).apply()
        }
        // Written with commit, which blocks until the file is written, while the recent list above
        // uses apply. Passing null to putString removes the key.
        openEditor().putString("localRegionAsString", regionName).commit()
    }

    // Read by the analytics tracker and the start-up migration, each under its property name.
    var viewTagDebugLog: Boolean by DefaultedPreference(SettingsReader(this, 3), SettingsWriter(this, 3), false)

    /** Kept as a field so the start-up migration can read the flag through its reader. */
    val shouldReauthenticateDelegate = TypedPreference<Boolean>(27, SettingsReader(this, 4), SettingsWriter(this, 4))

    var shouldReauthenticate: Boolean by shouldReauthenticateDelegate

    var dailyPingTimestamp: Stamp? by KeyedPreference(27, SettingsReader(this, 2), SettingsWriter(this, 2))

    /** The analytics proxy that ANALYTICS_ENV_TAG 2 sends to: the analyticsLocalServer setting. */
    val analyticsProxyUrl: String?
        get() = analyticsLocalServer

    // Java-style accessors that callers use next to the properties. The JVM names differ from the
    // property getters', which already take getEnvTag, isEnvTagDefault and getLocalRegionAsString.
    fun getEditor(): SharedPreferences.Editor = openEditor()

    @JvmName("readEnvTag")
    fun getEnvTag(): Int = envTag

    @JvmName("readIsEnvTagDefault")
    fun isEnvTagDefault(): Boolean = isEnvTagDefault

    @JvmName("readLocalRegionAsString")
    fun getLocalRegionAsString(): String? = localRegionAsString

    companion object {
        /**
         * The delegated properties in declaration order, as the compiler numbers them; callers
         * take a property's name from here as its preference key.
         */
        val properties: Array<KProperty<*>> = arrayOf(
            AppSettings::autoplayNextVideo,
            AppSettings::isAnalyticsToastEnabled,
            AppSettings::analyticsLocalServer,
            AppSettings::debugNotisUrl,
            AppSettings::selectedCategory,
            AppSettings::isVideoPlayerMuted,
            AppSettings::shouldBackfillConsentState,
            AppSettings::viewTagDebugLog,
            AppSettings::shouldReauthenticate,
            AppSettings::dailyPingTimestamp,
        )
    }
}
