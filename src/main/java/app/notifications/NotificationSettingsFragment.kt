/*
 * Hosts the notification settings screen as a ComposeView that renders NotificationSettingsView.
 * Its three services are resolved lazily from the closest Kodein DI container and passed into the
 * composition.
 */
package app.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.colormap.ColorProvider
import app.settings.PreferenceManager
import notification.bff.TopicManager
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class NotificationSettingsFragment : Fragment(), DIAware {
    /**
     * Internal so package-level code such as the content loader can read these; each is resolved
     * from di on first access, which here happens in onCreateView.
     */
    internal val fcmManager by instance<TopicManager>()
    internal val preferenceManager by instance<PreferenceManager>()
    internal val colorService by instance<ColorProvider>()

    override val di by closestDI()

    /**
     * A new ComposeView is built on every view creation, using the fragment's context.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            NotificationSettingsView(
                fcmManager,
                preferenceManager,
                colorService
            )
        }
    }
}
