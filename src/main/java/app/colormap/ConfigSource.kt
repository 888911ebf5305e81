package app.colormap

/**
 * The app's config from the backend (BFF): extra tabs and the video link patterns, which
 * AppSettings.bffConfig gives. Other files name the same thing IBffConfigService; [ConfigRepository]
 * implements it.
 */
interface ConfigSource {
    /** Fetches the config again and stores it; returns at once. */
    fun load()
}
