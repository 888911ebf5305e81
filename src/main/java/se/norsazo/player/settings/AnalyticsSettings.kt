/*
 * Bundles analytics configuration: optional Helix and Nielsen objects, reporting switches, a
 * position update interval and logging options. It also builds a reporter for each analytics
 * object that is present.
 */
package se.norsazo.player.settings

import se.norsazo.player.analytics.Helix
import se.norsazo.player.analytics.HelixReporter
import se.norsazo.player.analytics.Nielsen
import se.norsazo.player.analytics.NielsenReporter
import se.norsazo.player.logging.ClientLogger

data class AnalyticsSettings(
  val helix: Helix? = null,
  val nielsen: Nielsen? = null,
  val helixAnalyticsToken: String? = null,
  val positionUpdateMillis: Long = 1000L,
  val enableHelixReporting: Boolean = true,
  val enableNielsenReporting: Boolean = true,
  val clientLogger: ClientLogger? = null,
  val sendExitEventOnDestroy: Boolean = true,
) {
  fun clientId() = helix?.clientId()
  val helixReporter = if (helix != null) HelixReporter(helix) else null
  val nielsenReporter = if (nielsen != null) NielsenReporter(nielsen) else null
  /**
   * Returns an empty string when nielsen is null, and also when its userId() yields null.
   */
  fun nielsenUserId() = nielsen?.userId().orEmpty()
}
