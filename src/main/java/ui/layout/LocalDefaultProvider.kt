/*
 * A single invokable class serves as many default-value lambdas. The kind passed in at
 * construction chooses, on every call, which value is built or returned, or which error is thrown
 * instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import kotlin.random.Random
import kotlinx.serialization.internal.createSimpleEnumSerializer
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication
import se.norsazo.svti.android.nyhetsapp.v2.ContentFragmentType
import ui.locals.noLocalProvidedFor

/** Default value factories, selected by [kind]. */
public class LocalDefaultProvider(private val kind: Int) : () -> Any? {
    /**
     * Nothing is cached, so each call to kinds 0 and 3 builds a new scheme instance, and kind 4
     * draws a new random number.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ShapeScheme()
        1 -> v1.f_2(0)
        2 -> i0.T_2.a
        3 -> TypographyScheme(
            i0.S_2.d, i0.S_2.e, i0.S_2.f, i0.S_2.g, i0.S_2.h, i0.S_2.i, i0.S_2.m, i0.S_2.n,
            i0.S_2.o, i0.S_2.a, i0.S_2.b, i0.S_2.c, i0.S_2.j, i0.S_2.k, i0.S_2.l,
        )
        // Yields a value in [65536, Int.MAX_VALUE]
        4 -> Random.nextInt(2147418112) + 65536
        // Kinds 5, 6 and 23 each build an enum serializer named by the fully qualified class name
        // of its enum.
        5 -> createSimpleEnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values())
        6 -> createSimpleEnumSerializer("io.ktor.util.date.Month", Month.values())
        // Kinds 7 to 10 pass the name of the missing local to noLocalProvidedFor instead of
        // returning a value.
        7 -> noLocalProvidedFor("ColorService")
        8 -> noLocalProvidedFor("LocalColorScheme")
        9 -> noLocalProvidedFor("di")
        10 -> noLocalProvidedFor("LocalIsDarkMode")
        11 -> h0.v_2(Animatable(0f, Float.VectorConverter))
        12 -> true
        13 -> k0.t_2.b("Unexpected call to default provider")
        14 -> uc.d_2(ke.d_2.a, 0)
        15 -> uc.d_2(ke.g_2.a, 0)
        // Reads SvtApplication.appContext when the provider is invoked, not when it is
        // constructed.
        16 -> SvtApplication.appContext.di
        17 -> FirebaseRemoteConfig.getInstance()
        // error throws IllegalStateException, so reading such a local with no provider fails at
        // that moment.
        18 -> error("CompositionLocal LocalColorHandler not present")
        19 -> od.e_2()
        20 -> error("CompositionLocal LocalContentHandler not present")
        21 -> error("CompositionLocal LocalPreloadManager not present")
        22 -> uc.d_2(Re.U_2.a, 0)
        23 -> createSimpleEnumSerializer(
            "se.norsazo.svti.android.nyhetsapp.v2.ContentFragmentType",
            ContentFragmentType.values(),
        )
        24 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
        25 -> error("CompositionLocal LocalColorHandler not present")
        // Kind 26 returns null directly instead of throwing.
        26 -> null
        27 -> error("CompositionLocal VideoPlayerCache not present")
        28 -> error("CompositionLocal VideoPreviewPlaybackManager not present")
        else -> k0.s_2.y("")
    }
}
