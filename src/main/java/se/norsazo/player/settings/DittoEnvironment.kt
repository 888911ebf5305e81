package se.norsazo.player.settings

/**
 * These URLs have no trailing slash, unlike ApiEnvironment's, and each one is paired with its
 * Environment tag.
 */
internal class DittoEnvironment(val environment: Environment, val url: String) {
  companion object {
    private const val ProdUrl = "https://api.broadcaster.example/ditto"
    private const val StageUrl = "https://api.stage.broadcaster.example/ditto"
    private const val DevUrl = "https://player-ditto-dev.dev.cluster.broadcaster.example"

    val Production = DittoEnvironment(Environment.PRODUCTION, ProdUrl)
    val Stage = DittoEnvironment(Environment.STAGING, StageUrl)
    val Develop = DittoEnvironment(Environment.DEVELOPMENT, DevUrl)
  }

  internal enum class Environment {
    PRODUCTION, STAGING, DEVELOPMENT,
  }
}
