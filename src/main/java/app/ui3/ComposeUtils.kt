/*
 * Collects small helpers: a range-checked Long-to-Byte conversion, kotlin-reflect type
 * substitution that captures projected type arguments, URL decoding of Ktor string values, and
 * remembered Compose pager fling and nested-scroll objects. The Suppress annotation lets the file
 * reach library members that are not public, which the pager and kotlin-reflect helpers depend on.
 * withCapturedProjections sends every argument of a substitution through projectTypeArgument,
 * eagerly for indexed substitutions and per lookup for any other kind. The two Compose functions
 * wrap their results in remember keyed on their inputs, so they are rebuilt only when one of those
 * changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.DefaultPagerNestedScrollConnection
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.calculateFinalSnappingBound
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import com.google.common.base.Preconditions
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.util.StringValuesBuilder
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.DelegatedTypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance

object ComposeUtils {

    @JvmField
    var cachedIcon: ImageVector? = null

    // Accepts only values in 0..255
    fun to_byte_checked(value: Long): Byte {
        // shr 8 is zero only for 0..255: negatives keep their sign bits after the arithmetic
        // shift, so -1 fails, and 256 shr 8 = 1 fails too. Values 128..255 pass and toByte wraps
        // them, so 200 becomes -56.
        Preconditions.checkArgument(value shr 8 == 0L, "out of range: %s", value)
        return value.toByte()
    }

    /**
     * Projects a type argument to the given [parameter], returning a new [TypeProjection] with the
     * appropriate variance.
     */
    fun projectTypeArgument(
        argument: TypeProjection,
        parameter: TypeParameterDescriptor?
    ): TypeProjection {
        // Return the original argument if the parameter is null or invariant
        if (parameter == null || argument.projectionKind == Variance.INVARIANT) {
            return argument
        }

        // Same variance on both sides: no capturing needed
        if (parameter.variance == argument.projectionKind) {
            // A star projection is wrapped in a LazyWrappedType, so argument.type is read only
            // when the wrapper is first used; NO_LOCKS means that read takes no lock.
            return when {
                argument.isStarProjection ->
                    TypeProjectionImpl(LazyWrappedType(LockBasedStorageManager.NO_LOCKS) { argument.type })
                else ->
                    TypeProjectionImpl(argument.type)
            }
        }

        // Type capturing for projections whose variance differs from the parameter's
        // kotlin-reflect has no Kotlin metadata: Empty is read through its companion's public getter, not the private field
        return TypeProjectionImpl(
            CapturedType(argument, CapturedTypeConstructorImpl(argument), false, (TypeAttributes.Companion as TypeAttributes.Companion).getEmpty())
        )
    }

    /**
     * Indexed substitutions are rebuilt at once: each argument is paired with its parameter by
     * position and projected, and zip stops at the shorter list, so any extra arguments are
     * dropped. The true passed here sets the same contravariant-approximation flag that the
     * delegated branch overrides.
     */
    fun withCapturedProjections(substitution: TypeSubstitution): TypeSubstitution {
        if (substitution is IndexedParametersSubstitution) {
            val parameters = substitution.parameters
            val arguments = substitution.arguments
                .zip(parameters)
                .map { (argument, parameter) -> projectTypeArgument(argument, parameter) }
                .toTypedArray()
            return IndexedParametersSubstitution(parameters, arguments, true)
        }
        // Any other substitution is wrapped: each lookup goes to the original first, and only a
        // found projection is sent to projectTypeArgument, with the key's declaration descriptor
        // as parameter when it is a type parameter, else null, which returns the projection
        // unchanged.
        return object : DelegatedTypeSubstitution(substitution) {
            override fun approximateContravariantCapturedTypes(): Boolean = true

            override fun get(key: KotlinType): TypeProjection? =
                super.get(key)?.let {
                    projectTypeArgument(it, key.constructor.declarationDescriptor as? TypeParameterDescriptor)
                }
        }
    }

    // Builds parameters with URL-decoded names and values
    fun StringValuesBuilder.toValueMap(): Parameters {
        // Names are decoded with the default rules and values with plusIsSpace, so a + in a value
        // becomes a space but one in a name stays. getAll returning null becomes an empty list
        // rather than skipping the name, and raw names that decode to the same text have their
        // values appended under one name.
        val builder = ParametersBuilder(1)

        for (name in names()) {
            val values = getAll(name) ?: emptyList()

            builder.appendAll(
                name.decodeURLQueryComponent(),
                values.map { it.decodeURLQueryComponent(plusIsSpace = true) }
            )
        }

        return builder.build()
    }

    /**
     * By default a fling snaps at most one page away. The bound lambda picks the final snap bound
     * from the fling velocity and the two candidate bounds with 0.5 as positional threshold; it
     * captures layoutDirection, so a direction change must rebuild the behavior.
     */
    @Composable
    fun rememberDecayAnimation(
        state: PagerState,
        pagerSnapDistance: PagerSnapDistance = PagerSnapDistance.atMost(1),
        snapAnimationSpec: AnimationSpec<Float> = spring(stiffness = 400.0f, visibilityThreshold = 1.0f),
    ): TargetedFlingBehavior {
        val decayAnimationSpec = rememberSplineBasedDecay<Float>()
        val density = LocalDensity.current
        val layoutDirection = LocalLayoutDirection.current
        return remember(state, decayAnimationSpec, snapAnimationSpec, pagerSnapDistance, density, layoutDirection) {
            val snapLayoutInfoProvider = SnapLayoutInfoProvider(state, pagerSnapDistance) { flingVelocity, lowerBound, upperBound ->
                calculateFinalSnappingBound(state, layoutDirection, 0.5f, flingVelocity, lowerBound, upperBound)
            }
            snapFlingBehavior(snapLayoutInfoProvider, decayAnimationSpec, snapAnimationSpec)
        }
    }

    /**
     * The connection is rebuilt when state or orientation changes.
     */
    @Composable
    fun rememberPagerConnection(state: PagerState, orientation: Orientation): DefaultPagerNestedScrollConnection =
        remember(state, orientation) { DefaultPagerNestedScrollConnection(state, orientation) }
}
