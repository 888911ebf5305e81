package app.notifications2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.w_2
import ae.D_2
import app.ui3.k
import app.colormap.IColorService
import app.player.ui.ComposeContentLambda
import app.settings.IPreferenceManager
import di.impl.W1_2
import di.impl.c2_2
import di.impl.d2_2
import di.impl.u2_2
import di.impl.x2_2
import notification.bff.IFCMManager
import org.kodein.type.n_2
import org.kodein.type.v_2

class NotificationSettingsFragment : w_2(), d2_2 {
    private val diLazy = D_2.a(this).b(this)

    // Each dependency is resolved lazily from the closest DI container by its generic type token.
    private val fcmManagerLazy = k.b(
        this,
        org.kodein.type.c_2(v_2.d(ManagerTypeToken().a) as n_2<IFCMManager>, IFCMManager::class.java),
    ).q(this, NotificationSettingsFragment::fcmManager)

    private val preferenceManagerLazy = k.b(
        this,
        org.kodein.type.c_2(v_2.d(NotificationTypeToken().a) as n_2<IPreferenceManager>, IPreferenceManager::class.java),
    ).q(this, NotificationSettingsFragment::preferenceManager)

    private val colorServiceLazy = k.b(
        this,
        org.kodein.type.c_2(v_2.d(ColorServiceTypeToken().a) as n_2<IColorService>, IColorService::class.java),
    ).q(this, NotificationSettingsFragment::colorService)

    /**
     * These getters read the lazy holders, so each dependency resolves on first access, not when
     * the fragment is constructed.
     */
    val fcmManager: IFCMManager
        get() = fcmManagerLazy.value as IFCMManager

    val preferenceManager: IPreferenceManager
        get() = preferenceManagerLazy.value as IPreferenceManager

    val colorService: IColorService
        get() = colorServiceLazy.value as IColorService

    override val di: c2_2
        get() = diLazy.value as c2_2

    override val diContext: u2_2<*>
        get() = W1_2.a

    /**
     * A null trigger means nothing defers retrieval to an explicit trigger call.
     */
    override val diTrigger: x2_2?
        get() = null

    /**
     * Returns a new ComposeView on every call and passes the fragment into the content lambda, so
     * the content can reach the injected services.
     */
    override fun w(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = ComposeView(L())
        view.setContent(s0.c_2(ComposeContentLambda(3, this, view), 1054902420, true))
        return view
    }
}
