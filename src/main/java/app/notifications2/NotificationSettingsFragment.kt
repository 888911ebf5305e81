/*
 * Shows the notification settings screen as Compose content inside a fragment and gets its
 * dependencies from Kodein. The fragment finds the closest DI container, then resolves an
 * IFCMManager, an IPreferenceManager and an IColorService from it through the type tokens declared
 * beside it. onCreateView builds a ComposeView whose content wraps
 * PlainNotificationSettingsContent in ProvideAppContent and passes it the fragment itself, so that
 * content can read those dependencies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notifications2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.colormap.IColorService
import app.settings.IPreferenceManager
import app.theme2.ProvideAppContent
import notification.bff.IFCMManager
import di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.Instance
import org.kodein.di.android.x.closestDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class NotificationSettingsFragment : Fragment(), DIAware {
    /**
     * closestDI looks up through the parent fragment, activity and application for the nearest DI
     * container, and diLazy is read only through di.
     */
    private val diLazy = closestDI().provideDelegate(this, NotificationSettingsFragment::di)

    // Each dependency is resolved lazily from the closest DI container by its generic type token.
    private val fcmManagerLazy = Instance(
        GenericJVMTypeTokenDelegate(typeToken(ManagerTypeToken().superType) as JVMTypeToken<IFCMManager>, IFCMManager::class.java),
    ).provideDelegate(this, NotificationSettingsFragment::fcmManager)

    private val preferenceManagerLazy = Instance(
        GenericJVMTypeTokenDelegate(typeToken(NotificationTypeToken().superType) as JVMTypeToken<IPreferenceManager>, IPreferenceManager::class.java),
    ).provideDelegate(this, NotificationSettingsFragment::preferenceManager)

    private val colorServiceLazy = Instance(
        GenericJVMTypeTokenDelegate(typeToken(ColorServiceTypeToken().superType) as JVMTypeToken<IColorService>, IColorService::class.java),
    ).provideDelegate(this, NotificationSettingsFragment::colorService)

    val fcmManager: IFCMManager
        get() = fcmManagerLazy.value

    val preferenceManager: IPreferenceManager
        get() = preferenceManagerLazy.value

    val colorService: IColorService
        get() = colorServiceLazy.value

    override val di: DI
        get() = diLazy.value

    override val diContext: DIContext<*>
        get() = AnyDIContext

    /**
     * With a null trigger, each Instance delegate resolves its value the first time its property,
     * such as fcmManager, is read.
     */
    override val diTrigger: DITrigger?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireContext throws when the fragment is not attached, but onCreateView runs while it
        // is attached.
        val view = ComposeView(requireContext())
        // The catch-all content lambda (ComposeContentLambda's case 3) is left out: its theme layer
        // around the plain stand-in of its list, with the arguments that case 3 passes.
        view.setContent {
            ProvideAppContent(requireContext(), null, null, null, null, false, null, rememberComposableLambda(-97129536, true, @Composable { PlainNotificationSettingsContent(this) }), currentComposer, 100663296, 126)
        }
        return view
    }
}
