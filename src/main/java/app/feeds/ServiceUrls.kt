/*
 * Builds the service URLs for the current environment from preferences and remote configuration.
 * The base and search-start URLs are fixed when the object is built. The analytics, bff and search
 * URLs read the env tag and the remote settings on every call. A {version} placeholder in the
 * configured templates is filled with content API version 12.
 */
package app.feeds

import app.settings.AppSettings
import app.settings.PreferenceManager
import app.settings.RemoteConfigManager

class ServiceUrls(
    private val remoteConfigurationManager: RemoteConfigManager,
    private val preferenceManager: PreferenceManager
) : UrlResolver {

    /**
     * The JvmName rename keeps this property's getter from clashing on the JVM with the getBaseUrl
     * override below.
     */
    @get:JvmName("baseUrlValue")
    val baseUrl = if (preferenceManager.isEnvTagDefault()) {
        "https://www.broadcaster.example/"
    } else {
        "https://www.stage.broadcaster.example/"
    }

    override fun getBaseUrl(): String = baseUrl

    val sportPath = "/sport/"
    /**
     * This is evaluated once at construction and must stay below sportPath, which would still be
     * null if read earlier. The result is searchUrl() + "/search/start/sport".
     */
    override val searchStartUrl = searchUrl() + "/search/start/" + sportPath.trim('/')

    override fun analyticsUrl(sessionId: String): String {
        val default = preferenceManager.isEnvTagDefault()
        val url = if (default) remoteConfigurationManager.getSettings()
            .getString("datalakeBaseUrl")
        else remoteConfigurationManager.getSettings().getString("datalakeBaseUrlStage")
        // The remote-config url above is read for every tag but used only by the else branch. Tag
        // 2 takes the stored proxy, trims it and drops one trailing slash; a null or blank value
        // gives the default without a slash.
        when (preferenceManager.getPreferences().getInt("ANALYTICS_ENV_TAG", 0)) {
            1 -> {
                return "https://datasdk-debugger.dev.broadcaster.example/" + sessionId
            }

            2 -> {
                // Configurable proxy address, falling back to the emulator host
                val proxy = preferenceManager.analyticsProxyUrl ?: "http://10.0.2.2:3333/"
                return proxy.trim().takeIf { it.isNotBlank() }?.removeSuffix("/") ?: "http://10.0.2.2:3333"
            }

            else -> {
                return url
            }
        }
    }

    override fun bffUrl(): String {
        return bffUrlForEnv(preferenceManager.getEnvTag())
    }

    fun bffUrlForEnv(env: Int): String {
        val contentApiVersion = 12
        val proxyUrl = "http://10.0.2.2:9000"
        val settings = remoteConfigurationManager.getSettings()
        // Tag 0 and any unknown tag use bffUrl, tag 1 uses bffStageUrl, and tag 2 uses the local
        // proxy.
        return when (env) {
            0 -> settings.getString("bffUrl")
                .replace("{version}", contentApiVersion.toString())

            1 -> settings.getString("bffStageUrl")
                .replace("{version}", contentApiVersion.toString())

            2 -> {
                proxyUrl
            }

            else -> settings.getString("bffUrl")
                .replace("{version}", contentApiVersion.toString())
        }
    }

    override fun searchUrl(): String {
        val contentApiVersion = 12
        val proxyUrl = "http://10.0.2.2:9000"

        val env = preferenceManager.getEnvTag()

        val settings = remoteConfigurationManager.getSettings()

        // Unlike bffUrlForEnv, unknown tags fall through to the searchUrlStage key here.
        return when (env) {
            0 -> settings.getString("searchUrl")
                .replace("{version}", contentApiVersion.toString())

            1 -> settings.getString("searchUrlStage")
                .replace("{version}", contentApiVersion.toString())

            2 -> {
                proxyUrl
            }

            else -> settings.getString("searchUrlStage")
                .replace("{version}", contentApiVersion.toString())
        }

    }
}
