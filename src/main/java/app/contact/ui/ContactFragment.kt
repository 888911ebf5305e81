/*
 * Hosts a Compose screen inside a fragment that resolves its dependencies from the closest Kodein
 * DI container. onCreateView returns a ComposeView whose content is a SettingsLambda bound to this
 * fragment with selector 1. onResume reports the page values to analytics each time the fragment
 * comes back to the foreground.
 */
package app.contact.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.player.ui.TrackableValues
import di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import service.IColorService
import app.tracking.AnalyticsTracker
import statistics.IAnalytics

class ContactFragment : Fragment(), DIAware {

  override val diContext: DIContext<*>
    get() = AnyDIContext

  override val diTrigger: DITrigger?
    get() = null

  override val di: DI by closestDI()

  val colorService: IColorService by instance()
  val analytics: IAnalytics by instance()
  /**
   * Built once per fragment instance and sent unchanged on every resume.
   */
  val page = TrackableValues("Kontakta oss", "contact", "contact")

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
    return ComposeView(requireContext()).apply {
      setContent { SettingsLambda(this@ContactFragment, 1)(androidx.compose.runtime.currentComposer, 0) }
    }
  }

  /** Tracks the contact page. */
  override fun onResume() {
    super.onResume()
    analytics.trackValues(page)
  }
}
