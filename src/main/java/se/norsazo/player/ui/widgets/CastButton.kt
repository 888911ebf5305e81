package se.norsazo.player.ui.widgets

import G.M_2
import G.O0_2
import G.s_2
import W0.U_2
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.cast.B0_2
import com.google.android.gms.internal.cast.b0
import com.google.android.gms.internal.cast.u_2
import java.lang.ref.WeakReference
import k0.m_2
import k0.o0_2
import k0.r_2
import k0.t0_2
import coroutines.C_2
import y0.p_2

fun CastButton(modifier: p_2?, composer: m_2, changed: Int, defaults: Int) {
    var currentModifier = modifier
    val composerImpl = composer as r_2
    composerImpl.Z(-165097512)
    val modifierDefaulted = defaults and 1
    // Mask 6 tracks the modifier: forced to 6 when it is defaulted, otherwise 4 or 2 from
    // composerImpl.f.
    val dirty = if (modifierDefaulted != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (composerImpl.f(currentModifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 3) == 2 && composerImpl.A()) {
        composerImpl.R()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = y0.m_2.b
        }
        // 48-sized box that centers its content
        val sizedModifier: p_2 = O0_2.h(currentModifier, 48)
        val measurePolicy: U_2 = s_2.d(y0.c_2.r, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap: o0_2 = composerImpl.l()
        val materializedModifier: p_2 = y0.a_2.c(composerImpl, sizedModifier)
        val constructor: Y0.f_2 = Y0.g_2.b
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.l0()
        }
        k0.s_2.F(Y0.g_2.f, measurePolicy, composerImpl)
        k0.s_2.F(Y0.g_2.e, localMap, composerImpl)
        k0.s_2.v(composerImpl, compositeKeyHash, Y0.g_2.g)
        k0.s_2.B(composerImpl, Y0.g_2.h)
        k0.s_2.F(Y0.g_2.d, materializedModifier, composerImpl)
        // Remembered factory that creates the media route button view
        composerImpl.X(1849434622)
        // When the slot holds k0.l.a, the factory lambda is created and stored once; later
        // compositions reuse the stored one.
        var factory = composerImpl.L()
        if (factory === k0.l.a) {
            factory = { context: Context -> createMediaRouteButton(context) }
            composerImpl.i0(factory)
        }
        @Suppress("UNCHECKED_CAST")
        val factoryFunction = factory as Ea.k<Context, androidx.mediarouter.app.b_2>
        composerImpl.p(false)
        val fillModifier: M_2 = O0_2.c
        y1.k.b(factoryFunction, fillModifier, null, composerImpl, 54, 4)
        s_2.a(fillModifier, composerImpl, 6)
        composerImpl.p(true)
    }
    val scope: t0_2? = composerImpl.r()
    if (scope != null) {
        val finalModifier = currentModifier
        // The restart lambda passes the defaulted modifier and `defaults` again, with bit 1 set on
        // `changed`.
        scope.d = { nextComposer, _ ->
            CastButton(finalModifier, nextComposer, k0.s_2.I(changed or 1), defaults)
            C_2.a
        }
    }
}

private fun createMediaRouteButton(context: Context): androidx.mediarouter.app.b_2 {
    val button = androidx.mediarouter.app.b_2(context)
    U6.a_2.a
    f7.r_2.c()
    f7.r_2.c()
    U6.b_2.k
    f7.r_2.c()
    var selector: W3.p_2? = null
    // A RuntimeException while loading the cast context is logged and swallowed, so the button is
    // still created and registered, just without a selector from it.
    val castContext: U6.b_2? = try {
        U6.b_2.a(context)
    } catch (e: RuntimeException) {
        val logger = U6.b_2.k
        Log.e(
            logger.a,
            logger.d(
                "Failed to load module from Google Play services. Cast will not work properly. Might due to outdated Google Play services. Ignoring this failure silently.",
                e
            )
        )
        null
    }
    if (castContext != null) {
        f7.r_2.c()
        try {
            val service: com.google.android.gms.internal.cast.a_2 = castContext.b as U6.n_2
            val parcel: Parcel = service.C0(service.a0(), 1)
            val bundle = u_2.a(parcel, Bundle.CREATOR) as Bundle?
            parcel.recycle()
            selector = W3.p_2.b(bundle)
        } catch (e: RemoteException) {
            U6.b_2.k.a(e, "Unable to call %s on %s.", "getMergedSelectorAsBundle", U6.p_2::class.java.simpleName)
        }
        // The selector is set only when a bundle was read and parsed; after a RemoteException the
        // button gets no selector here.
        if (selector != null) {
            button.setRouteSelector(selector)
        }
    }
    // The button is added under the U6.a_2.b lock, and only as a WeakReference, so the list never
    // keeps a discarded button alive.
    synchronized(U6.a_2.b) {
        U6.a_2.a.add(WeakReference(button))
    }
    B0_2.a(b0.CAST_DEFAULT_MEDIA_ROUTER_DIALOG)
    return button
}
