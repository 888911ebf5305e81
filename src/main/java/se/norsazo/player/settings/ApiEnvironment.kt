/*
 * Derives geocheck and video API endpoints from a base URL; production and stage instances are
 * prebuilt.
 */
package se.norsazo.player.settings

class ApiEnvironment(private val url: String) {

  companion object {
    private const val ProdUrl = "https://video.broadcaster.example/"
    private const val StageUrl = "https://video.stage.broadcaster.example/"
    val production = ApiEnvironment(ProdUrl)
    val stage = ApiEnvironment(StageUrl)
  }

  /**
   * Paths are appended directly, so the base URL needs its trailing slash.
   */
  fun geoCheckApiUrl(): String {
    return "${url}geocheck/"
  }

  fun videoApiUrl(): String {
    return "${url}video/"
  }
}
