/*
 * Routes a launch to the next screen; all the work happens in onCreate, in a fixed order. It first
 * asks the color and config repositories to fetch, then decides whether to open anything. A
 * non-null deprecation intent wins over the main-feed list. Both paths end in finish.
 */
package se.norsazo.svti.android.nyhetsapp.view.activity

import android.content.Intent
import android.os.Bundle

import app.colormap.ColorProvider
import app.colormap.ColorRepository
import app.colormap.ConfigRepository
import app.colormap.ConfigSource
import androidx.appcompat.app.AppCompatActivity as i_2
import settings.IRemoteConfigurationManager
import app.settings.PreferenceManager

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

import se.norsazo.svti.android.nyhetsapp.v2.DeprecationActivity
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity

/**
 * Starts fetching the color map and the config, then opens the deprecation screen when the
 * remote minimum versions require it, or the main feed otherwise, and finishes.
 */
class SplashScreen : i_2(), DIAware {

    /**
     * Nearest DI container in the context hierarchy; the four instance() delegates below are
     * resolved from it on first access.
     */
    override val di: DI by closestDI()

    private val remoteConfigurationManager: IRemoteConfigurationManager by instance()

    private val preferenceManager: PreferenceManager by instance()

    private val colorService: ColorProvider by instance()

    private val bffConfigService: ConfigSource by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (colorService as ColorRepository).fetchColorMap()

        (bffConfigService as ConfigRepository).fetchConfig()

        // By this point both fetches have already been requested; only the routing and the
        // preference write are skipped.
        if (!shouldStart()) {
            finish()
            return
        }

        val startIntents = getFollowUpIntents()
        // startIntents is built either way, but it is started only when getDeprecationIntent
        // returns null.
        getDeprecationIntent()?.let {
            startActivity(it)
        } ?: startActivities(startIntents.toTypedArray())

        // Cleared on every routed start, after the next screen is requested and before finish.
        preferenceManager.preferences.edit().putBoolean("app_update1", false).apply()

        finish()
    }

    // A launcher start with the main action that is not the task root only finishes this screen
    private fun shouldStart(): Boolean {
        if (isTaskRoot || !intent.hasCategory(Intent.CATEGORY_LAUNCHER)) return true
        return Intent.ACTION_MAIN != intent.action
    }

    private fun getFollowUpIntents(): List<Intent> {
        return listOf(
            Intent(this, MainActivity::class.java)
        )
    }

    // The remote minimum versions are compared against 12
    private fun getDeprecationIntent(): Intent? {
        // minApiVersion is checked first: 14 and 15 give severe, 10 and 13 give non-severe, and
        // both at 12 or below give null.
        return when {
            remoteConfigurationManager.settings.getLong("minApiVersion").toInt() >
                    12 -> {
                Intent(this, DeprecationActivity::class.java)
                    .putExtra("severe", true)
            }
            remoteConfigurationManager.settings.getLong("minApiWarningVersion").toInt() >
                    12 -> {
                Intent(this, DeprecationActivity::class.java)
                    .putExtra("severe", false)
            }
            else -> null
        }
    }
}
