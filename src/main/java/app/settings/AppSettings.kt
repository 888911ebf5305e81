package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import app.ui3.N_2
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
import uc.d_2
import uc.t0_2
import api.model.c_2

class AppSettings(
    private val context: Context,
    private val json: c_2
) : SettingsProvider {

    /**
     * Filled once from storage on first access. Later setLocalRegion calls do not update this
     * cached list.
     */
    private val recentRegionsLazy = lazy { ArrayList(getRecentLocalRegions()) }

    var autoplayNextVideo: Boolean by DefaultedPreference(SettingsReader(this, 3), SettingsWriter(this, 4), false)

    var isAnalyticsToastEnabled: Boolean by SimplePreference(SettingsReader(this, 5), SettingsWriter(this, 5))

    var analyticsLocalServer: String? by StoredPreference(6, SettingsReader(this, 6), SettingsWriter(this, 6))

    var debugNotisUrl: String? by FlaggedPreference(27, SettingsReader(this, 0), SettingsWriter(this, 0), false)

    var selectedCategory: String? by KeyedPreference(27, SettingsReader(this, 1), SettingsWriter(this, 1))

    var isVideoPlayerMuted: Boolean by PlainPreference(SettingsReader(this, 2), SettingsWriter(this, 2))

    var shouldBackfillConsentState: Boolean by TypedPreference(27, SettingsReader(this, 4), SettingsWriter(this, 3))

    @Suppress("UNCHECKED_CAST")
    val velrobexOverrides: Set<VelrobexOverride>?
        get() = getPreferences().getString("velrobexOverrides", null)
            ?.let { c_2.d.a(it, d_2(VelrobexOverride.serializer(), 2)) as Set<VelrobexOverride> }

    val recentRegions: ArrayList<String>
        get() = recentRegionsLazy.value

    val bffConfig: Config
        get() {
            // An empty or unparsable stored value ends up null here, and the built-in default
            // config below is returned instead.
            val result = runCatching {
                json.a(getPreferences().getString("bffConfig", "") ?: "", N_2.d(Config.serializer()))
            }.getOrNull()
            if (result == null) {
                context.resources.getString(2131951659)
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

    override fun getPreferences(): SharedPreferences =
        context.getSharedPreferences("svtNyheter", 0)

    override fun openEditor(): SharedPreferences.Editor = getPreferences().edit()

    fun getPreviousVersionName(): String =
        getPreferences().getString("PREVIOUS_VERSION_NAME", "") ?: ""

    /**
     * The key must match the one setLocalRegion writes. At most the 3 newest entries are returned.
     */
    @Suppress("UNCHECKED_CAST")
    fun getRecentLocalRegions(): List<String> =
        json.a(getPreferences().getString("recentLocalRegionsg", "[]") ?: "", d_2(t0_2.a, 0))
            .let { (it as List<String>).takeLast(3) }

    fun getTheme(): String {
        val majorVersion = Build.VERSION.SDK_INT
        // Below API 29, a stored "default" or a missing theme maps to light. Any other stored
        // value is returned as is.
        if (majorVersion < 29) {
            if (getPreferences().getString("theme", "") != "default") {
                return getPreferences().getString("theme", null) ?: "light"
            }
            return "light"
        }

        // From API 29 on, "default" or a missing value follows the system night mode.
        if (getPreferences().getString("theme", "default") != "default") {
            return getPreferences().getString("theme", "light") ?: "light"
        }
        val configuration = context.resources.configuration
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
            val makeString = c_2.d.b(d_2(VelrobexOverride.serializer(), 2), value)
            openEditor().putString("velrobexOverrides", makeString).apply()
        }
    }

    fun setCachedConsentState(value: CachedConsentState?) {
        if (value == null) {
            openEditor().remove("CACHED_CONSENT_STATE").apply()
        } else {
            val makeString = json.b(CachedConsentState.serializer(), value)
            openEditor().putString("CACHED_CONSENT_STATE", makeString).apply()
        }
    }

    /**
     * A non-null region moves to the end of the history without duplicates, and only 3 are kept.
     * For example, [a, b, c] plus b gives [a, c, b]; then plus d gives [c, b, d].
     */
    fun setLocalRegion(regionName: String?) {
        if (regionName != null) {
            val regions = getRecentLocalRegions()
            val mutable = regions.toMutableList()
            mutable.remove(regionName)
            mutable.add(regionName)
            val takeLast = mutable.takeLast(3).toMutableList()
            val makeString = json.b(d_2(t0_2.a, 0), takeLast)
            openEditor().putString("recentLocalRegionsg", makeString).apply()
        }
        // Saved with commit, so the write is synchronous. A null region clears the key and leaves
        // the history untouched.
        openEditor().putString("localRegionAsString", regionName).commit()
    }
}
