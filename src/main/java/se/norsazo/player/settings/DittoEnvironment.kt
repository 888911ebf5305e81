/*
 * Pairs an Environment value with a base URL and provides one prebuilt instance for each value.
 */
package se.norsazo.player.settings

/**
 * url is public and used as given; unlike ApiEnvironment's URLs, these have no trailing slash.
 */
class DittoEnvironment(val environment: Environment, val url: String) {
  companion object {
    private const val ProdUrl = "https://api.broadcaster.example/ditto"
    private const val StageUrl = "https://api.stage.broadcaster.example/ditto"
    private const val DevUrl = "https://player-ditto-dev.dev.cluster.broadcaster.example"

    val production = DittoEnvironment(Environment.PRODUCTION, ProdUrl)
    val stage = DittoEnvironment(Environment.STAGING, StageUrl)
    val Develop = DittoEnvironment(Environment.DEVELOPMENT, DevUrl)
  }

  enum class Environment {
    PRODUCTION, STAGING, DEVELOPMENT,
  }
}
